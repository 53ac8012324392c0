/*
 * Lists the students of one class and opens a detail screen for a tapped student. The list loads
 * in onResume rather than getData, so it is fetched again each time the screen returns to the
 * foreground, for example after adding or editing a student. classType picks both the fetch
 * endpoint and the detail route: 1 uses the student_info screen and hides the add button, and 2
 * uses the senior-high screens and a separate URL. The activity registers with EventBus in
 * initView, unregisters in onDestroy, and handles RemoveStudent by deleting the row it last
 * opened.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Student;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.StudentManageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Router(value = "student_manage", intParams = {"classId", "classStatus", "classType", "regionId"})
public class StudentManageActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_add_student)
    TextView tv_add_student;
    @BindView(R.id.rv_student)
    RecyclerView rv_student;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    private StudentManageAdapter studentManageAdapter;
    private List<Student> studentList = new ArrayList<>();
    private int classId;
    private int classStatus;
    private int classType;
    private int regionId; //大区id
    // Position of the row last opened in student_info; it stays -1 until a classType 1 row is
    // tapped.
    private int enterIndex = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_student_manage;
    }

    // Left empty because getStudentList, called from onResume, does the loading.
    @Override
    protected void getData() {
    }

    @Override
    protected void initView() {
        classId = getIntent().getIntExtra("classId", 0);
        classStatus = getIntent().getIntExtra("classStatus", 0);
        // classType defaults to 1 when the extra is missing, which selects the student_info path.
        classType = getIntent().getIntExtra("classType", 1);
        regionId = getIntent().getIntExtra("regionId", 0);
        // Paired with the unregister call in onDestroy; it must happen before any RemoveStudent
        // event can be delivered here.
        EventBus.getDefault().register(this);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        tv_add_student.setVisibility(classType == 1 ? View.GONE : View.VISIBLE);
        RxView.setOnClickListeners(this, iv_back, tv_add_student);

        studentManageAdapter = new StudentManageAdapter(studentList);
        // position indexes studentList at the time of the tap. For classType 1 it is stored in
        // enterIndex, so a later RemoveStudent removes that same entry.
        studentManageAdapter.setOnClickListener((view, position) -> {
            if (classType == 1) {
                Routers.open(this, "cydeto_teacher://student_info?classId=" + classId + "&userId=" + studentList.get(position).userId
                        + "&enterType=1" + "&classStatus=" + classStatus);
                enterIndex = position;
            } else {
                Routers.open(this, "cydeto_teacher://senior_high_student_info?classId=" + classId + "&userId=" + studentList.get(position).userId
                        + "&regionId=" + regionId);
            }

        });

        rv_student.setHasFixedSize(true);
        rv_student.setLayoutManager(new LinearLayoutManager(this));
        rv_student.setAdapter(studentManageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getStudentList();
    }

    // Any classType other than 1 or 2 sends no request and keeps the current list. In both
    // branches, code 200 replaces studentList in place and swaps between the empty view and the
    // list. Other codes and errors show a message and leave the list as it was.
    private void getStudentList() {
        if (classType == 1) {
            HttpRetrofit.getInstance().httpService
                    .getStudentList(UserManager.getInstance().getLoginToken(), classId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            studentList.clear();
                            studentList.addAll(result.data);
                            studentManageAdapter.notifyDataSetChanged();
                            ll_no_data.setVisibility(studentList.isEmpty() ? View.VISIBLE : View.GONE);
                            rv_student.setVisibility(studentList.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            showMessage(result.msg);
                        }
                    }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
        } else if (classType == 2) {
            // Built from the release API base plus a fixed path and query, and passed whole to the
            // service.
            String url = Constants.API_URL_RELEASE + "erp/class/public/student/?thrtyfncd=20200527144628827";
            HttpRetrofit.getInstance().httpService
                    .getSeniorHighSchoolStudent(url, UserManager.getInstance().getLoginToken(), classId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        if (result.code == 200) {
                            studentList.clear();
                            // This endpoint nests the students one level deeper, in
                            // result.data.data.
                            studentList.addAll(result.data.data);
                            studentManageAdapter.notifyDataSetChanged();
                            ll_no_data.setVisibility(studentList.isEmpty() ? View.VISIBLE : View.GONE);
                            rv_student.setVisibility(studentList.isEmpty() ? View.GONE : View.VISIBLE);
                        } else {
                            showMessage(result.msg);
                        }
                    }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_student: //添加学员
                Routers.open(this, "cydeto_teacher://edit_senior_high_student_info?regionId=" + regionId
                + "&classId=" + classId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void removeStudent(EventProtocol.RemoveStudent removeStudent) {
        // Removes by the index saved on tap, so it relies on the list order not having changed
        // since then; for example, tapping row 3 and then removing that student drops index 3. The
        // next onResume fetches the full list again.
        studentList.remove(enterIndex);
        studentManageAdapter.notifyItemRemoved(enterIndex);
        studentManageAdapter.notifyDataSetChanged();
    }
}
