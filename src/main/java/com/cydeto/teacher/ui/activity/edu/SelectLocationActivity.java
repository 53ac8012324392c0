/*
 * Shows the teaching sites for one class in a list and hands the chosen site back to the caller as
 * an activity result. initView reads classId from the launch intent, styles the status bar, and
 * builds the adapter over teachingSchoolList. getData then fetches the sites for that class and
 * refills that same list in place. Tapping a row puts the site's id and name into the result
 * intent under "teacherBaseId" and "teacherBaseName", sets RESULT_OK and closes the screen. The
 * back button closes it without a result.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mzule.activityrouter.annotation.Router;
import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.TeachingSchool;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TeachingSchoolAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The router passes classId as an int extra, which initView reads with a default of 0.
 */
@Router(value = "select_location", intParams = {"classId"})
public class SelectLocationActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_locations)
    RecyclerView rv_locations;

    private int classId;
    private TeachingSchoolAdapter teachingSchoolAdapter;
    // The adapter is built over this list, so getData updates it in place with clear and addAll
    // and then notifies, rather than assigning a new list.
    private List<TeachingSchool> teachingSchoolList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void getData() {
        // Reads classId and teachingSchoolAdapter, so it must run after initView has set them. A
        // result with code 200 replaces the whole list. Any other code, or a network error mapped
        // by HttpExceptionHandle, only shows a message and keeps the current rows.
        HttpRetrofit.getInstance().httpService
                .getTeachingSchool(UserManager.getInstance().getLoginToken(), classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        teachingSchoolList.clear();
                        teachingSchoolList.addAll(result.data);
                        teachingSchoolAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, o -> showMessage(HttpExceptionHandle.handleException(o).message));
    }

    @Override
    protected void initView() {
        classId = getIntent().getIntExtra("classId", 0);
        // Uses dark status-bar icons where the device supports them and otherwise falls back to a
        // dark gray status bar; titleBar keeps the toolbar clear of the status bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back);

        teachingSchoolAdapter = new TeachingSchoolAdapter(teachingSchoolList);
        // position indexes teachingSchoolList, the same list the adapter draws, so the returned id
        // and name belong to the tapped row.
        teachingSchoolAdapter.setOnClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("teacherBaseId", teachingSchoolList.get(position).teachBaseId);
            intent.putExtra("teacherBaseName", teachingSchoolList.get(position).name);
            setResult(RESULT_OK, intent);
            finish();
        });

        // The list's size does not depend on its content, which lets RecyclerView skip a relayout
        // of itself when items change.
        rv_locations.setHasFixedSize(true);
        rv_locations.setLayoutManager(new LinearLayoutManager(this));
        rv_locations.setAdapter(teachingSchoolAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
