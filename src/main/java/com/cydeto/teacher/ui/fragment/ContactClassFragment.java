/*
 * Shows the teacher's classes as contacts and opens a team chat when a row is tapped. initView
 * builds the adapter over classList, sets the click handler and calls getData once. getData
 * requests the classes with the login token. On code 200 it refills classList, notifies the
 * adapter and shows either the list or the no-data layout, depending on whether the result is
 * empty. Other codes and request errors only show a message.
 */
package com.cydeto.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.imlib.impl.customization.DefaultTeamSessionCustomization;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ContactClassBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.activity.MainActivity;
import com.cydeto.teacher.ui.adapter.ContactClassAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactClassFragment extends BaseFragment {
    @BindView(R.id.rv_class)
    SwipeRecyclerView rv_class;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    private ContactClassAdapter contactClassAdapter;
    /**
     * The click handler indexes into this list by row position, so its order must match the rows
     * the adapter shows.
     */
    private List<ContactClassBean> classList = new ArrayList<>();

    public static ContactClassFragment getInstance() {
        return new ContactClassFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        contactClassAdapter = new ContactClassAdapter(classList);
        contactClassAdapter.setClickListener((parentView, position) -> {
            // teamId is turned into a String because startChatting takes the session id as text,
            // and the session is opened as a team session.
            NimUIKit.startChatting(context, String.valueOf(classList.get(position).teamId), SessionTypeEnum.Team, new DefaultTeamSessionCustomization(), MainActivity.class, null);
        });
        rv_class.setHasFixedSize(true);
        rv_class.setLayoutManager(new LinearLayoutManager(context));
        rv_class.setAdapter(contactClassAdapter);
        // lazyLoad is empty here, so this call is the only load; the list is not fetched again
        // when the page becomes visible.
        getData();
    }

    private void getData() {
        HttpRetrofit.getInstance().httpService.getContactClass(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        classList.clear();
                        classList.addAll(result.data);
                        contactClassAdapter.notifyDataSetChanged();
                        rv_class.setVisibility(classList.isEmpty() ? View.GONE : View.VISIBLE);
                        ll_no_data.setVisibility(classList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        showMessage(result.msg);
                    }
                }, error -> {
                    showMessage(HttpExceptionHandle.handleException(error).message);
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_class;
    }
}
