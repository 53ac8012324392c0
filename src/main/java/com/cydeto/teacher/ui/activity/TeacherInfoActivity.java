/*
 * Shows one teacher's profile, loaded from the server by the teacherId in the intent: head image,
 * name, phone, signature and a list of feature strings. initView sets up the status bar, the back
 * button and the adapter over featureList. getData issues the request and keeps its Disposable,
 * and onDestroy disposes it, so a response arriving later is not handled by the destroyed
 * activity. On success, teacherInfoNext fills the views and replaces the list contents in place.
 */
package com.cydeto.teacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.mzule.activityrouter.annotation.Router;
import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.entity.resp.TeacherInfoBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TeacherInfoFeatureAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@Router("teacher_info")
public class TeacherInfoActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_teaching_feature)
    RecyclerView rv_teaching_feature;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_signature)
    TextView tv_signature;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private List<String> featureList = new ArrayList<>();
    private TeacherInfoFeatureAdapter featureAdapter;
    private int teacherId;
    /**
     * Kept only so onDestroy can cancel the pending request; it is null until getData runs.
     */
    private Disposable teacherInfoDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the intent carries no teacherId extra.
        teacherId = getIntent().getIntExtra("teacherId", 0);
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Dark status bar icons where supported, otherwise a gray status bar; either way
            // rl_toolBar is attached as the title bar.
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);
        featureAdapter = new TeacherInfoFeatureAdapter(featureList);
        rv_teaching_feature.setHasFixedSize(true);
        rv_teaching_feature.setLayoutManager(new LinearLayoutManager(this));
        rv_teaching_feature.setAdapter(featureAdapter);
    }

    @Override
    protected void getData() {
        // Sends the login token and teacherId; the Disposable returned by subscribe is stored for
        // onDestroy.
        teacherInfoDisposable = HttpRetrofit.getInstance().httpService.getTeacherInfo(UserManager.getInstance().getLoginToken(), teacherId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(this::teacherInfoNext, this::teacherInfoError);
    }

    private void teacherInfoNext(HttpResult<TeacherInfoBean> result) {
        // Only code 200 is success. Any other code shows result.msg and leaves the views as they
        // were.
        if (result.code == 200) {
            // Glide loads the head image URL into the circle view asynchronously, tied to this
            // activity.
            Glide.with(this).load(result.data.headImg).into(civ_head);
            tv_teacher_name.setText(result.data.teacherName);
            tv_phone.setText(result.data.mobile);
            tv_signature.setText(result.data.proclaim);
            // Clear then addAll replaces the features in place. For example, 4 old entries and 2
            // returned leave 2.
            featureList.clear();
            featureList.addAll(result.data.meritList);
            featureAdapter.notifyDataSetChanged();
        } else {
            showMessage(result.msg);
        }
    }

    private void teacherInfoError(Object o) {
        showMessage(HttpExceptionHandle.handleException(o).message);
    }

    @Override
    protected void onDestroy() {
        // The Disposable is null if getData never ran, hence the check.
        if (teacherInfoDisposable != null) {
            teacherInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
