/*
 * Shows a drop-down list of exam classes the teacher can tick, fetched from the server when the
 * popup is created, and reports ticked classes through the popup's callback. The adapter and the
 * network handler share one list, so refilling it and calling notifyDataSetChanged is how results
 * reach the screen. The clear button resets every tick in place and redraws. The view button
 * dismisses the popup and hands a ticked class id to the callback, with null as the second
 * argument.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ExamFilterClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.ExamFinishedFilterClassAdapter;
import com.cydeto.teacher.ui.popup.callback.PickerExamClassCallback;

import java.util.ArrayList;
import java.util.List;

public class ExamFinishedFilterPopup extends PartShadowPopupView {

    private List<ExamFilterClass> classList = new ArrayList<>();
    private RecyclerView rv_class;
    private TextView tv_clear;
    private TextView tv_view;
    private ExamFinishedFilterClassAdapter classAdapter;

    public ExamFinishedFilterPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_filter_finished_exam;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup must be built with a PickerExamClassCallback as its callback, or this cast
        // fails as soon as the popup is created.
        PickerExamClassCallback callback = (PickerExamClassCallback) popupInfo.xPopupCallback;
        rv_class = findViewById(R.id.rv_class);
        tv_clear = findViewById(R.id.tv_clear);
        tv_view = findViewById(R.id.tv_view);

        classAdapter = new ExamFinishedFilterClassAdapter(classList);

        rv_class.setHasFixedSize(true);
        rv_class.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_class.setAdapter(classAdapter);

        tv_clear.setOnClickListener(v -> {
            for (ExamFilterClass examFilterClass : classList) {
                examFilterClass.isSelected = false;
            }
            classAdapter.notifyDataSetChanged();
        });

        tv_view.setOnClickListener(v -> {
            for (ExamFilterClass examFilterClass : classList) {
                if (examFilterClass.isSelected) {
                    dismissWith(() -> callback.onSelectClass(examFilterClass.id,null));
                }
            }
        });

        // Runs after the adapter is attached, so the fetched items land in a list that is already
        // on screen.
        getClasses();
    }

    private void getClasses(){
        HttpRetrofit.getInstance().httpService.getExamFilterClasses(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Only code 200 replaces the list; other codes and request errors leave the
                    // current items as they were.
                    if (result.code == 200){
                        classList.clear();
                        classList.addAll(result.data);
                        classAdapter.notifyDataSetChanged();
                    }
                },throwable -> {

                });
    }
}
