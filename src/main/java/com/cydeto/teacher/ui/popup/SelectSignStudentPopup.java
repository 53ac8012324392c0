/*
 * Lists the students of one timetable entry, fetched from the server when the popup is created,
 * and lets the teacher tick the ones to sign in. SelectSignStudentAdapter keeps the selection.
 * submit asks it for the chosen student ids and, if there is at least one, passes them to the
 * SelectSignStudentCallback once the popup closes. Cancel dismisses without calling the callback.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.SelectSignStudent;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.SelectSignStudentAdapter;
import com.cydeto.teacher.ui.popup.callback.SelectSignStudentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择需要签到的学员的弹窗
 */
public class SelectSignStudentPopup extends FullScreenPopupView {
    private RecyclerView rv_student;
    private SelectSignStudentAdapter signStudentAdapter;

    private List<SelectSignStudent> studentList = new ArrayList<>();
    /**
     * Sent with the login token to fetch the student list.
     */
    private int timetableId;

    public SelectSignStudentPopup(@NonNull Context context, int timetableId) {
        super(context);
        this.timetableId = timetableId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv_student = findViewById(R.id.rv_student);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_finish).setOnClickListener(v -> submit());

        signStudentAdapter = new SelectSignStudentAdapter(studentList);
        rv_student.setHasFixedSize(true);
        rv_student.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_student.setAdapter(signStudentAdapter);

        getData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_sign_student;
    }

    //获取当前课程参与学员列表数据
    private void getData() {
        String token = UserManager.getInstance().getLoginToken();
        HttpRetrofit.getInstance().httpService
                .getSignStudentList(token, timetableId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(httpResult -> {
                    if (httpResult.code == 200) {
                        // Clearing first keeps a reload from duplicating rows. The extra first row
                        // is inserted after the server rows, so the server students sit at
                        // positions 1 to n in the adapter.
                        studentList.clear();
                        studentList.addAll(httpResult.data);
                        //列表首项为"全选"
                        studentList.add(0, new SelectSignStudent(0, 0, "全选", null));
                        signStudentAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), httpResult.msg, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Toast.makeText(getContext(), HttpExceptionHandle.handleException(throwable).message, Toast.LENGTH_SHORT).show();
                });
    }

    //完成签到学员的选择
    public void submit() {
        // This local list holds the ids of the adapter's current selection and shadows the
        // studentList field.
        List<Integer> studentList = signStudentAdapter.getStudentIds();
        if (studentList.isEmpty()) {
            Toast.makeText(getContext(), "请至少选择一个学员", Toast.LENGTH_SHORT).show();
        } else {
            SelectSignStudentCallback callback = (SelectSignStudentCallback) popupInfo.xPopupCallback;
            // getStudentIds is called again inside the dismiss action, so the callback receives
            // the selection as it stands when the dismissal ends.
            dismissWith(() -> callback.onSelectFinish(signStudentAdapter.getStudentIds()));
        }
    }
}
