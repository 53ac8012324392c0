/*
 * Lists the classrooms of one teaching base and returns the one the teacher taps to the calling
 * activity. initView reads teachbaseId, builds the adapter over classRoomList, and wires a tap to
 * set the result and finish. getData fetches the rooms with the login token and refreshes the
 * shared list in place.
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
import com.cydeto.teacher.http.entity.resp.ClassRoom;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.ClassRoomAdapter;

import java.util.ArrayList;
import java.util.List;

@Router(value = "select_class_room", intParams = {"teachbaseId"})
public class SelectClassRoomActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_class_rooms)
    RecyclerView rv_class_rooms;

    private ClassRoomAdapter classRoomAdapter;
    // Shared with the adapter and refilled in place, so a tap position indexes the row currently
    // shown.
    private List<ClassRoom> classRoomList = new ArrayList<>();

    private int teachbaseId;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_class_room;
    }

    @Override
    protected void initView() {
        // Defaults to 0 if the extra is missing, and is sent to the server unchanged.
        teachbaseId=getIntent().getIntExtra("teachbaseId",0);

        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back);

        classRoomAdapter = new ClassRoomAdapter(classRoomList);
        classRoomAdapter.setOnClickListener((view, position) -> {
            Intent intent = new Intent();
            // The caller reads "classRoomId" and "classRoomName" back from this intent along with
            // RESULT_OK.
            intent.putExtra("classRoomId",classRoomList.get(position).classRoomId);
            intent.putExtra("classRoomName",classRoomList.get(position).roomName);
            // Backing out with the back button returns no result.
            setResult(RESULT_OK,intent);
            finish();
        });

        rv_class_rooms.setHasFixedSize(true);
        rv_class_rooms.setLayoutManager(new LinearLayoutManager(this));
        rv_class_rooms.setAdapter(classRoomAdapter);

    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance()
                .httpService
                .getClassRoom(UserManager.getInstance().getLoginToken(),teachbaseId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // On code 200 the list is replaced. An error code or a failed request shows a
                    // message and keeps the old list.
                    if (result.code == 200) {
                        classRoomList.clear();
                        classRoomList.addAll(result.data);
                        classRoomAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, t -> showMessage(HttpExceptionHandle.handleException(t).message));
    }

    @Override
    public void onClick(View view) {
        // Closes without calling setResult, so the caller receives no classroom.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
