/*
 * Exam list screen that loads the teacher's exams, opens an exam's detail on tap, and offers
 * shortcuts to pending and finished exams plus a publish popup. initView sets up the status bar,
 * the click handling and the adapter over examList. Every onResume refetches the list and replaces
 * examList's contents before notifying the adapter. onClick sends each control to a finish, popup
 * or router call.
 */
package com.cydeto.teacher.ui.activity.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Exam;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ExamAdapter;
import com.cydeto.teacher.ui.popup.PublishExamPopup;

import java.util.ArrayList;
import java.util.List;

@Router("exam")
public class ExamActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_publish)
    ImageView iv_publish;

    @BindView(R.id.rv_exams)
    RecyclerView rv_exams;

    @BindView(R.id.iv_wait_publish)
    ImageView iv_wait_publish;

    @BindView(R.id.iv_finished)
    ImageView iv_finished;

    @BindView(R.id.tv_finished)
    TextView tv_finished;

    @BindView(R.id.tv_wait_publish)
    TextView tv_wait_publish;

    /**
     * Owned by this activity and shared with the adapter. It is cleared and refilled in place and
     * never reassigned, so the adapter keeps seeing the current items.
     */
    private List<Exam> examList = new ArrayList<>();
    private ExamAdapter examAdapter;

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }

        // All six views deliver clicks to onClick; the image and the text of each shortcut share
        // one case.
        RxView.setOnClickListeners(this, iv_back, iv_publish, iv_wait_publish, iv_finished, tv_finished, tv_wait_publish);

        examAdapter = new ExamAdapter(examList);
        // The tapped position indexes examList directly, so the adapter's rows must follow this
        // list's order.
        examAdapter.setOnClickListener(((v, position) -> Routers.open(this, "cydeto_teacher://exam_detail?examId=" + examList.get(position).id)));

        rv_exams.setLayoutManager(new LinearLayoutManager(this));
        rv_exams.setHasFixedSize(true);
        rv_exams.setAdapter(examAdapter);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exam;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching on each resume keeps the list current after returning from the detail,
        // pending or finished screens.
        getExamList();
    }

    private void getExamList() {
        HttpRetrofit.getInstance().httpService.getExamList(UserManager.getInstance().getLoginToken(), 2)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(
                        httpResult -> {
                            if (httpResult.code == 200) {
                                // Clearing before addAll replaces the items rather than appending
                                // them, so repeated resumes do not duplicate exams. On a non-200
                                // code the old list stays and only the message is shown.
                                examList.clear();
                                examList.addAll(httpResult.data);
                                examAdapter.notifyDataSetChanged();
                            } else {
                                showMessage(httpResult.msg);
                            }
                        },
                        throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message)
                );
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_publish:
                publishExam();
                break;
            case R.id.iv_wait_publish:
            case R.id.tv_wait_publish:
                    Routers.open(this, "cydeto_teacher://exam_wait_publish");
                break;
            case R.id.iv_finished:
            case R.id.tv_finished:
                Routers.open(this, "cydeto_teacher://exam_finished");
                break;
            default:
                break;
        }
    }

    private void publishExam() {
        // atView anchors the publish popup to the publish icon.
        new XPopup.Builder(this).atView(iv_publish)
                .asCustom(new PublishExamPopup(this))
                .show();
    }
}
