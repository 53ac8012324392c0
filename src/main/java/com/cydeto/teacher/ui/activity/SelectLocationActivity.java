/*
 * Lists the teaching locations for the class passed in as the classId extra, and returns the one
 * the user taps to the calling activity. initView reads the extra and connects the list to an
 * adapter built over teachingSchoolList. getData fetches the locations with the login token and
 * refills that same list in place, so the adapter shows the new rows. Tapping a row sets RESULT_OK
 * with the chosen id and name and finishes; the back button finishes without setting a result.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.entity.resp.TeachingSchool;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TeachingSchoolAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_locations)
    RecyclerView rv_locations;

    private int classId;

    /**
     * The adapter holds this list by reference, so it is cleared and refilled rather than
     * replaced, which keeps the adapter on the current data.
     */
    private List<TeachingSchool> teachingSchoolList = new ArrayList<>();
    private TeachingSchoolAdapter teachingSchoolAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void getData() {
        // Needs initView to have run first, since it uses classId and teachingSchoolAdapter; a
        // missing classId extra is sent as 0. A non-200 code only shows the server message and
        // leaves the list unchanged.
        HttpRetrofit.getInstance().httpService.getTeachingSchool(UserManager.getInstance().getLoginToken(),
                classId).compose(HttpRetrofit.schedulersTransformer())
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

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back);

        teachingSchoolAdapter = new TeachingSchoolAdapter(teachingSchoolList);
        // The result extras are keyed teacherBaseId and teacherBaseName. The position indexes
        // teachingSchoolList, so it matches the row the adapter drew from that list.
        teachingSchoolAdapter.setOnClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("teacherBaseId", teachingSchoolList.get(position).teachBaseId);
            intent.putExtra("teacherBaseName", teachingSchoolList.get(position).name);
            setResult(RESULT_OK, intent);
            finish();
        });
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
        }
    }
}
