/*
 * Shows one teacher's profile, with head image, name, phone, signature and a list of teaching
 * features. initView reads the teacher id from the launch intent, styles the status bar and
 * attaches the feature list to featureList. getData then requests that teacher from the server and
 * fills the views from the reply. It uses teacherId and featureAdapter, so it must run after
 * initView. onDestroy disposes the request so its callback stops once the screen is gone.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TeacherInfoFeatureAdapter;
import com.cydeto.teacher.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 老师详情
 */
@Router(value = "teacher_info", intParams = {"teacherId"})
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
    private TeacherInfoFeatureAdapter featureAdapter;
    // The adapter is built over this same list, so edits made here appear once
    // notifyDataSetChanged is called.
    private List<String> featureList = new ArrayList<>();
    // Sent to getTeacherInfo; it is 0 when the intent carries no "teacherId" extra.
    private int teacherId;
    // Kept so onDestroy can cancel the request before the views it fills are torn down.
    private Disposable teacherInfoDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void initView() {
        teacherId = getIntent().getIntExtra("teacherId", 0);
        // Uses dark status bar text where the device supports it, and a dark gray status bar color
        // otherwise.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        // Back arrow clicks are routed to onClick below.
        RxView.setOnClickListeners(this, iv_back);

        featureAdapter = new TeacherInfoFeatureAdapter(featureList);
        rv_teaching_feature.setHasFixedSize(true);
        rv_teaching_feature.setLayoutManager(new LinearLayoutManager(this));
        rv_teaching_feature.setAdapter(featureAdapter);
    }

    @Override
    protected void getData() {
        // schedulersTransformer applies the project's threading before subscribing. The first
        // callback handles a server reply; the second shows the message that HttpExceptionHandle
        // derives from a network or parsing failure.
        teacherInfoDisposable = HttpRetrofit.getInstance().httpService.getTeacherInfo(UserManager.getInstance().getLoginToken(), teacherId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Only code 200 counts as success; any other code shows the server's msg and
                    // leaves the views unchanged.
                    if (result.code == 200) {
                        Glide.with(this).load(result.data.headImg).into(civ_head);
                        tv_teacher_name.setText(result.data.teacherName);
                        tv_phone.setText(result.data.mobile);
                        tv_signature.setText(result.data.proclaim);
                        // Clearing before addAll makes a repeated load replace the features rather
                        // than append duplicates.
                        featureList.clear();
                        featureList.addAll(result.data.meritList);
                        featureAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    @Override
    protected void onDestroy() {
        // This is null when getData never ran.
        if (teacherInfoDisposable != null) {
            teacherInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // iv_back is the only view registered for clicks.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
