/*
 * Full-screen search over the teacher's homework. A keyword entered with the keyboard's search
 * action fetches matching homework grouped by date, the results replace the adapter's shared list,
 * and either the list or an empty placeholder is shown. Tapping a homework closes the popup and
 * passes its workVoiceClassId and readOverState to the HomeworkSearchClickCallback. Non-200
 * replies and failed requests show up as short toasts.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Homework;
import com.cydeto.teacher.http.entity.resp.HomeworkDate;
import com.cydeto.teacher.http.entity.resp.HomeworkListBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.HomeworkListAdapter;
import com.cydeto.teacher.ui.popup.callback.HomeworkSearchClickCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSearchPopup extends FullScreenPopupView {

    private RecyclerView rv_search_result;
    private EditText et_search_key;
    private LinearLayout ll_no_data;
    private HomeworkListAdapter homeworkListAdapter;
    private List<HomeworkDate> homeworkDateList = new ArrayList<>();

    public HomeworkSearchPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_search_homework;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.tv_cancel).setOnClickListener(v -> this.dismiss());
        et_search_key = findViewById(R.id.et_search_key);
        rv_search_result = findViewById(R.id.rv_search_result);
        ll_no_data = findViewById(R.id.ll_no_data);

        homeworkListAdapter = new HomeworkListAdapter(homeworkDateList);
        // Group and child positions index into homeworkDateList and then its homeworkList, so they
        // match only while the adapter shows that same list.
        homeworkListAdapter.setClickListener((view,groupPosition,childPosition) -> {
            HomeworkSearchClickCallback callback = (HomeworkSearchClickCallback) popupInfo.xPopupCallback;
            Homework homework = homeworkDateList.get(groupPosition).homeworkList.get(childPosition);
            dismissWith(() -> callback.onClickHomework(homework.workVoiceClassId,homework.readOverState));
        });

        rv_search_result.setHasFixedSize(true);
        rv_search_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_search_result.setAdapter(homeworkListAdapter);

        // Only the search action is handled. Returning true consumes it even when the text is
        // empty and no request is sent; other actions return false for default handling.
        et_search_key.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                KeyboardUtils.hideSoftInput(v);
                String key = et_search_key.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    getHomeworkList(key);
                }

                return true;
            }
            return false;
        });
    }

    /**
     * Requests page 1 with a page size of 100 for the keyword, with the two leading filters left
     * null. Each search replaces the list rather than appending to it.
     */
    private void getHomeworkList(String key){
        HttpRetrofit.getInstance().httpService.getHomeworkList(UserManager.getInstance().getLoginToken(),
                        null, null, key, 1, 100)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((HttpResult<HomeworkListBean> result) -> {
                    if (result.code == 200) {
                        homeworkDateList.clear();
                        homeworkDateList.addAll(result.data.dateList);

                        // An empty result, for example a keyword with no matches, hides the list
                        // and shows the no-data layout; any hit reverses that.
                        if (homeworkDateList.isEmpty()) {
                            rv_search_result.setVisibility(GONE);
                            ll_no_data.setVisibility(VISIBLE);
                        } else {
                            rv_search_result.setVisibility(VISIBLE);
                            ll_no_data.setVisibility(GONE);
                        }

                        // Notifies at the parent level because the adapter's data is grouped by
                        // date.
                        homeworkListAdapter.notifyParentDataSetChanged(true);
                    } else {
                        showMessage(result.msg);
                    }
                }, (Throwable throwable) -> {
                    // HttpExceptionHandle turns the throwable into a message for the toast, and
                    // the list keeps its previous results.
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    private void showMessage(String msg){
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }
}
