/*
 * Lists the students of one class, fetched with the login token and the classId from the intent,
 * and opens a student's detail page when a row is tapped. initView reads the extras, registers
 * with EventBus and builds the adapter over studentList. getData's response refills that same list
 * object in place. The tapped row's index is kept in enterIndex, so a later RemoveStudent event
 * can drop that row. The EventBus registration in initView is paired with the unregister in
 * onDestroy.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.entity.resp.Student;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.StudentManageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Router("student_manage")
public class StudentManageActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * The adapter holds this exact list instance, so it is only changed in place (clear, addAll,
     * remove) and never reassigned.
     */
    private List<Student> studentList = new ArrayList<>();
    private StudentManageAdapter studentManageAdapter;
    private int classId;
    /**
     * Index of the last tapped row; it stays -1 until some row is tapped.
     */
    private int enterIndex = -1;
    private int classStatus = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_student_manage;
    }

    @Override
    protected void initView() {
        // Both extras fall back to 0 when the intent does not carry them.
        classId = getIntent().getIntExtra("classId", 0);
        classStatus = getIntent().getIntExtra("classStatus",0);
        EventBus.getDefault().register(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Dark status bar icons where supported, otherwise a gray status bar; both branches
            // attach the toolbar rl_toolBar as the title bar.
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);
        studentManageAdapter = new StudentManageAdapter(studentList);
        studentManageAdapter.setOnClickListener((view, index) -> {
            // The route URL carries the tapped student's userId together with classId, classStatus
            // and enterType 1.
            Routers.open(this, "cydeto_teacher://student_info?classId="+ classId +
                    "&userId=" + studentList.get(index).userId + "&enterType=" + 1 + "&classStatus=" + classStatus);
            // Remembered so removeStudent knows which row the detail page was about.
            enterIndex = index;
        });
        rv_student.setHasFixedSize(true);
        rv_student.setLayoutManager(new LinearLayoutManager(this));
        rv_student.setAdapter(studentManageAdapter);
    }

    @Override
    protected void getData() {
        // The request sends the stored login token and classId, and compose applies the schedulers
        // from HttpRetrofit.schedulersTransformer before subscribing.
        HttpRetrofit.getInstance().httpService.getStudentList(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(this::studentNext, this::studentError);
    }

    private void studentNext(HttpResult<List<Student>> result) {
        // Only code 200 counts as success. Any other code shows the server's message and leaves
        // the current list untouched.
        if (result.code == 200) {
            // Clear then addAll replaces the contents in place. For example, 3 old rows and 5
            // returned leave exactly 5.
            studentList.clear();
            studentList.addAll(result.data);
            studentManageAdapter.notifyDataSetChanged();

            // An empty result shows the no-data layout and hides the list; a non-empty one does
            // the reverse.
            ll_no_data.setVisibility(studentList.isEmpty() ? View.VISIBLE : View.GONE);
            rv_student.setVisibility(studentList.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            showMessage(result.msg);
        }
    }

    private void studentError(Object o) {
        // Any failure object is turned by HttpExceptionHandle into a message for the user.
        showMessage(HttpExceptionHandle.handleException(o).message);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void removeStudent(EventProtocol.RemoveStudent removeStudent){
        // Removes the row recorded in enterIndex when the detail page was opened.
        // notifyItemRemoved reports that position, and notifyDataSetChanged then rebinds every
        // remaining row.
        studentList.remove(enterIndex);
        studentManageAdapter.notifyItemRemoved(enterIndex);
        studentManageAdapter.notifyDataSetChanged();
    }
}
