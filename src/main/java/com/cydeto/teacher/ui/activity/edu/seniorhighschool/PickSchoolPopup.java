/*
 * Full-screen popup that lists the schools for one region and reports the user's pick back through
 * the popup's callback. onCreate wires the back button and the list, then getSchoolList fetches
 * the schools once. Each result is wrapped as a CommentInfo in commentInfoList, which the adapter
 * displays by reference. Tapping a row dismisses the popup and only then passes that row's id and
 * name to the callback.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.SeniorHighSchool;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.CommentInfo;
import com.cydeto.teacher.ui.adapter.CommentInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickSchoolPopup extends FullScreenPopupView {

    private RecyclerView rv_school;

    /**
     * Shared with the adapter, so items must be added to this same instance and followed by a
     * notify call. It is only ever appended to, never cleared.
     */
    private List<CommentInfo> commentInfoList = new ArrayList<>();
    private CommentInfoAdapter commentInfoAdapter;

    /**
     * Region sent as a string parameter of the school request.
     */
    private int regionId;

    public PickSchoolPopup(Context context, int regionId) {
        super(context);
        this.regionId = regionId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());

        rv_school = findViewById(R.id.rv_school);

        // The popup must be built with a PickCommentInfoCallback as its callback; any other
        // callback type fails this cast when the popup is created.
        PickCommentInfoCallback xPopupCallback = (PickCommentInfoCallback) popupInfo.xPopupCallback;
        commentInfoAdapter = new CommentInfoAdapter(commentInfoList);
        // dismissWith runs the onPick call after the dismiss completes, so the caller gets the
        // chosen id and name once the popup is gone.
        commentInfoAdapter.setClickListener((v, position) -> dismissWith(() ->
                xPopupCallback.onPick(commentInfoList.get(position).id, commentInfoList.get(position).name)));

        rv_school.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_school.setHasFixedSize(true);
        rv_school.setAdapter(commentInfoAdapter);

        getSchoolList();
    }

    private void getSchoolList() {
        final String url = Constants.API_URL_RELEASE + "erp/university/dict";
        HttpRetrofit.getInstance().httpService.getSeniorHighSchool(url, UserManager.getInstance().getLoginToken(), 2,
                String.valueOf(regionId))
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(
                        httpResult -> {
                            // Any code other than 200 shows the server message and leaves the list
                            // unchanged. Empty or missing data still reaches the notify call,
                            // which leaves an empty list on screen.
                            if (httpResult.code == 200) {
                                if (CollectionUtils.isNotEmpty(httpResult.data)) {
                                    for (SeniorHighSchool seniorHighSchool : httpResult.data) {
                                        this.commentInfoList.add(new CommentInfo(seniorHighSchool.id, seniorHighSchool.name));
                                    }
                                }

                                commentInfoAdapter.notifyDataSetChanged();
                            } else {
                                showMessage(httpResult.msg);
                            }
                        },
                        throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    private void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pick_senior_high_school;
    }
}
