/*
 * Full-screen search over saved drafts. The keyboard search action sends the trimmed key, together
 * with the fixed arguments 1 and 100, to the server, and the returned groups of drafts are shown
 * in a DraftsAdapter. Tapping a draft closes the popup and then passes its workDraftsBoxId and
 * type to the DraftClickCallback given to the popup. draftDateList is shared by the adapter, the
 * click handler and the response callback.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.DraftDate;
import com.cydeto.teacher.http.entity.resp.DraftListBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.DraftsAdapter;
import com.cydeto.teacher.ui.popup.callback.DraftClickCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿搜索弹出框
 */
public class DraftSearchPopup extends FullScreenPopupView {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_search_key)
    EditText et_search_key;
    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private DraftsAdapter draftsAdapter;
    private List<DraftDate> draftDateList = new ArrayList<>();

    public DraftSearchPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        et_search_key = findViewById(R.id.et_search_key);
        rv_search_result = findViewById(R.id.rv_search_result);
        ll_no_data = findViewById(R.id.ll_no_data);
        et_search_key.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard is hidden on every editor action, not only search; only the search
            // action consumes the event by returning true.
            KeyboardUtils.hideSoftInput(v);
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                search();
                return true;
            }
            return false;
        });
        // The cast runs once at creation, so the popup must be shown with a DraftClickCallback.
        DraftClickCallback callback = (DraftClickCallback) popupInfo.xPopupCallback;
        draftsAdapter = new DraftsAdapter(draftDateList,true);
        draftsAdapter.setClickListener(new DraftsAdapter.OnClickListener() {
            @Override
            public void onClickDelete(View view, int groupPosition, int childPosition) {

            }

            @Override
            public void onClick(View view, int groupPosition, int childPosition) {
                // Id and type are read before dismissing, so the callback gets the values of the
                // tapped draft even if the list changes before the popup has closed.
                int workDraftsBoxId = draftDateList.get(groupPosition).drafts.get(childPosition).workDraftsBoxId;
                int type = draftDateList.get(groupPosition).drafts.get(childPosition).type;
                dismissWith(() -> {
                    callback.onClickDraft(workDraftsBoxId,type);
                });
            }
        });
        rv_search_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_search_result.setHasFixedSize(true);
        rv_search_result.setAdapter(draftsAdapter);
    }

    private void search(){
        // The key is trimmed but not checked, so an empty key is still sent to the server.
        String key = et_search_key.getText().toString().trim();
        HttpRetrofit.getInstance().httpService.getDraftList(UserManager.getInstance().getLoginToken(),key,1,100)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((HttpResult<DraftListBean> result)-> {
                    if (result.code == 200){
                        draftDateList.clear();
                        // On code 200 the previous groups are dropped and replaced with the
                        // response's draftDateList before the adapter redraws; other codes and
                        // failures keep the old results and show a toast.
                        draftDateList.addAll(result.data.draftDateList);
                        draftsAdapter.notifyParentDataSetChanged(true);
                    }else {
                        showMessage(result.msg);
                    }
                },throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    private void showMessage(String msg){
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_search_draft;
    }
}
