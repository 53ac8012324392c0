/*
 * Full-screen popup listing regions from the server; tapping one closes the popup and then passes
 * the region's id and name to the opener's PickCommentInfoCallback. Regions are turned into
 * CommentInfo so the same CommentInfoAdapter used for book types can show them. The back icon
 * closes the popup without reporting a pick.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Region;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.CommentInfo;
import com.cydeto.teacher.ui.activity.edu.seniorhighschool.PickCommentInfoCallback;
import com.cydeto.teacher.ui.adapter.CommentInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickRegionPopup extends FullScreenPopupView {

    private RecyclerView rv_region;

    private List<CommentInfo> commentInfoList = new ArrayList<>();
    private CommentInfoAdapter commentInfoAdapter;

    public PickRegionPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pick_region;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        rv_region = findViewById(R.id.rv_region);

        rv_region.setHasFixedSize(true);
        rv_region.setLayoutManager(new LinearLayoutManager(getContext()));

        // The opener must register a PickCommentInfoCallback, because the registered callback is
        // cast to it here.
        PickCommentInfoCallback callback = (PickCommentInfoCallback) popupInfo.xPopupCallback;

        commentInfoAdapter = new CommentInfoAdapter(commentInfoList);
        // The pick is reported only after dismissal completes, using the same list the adapter
        // displays.
        commentInfoAdapter.setClickListener((view, position) -> dismissWith(() ->
                callback.onPick(commentInfoList.get(position).id, commentInfoList.get(position).name)));
        rv_region.setAdapter(commentInfoAdapter);

        getRegionList();
    }

    /**
     * On code 200 with a non-empty list, each Region becomes a CommentInfo with regionId as id and
     * regionName as name, appended in server order, and the adapter is notified once after all are
     * added. An empty or null list on code 200 changes nothing and shows no message; other codes
     * show the server msg.
     */
    private void getRegionList() {
        HttpRetrofit.getInstance().httpService.getRegionList(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer()).subscribe(regionsHttpResult -> {
            if (regionsHttpResult.code == 200) {
                if (CollectionUtils.isNotEmpty(regionsHttpResult.data)) {
                    for (Region region : regionsHttpResult.data) {
                        CommentInfo commentInfo = new CommentInfo(region.regionId, region.regionName);
                        commentInfoList.add(commentInfo);
                    }
                    commentInfoAdapter.notifyDataSetChanged();
                }
            } else {
                showMessage(regionsHttpResult.msg);
            }
        }, throwable -> {
            showMessage(HttpExceptionHandle.handleException(throwable).message);
        });
    }

    /**
     * Short toast used for both server messages and mapped request errors.
     */
    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
