/*
 * Full-screen picker that loads the test papers for one class and returns the whole tapped
 * ExamTestPaper to the caller. onCreate sets up the list and then calls getTestPaper, which
 * requests papers for classId with the login token. A 200 result replaces the list contents and
 * redraws them; any other code or a failed request shows a toast. The result goes through the
 * PickerTestPaperCallback the popup was shown with.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ExamTestPaper;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.PickerTestPaperAdapter;
import com.cydeto.teacher.ui.popup.callback.PickerTestPaperCallback;

import java.util.ArrayList;
import java.util.List;

public class PickerTestPaperPopup extends FullScreenPopupView {

    /**
     * Cleared and refilled in place on each successful load, never reassigned, so it stays the
     * object given to the adapter.
     */
    private List<ExamTestPaper> testPaperList = new ArrayList<>();
    private PickerTestPaperAdapter testPaperAdapter;
    private RecyclerView rv_test_paper;
    /**
     * Fixed at construction; every load in this popup asks for papers of this one class.
     */
    private int classId;
    public PickerTestPaperPopup(Context context,int classId) {
        super(context);
        this.classId = classId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        rv_test_paper = findViewById(R.id.rv_test_paper);
        // Throws ClassCastException if the popup was shown with any other callback type.
        PickerTestPaperCallback callback = (PickerTestPaperCallback) popupInfo.xPopupCallback;
        testPaperAdapter = new PickerTestPaperAdapter(testPaperList);
        // Passes the whole list entry rather than its fields. The entry is read when the tap
        // happens and delivered after the popup dismisses.
        testPaperAdapter.setOnClickListener((view, position) -> dismissWith(() -> callback.onSelectTestPaper(testPaperList.get(position))));
        rv_test_paper.setHasFixedSize(true);
        rv_test_paper.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_test_paper.setAdapter(testPaperAdapter);
        // Runs after the adapter is attached, because the success handler calls
        // notifyDataSetChanged on it.
        getTestPaper();
    }

    private void getTestPaper() {
        HttpRetrofit.getInstance().httpService.getExamTestPaper(UserManager.getInstance().getLoginToken(),classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Anything but 200 shows the server's msg and leaves the list as it was, which
                    // is empty if no load has succeeded yet.
                    if (result.code == 200) {
                        testPaperList.clear();
                        testPaperList.addAll(result.data);
                        testPaperAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, e -> showMessage(HttpExceptionHandle.handleException(e).message));
    }

    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_picker_test_paper;
    }
}
