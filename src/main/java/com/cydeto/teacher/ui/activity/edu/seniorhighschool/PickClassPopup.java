/*
 * A full-screen popup that lists the classes of one school and reports the chosen one back.
 * onCreate wires the back button and the list, then loads the classes for the schoolId given to
 * the constructor. Tapping a row closes the popup and, once it has closed, passes that row's id
 * and name to the PickCommentInfoCallback set on the XPopup builder. Load errors appear as toasts
 * and leave the list empty.
 */
package com.cydeto.teacher.ui.activity.edu.seniorhighschool;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.CommentInfo;
import com.cydeto.teacher.ui.adapter.CommentInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class PickClassPopup extends FullScreenPopupView {

    /**
     * The school whose classes are requested; EditSeniorHighStudentInfoActivity opens this popup
     * only with a nonzero id.
     */
    private int schoolId;

    private CommentInfoAdapter commentInfoAdapter;
    private RecyclerView rv_class;
    private List<CommentInfo> commentInfoList = new ArrayList<>();

    public PickClassPopup(Context context, int schoolId) {
        super(context);
        this.schoolId = schoolId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());

        rv_class = findViewById(R.id.rv_class);

        // The builder's callback must be a PickCommentInfoCallback, as
        // EditSeniorHighStudentInfoActivity sets it; any other type fails this cast when the popup
        // is created.
        PickCommentInfoCallback pickCommentInfoCallback = (PickCommentInfoCallback) popupInfo.xPopupCallback;
        commentInfoAdapter = new CommentInfoAdapter(commentInfoList);
        commentInfoAdapter.setClickListener((v, position) -> {
            // onPick runs only after the dismiss finishes, and it reads the row by position from
            // the same list the adapter shows.
            dismissWith(() -> pickCommentInfoCallback.onPick(commentInfoList.get(position).id, commentInfoList.get(position).name));
        });
        rv_class.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_class.setHasFixedSize(true);
        rv_class.setAdapter(commentInfoAdapter);
        // Runs on each creation; rows are appended to this instance's list, which starts empty.
        getClassList();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pick_senior_high_class;
    }

    private void getClassList() {
        String url = Constants.API_URL_RELEASE + "erp/universityCollege/dict";
        HttpRetrofit.getInstance().httpService
                .getSchoolClassList(url, UserManager.getInstance().getLoginToken(), schoolId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        commentInfoList.addAll(result.data);
                        commentInfoAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    /**
     * The popup is a view rather than a BaseActivity, so it shows its messages as short toasts
     * itself.
     */
    private void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
