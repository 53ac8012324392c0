/*
 * Shows the current class's head image and name at the top, lists the other classes below, and
 * reports the classId of the tapped one to a SelectRatingClassCallback. The constructor copies the
 * caller's list. onCreate reads the current entry and then removes it from that copy, so adapter
 * positions map onto the remaining classes.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.RatingClass;
import com.cydeto.teacher.ui.adapter.SelectRatingClassAdapter;
import com.cydeto.teacher.ui.popup.callback.SelectRatingClassCallback;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示当前班级，并从其余班级中选择一个的弹窗
 */
public class SelectRatingClassPopup extends FullScreenPopupView {
    private CircleImageView civ_current_class_head;
    private TextView tv_current_class;
    private RecyclerView rv_class;

    private SelectRatingClassAdapter classAdapter;
    /**
     * A private copy: removing the current class in onCreate does not touch the list the caller
     * passed in.
     */
    private List<RatingClass> classList;
    /**
     * Index into the list as passed; it must be in range, or the get and remove in onCreate throw.
     */
    private int currentIndex;

    public SelectRatingClassPopup(@NonNull Context context, int currentIndex, List<RatingClass> classList) {
        super(context);
        this.currentIndex = currentIndex;
        this.classList = new ArrayList<>();
        this.classList.addAll(classList);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());

        civ_current_class_head = findViewById(R.id.civ_current_class_head);
        tv_current_class = findViewById(R.id.tv_current_class);
        rv_class = findViewById(R.id.rv_class);

        Glide.with(getContext())
                .load(classList.get(currentIndex).classHeadImg)
                .into(civ_current_class_head);
        // The current class must be read before it is removed below, since removal shifts later
        // entries down.
        tv_current_class.setText(classList.get(currentIndex).className);

        // currentIndex is an int, so this removes by position. With three classes and currentIndex
        // 1, the list becomes the entries at 0 and 2, and tapping row 1 returns the class that was
        // at 2.
        classList.remove(currentIndex);
        classAdapter = new SelectRatingClassAdapter(classList);
        classAdapter.setClickListener((v, position) -> {
            SelectRatingClassCallback callback = (SelectRatingClassCallback) popupInfo.xPopupCallback;
            // The classId reaches the callback only through the action that dismissWith runs when
            // the dismissal ends.
            dismissWith(() -> callback.onSelect(classList.get(position).classId));
        });
        rv_class.setHasFixedSize(true);
        rv_class.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_class.setAdapter(classAdapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_rating_class;
    }
}
