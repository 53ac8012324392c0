/*
 * Drop-down popup with a partial shadow that lists book types from the server behind a fixed first
 * entry of id 0. Tapping an entry closes the popup and, once closing finishes, reports the entry's
 * id and name to the PickCommentInfoCallback registered by the opener. The list starts empty and
 * the fetch begins in onCreate, so rows appear only when the response arrives.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.CommentInfo;
import com.cydeto.teacher.ui.activity.edu.seniorhighschool.PickCommentInfoCallback;
import com.cydeto.teacher.ui.adapter.CommentInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickBookTypePopup extends PartShadowPopupView {

    private RecyclerView rv_items;

    private List<CommentInfo> infoList = new ArrayList<>();
    private CommentInfoAdapter commentInfoAdapter;

    public PickBookTypePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pick_book_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rv_items = findViewById(R.id.rv_items);

        rv_items.setHasFixedSize(true);
        rv_items.setLayoutManager(new LinearLayoutManager(getContext()));
        // The opener must register a PickCommentInfoCallback, since the registered callback is
        // cast to that type here.
        PickCommentInfoCallback callback = (PickCommentInfoCallback) popupInfo.xPopupCallback;

        commentInfoAdapter = new CommentInfoAdapter(infoList);
        // Reporting inside dismissWith makes the opener's reload run only after the popup is gone;
        // position indexes the same infoList the adapter shows.
        commentInfoAdapter.setClickListener((view, position) -> dismissWith(() -> callback.onPick(infoList.get(position).id, infoList.get(position).name)));
        rv_items.setAdapter(commentInfoAdapter);

        getBookTypeList();
    }

    private void getBookTypeList() {
        HttpRetrofit.getInstance().httpService.getBookTypeList(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer()).subscribe(booksHttpResult -> {
            if (booksHttpResult.code == 200) {
                // Id 0 equals the activity's starting bookType, so picking this entry returns the
                // filter to its initial value.
                infoList.add(new CommentInfo(0, "全部"));
                infoList.addAll(booksHttpResult.data);
                commentInfoAdapter.notifyDataSetChanged();
            } else {
                // Nothing is added on a non-200 code, so the popup stays empty apart from the
                // message.
                showMessage(booksHttpResult.msg);
            }
        }, throwable -> {
            showMessage(HttpExceptionHandle.handleException(throwable).message);
        });
    }

    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
