/*
 * Full-screen popup that loads the students who can be added to one exam of one class, lets the
 * teacher tick some, and submits the ticked ones. onCreate builds the adapter over examStudentList
 * before calling getStudent, so the list and adapter exist when the response arrives. The confirm
 * button posts every entry whose selected flag is set and closes the popup on success. Server
 * error codes and network failures both end in a short toast.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ExamStudent;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.AddExamStudentAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddExamStudentPopup extends FullScreenPopupView {
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * classId and examId come from the constructor and go, with the login token, only into the
     * request that fetches candidates; the add request sends just the chosen students.
     */
    private int classId;
    private int examId;

    /**
     * Filled only by getStudent and scanned by addStudent for entries whose selected flag is set.
     */
    private List<ExamStudent> examStudentList = new ArrayList<>();
    private AddExamStudentAdapter studentAdapter;

    public AddExamStudentPopup(@NonNull Context context,int classId,int examId) {
        super(context);
        this.classId = classId;
        this.examId = examId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tv_yes = findViewById(R.id.tv_yes);
        ll_no_data = findViewById(R.id.ll_no_data);
        tv_yes.setOnClickListener(v -> addStudent());
        rv_student = findViewById(R.id.rv_student);
        studentAdapter = new AddExamStudentAdapter(examStudentList);
        rv_student.setHasFixedSize(true);
        rv_student.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_student.setAdapter(studentAdapter);
        getStudent();
    }

    private void getStudent(){
        HttpRetrofit.getInstance().httpService.getAddExamStudent(UserManager.getInstance().getLoginToken(),examId,classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((HttpResult<List<ExamStudent>> result) -> {
                    // Code 200 marks success. Results are appended to the list, and the
                    // empty-state layout and the list swap visibility so that only one shows; for
                    // example, an empty data list shows ll_no_data and hides rv_student.
                    if(result.code == 200){
                        examStudentList.addAll(result.data);
                        studentAdapter.notifyDataSetChanged();
                        ll_no_data.setVisibility(examStudentList.isEmpty()?View.VISIBLE:View.GONE);
                        rv_student.setVisibility(examStudentList.isEmpty()?View.GONE:View.VISIBLE);
                    }else {
                        showMessage(result.msg);
                    }
                },throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    /**
     * Collects the ticked students. With none ticked it only shows a prompt asking the teacher to
     * pick a student and sends no request.
     */
    private void addStudent(){
        List<ExamStudent> waitAdd = new ArrayList<>();
        for (ExamStudent examStudent : examStudentList) {
            if(examStudent.selected){
                waitAdd.add(examStudent);
            }
        }
        if(waitAdd.isEmpty()){
            showMessage("请选择一个学员");
        }else {
            HttpRetrofit.getInstance().httpService
                    .addExamStudent(UserManager.getInstance().getLoginToken(),waitAdd)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe((HttpResult result)-> {
                        if (result.code == 200){
                            // The success toast runs after the dismiss finishes, so it appears
                            // once the popup is gone; on any other code the popup stays open so
                            // the teacher can try again.
                            dismissWith(() -> showMessage("添加成功"));
                        }else {
                            showMessage(result.msg);
                        }
                    },throwable -> {
                        showMessage(HttpExceptionHandle.handleException(throwable).message);
                    });
        }
    }

    private void showMessage(String msg){
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_add_exam_student;
    }
}
