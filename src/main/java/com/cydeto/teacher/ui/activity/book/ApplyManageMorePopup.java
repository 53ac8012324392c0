/*
 * Bottom sheet offering edit, recall and cancel for one application id. On creation it asks the
 * server for that application's status and stores it in isCanEdit, which the edit and recall
 * buttons read when tapped. Only status 1 closes the sheet and calls the matching hook on the
 * popup's ApplyManageMoreCallback; other listed statuses show a toast, and unlisted ones do
 * nothing.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.widget.Toast;

import com.lxj.xpopup.core.BottomPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;

public class ApplyManageMorePopup extends BottomPopupView {

    /**
     * Starts at 0, so edit and recall do nothing until verifyCanEdit stores the server value.
     */
    private int isCanEdit = 0; // 服务端返回的状态，1 表示可编辑、可撤回
    private int id;

    public ApplyManageMorePopup(Context context, int id) {
        super(context);
        this.id = id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup must be shown with an ApplyManageMoreCallback (or a subclass) as its XPopup
        // callback, or this cast throws.
        ApplyManageMoreCallback callback = (ApplyManageMoreCallback) popupInfo.xPopupCallback;
        findViewById(R.id.tv_edit).setOnClickListener(v -> {
            // dismissWith runs the hook once the sheet has closed.
            if(isCanEdit == 1)
                dismissWith(callback::onClickEdit);
            else if(isCanEdit == 3)
                Toast.makeText(getContext(), "您已提交申请24小时，不能进行编辑", Toast.LENGTH_SHORT).show();
            else if(isCanEdit == 4)
                Toast.makeText(getContext(), "改申请已经发放部分，不能进行操作", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.tv_recall).setOnClickListener(v -> {
            if(isCanEdit == 1)
                dismissWith(callback::onClickReCall);
            else if(isCanEdit == 2)
                Toast.makeText(getContext(), "改申请已经发放部分，不可撤回", Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        verifyCanEdit();
    }

    private void verifyCanEdit() {
        // Non-200 replies and network errors leave isCanEdit unchanged.
        HttpRetrofit.getInstance().httpService.verifyCanEditBookApply(UserManager.getInstance().getLoginToken(), id)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if(result.code ==  200)
                        isCanEdit = result.data;
                }, error -> {

                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_apply_manage_more;
    }
}
