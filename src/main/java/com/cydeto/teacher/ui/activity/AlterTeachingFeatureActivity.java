/*
 * Lets a teacher view, add and remove their teaching features and save the edited list. getData
 * fills featureList from the server, and the adapter renders that list and reports delete and add
 * clicks back here. The add dialog appends typed text, and the save button joins the list and
 * uploads it. featureList is shared by reference with the adapter, so each change to it is
 * followed by notifyDataSetChanged to redraw the rows.
 */
package com.cydeto.teacher.ui.activity;

import com.github.mzule.activityrouter.annotation.Router;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.TeachingFeatureAdapter;
import com.cydeto.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Router("alter_teaching_feature")
public class AlterTeachingFeatureActivity extends BaseActivity implements RxView.Action<View>  {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_teaching_feature)
    RecyclerView rv_teaching_feature;
    @BindView(R.id.tv_save)
    TextView tv_save;
    /**
     * Handed to the adapter in initView. getData replaces its contents in place (clear, then
     * addAll) instead of reassigning it, which keeps the adapter looking at the same list.
     */
    private List<String> featureList = new ArrayList<>();
    private TeachingFeatureAdapter featureAdapter;
    /**
     * Holds the currently open add dialog. The dismiss listener resets it to null, and each add
     * click builds a new one.
     */
    private Dialog addFeature;

    @Override
    protected int getLayout() {
        return R.layout.activity_alter_teaching_feature;
    }

    @Override
    protected void initView() {
        // When dark status-bar text is supported it is used over the toolbar; otherwise the status
        // bar gets a dark grey background instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        }else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }

        RxView.setOnClickListeners(this,iv_back,tv_save);

        featureAdapter = new TeachingFeatureAdapter(featureList);
        featureAdapter.setOnClickListener(new TeachingFeatureAdapter.OnClickListener(){
            @Override
            public void onClickDelete(View v, int position) {
                // Removes the item at the position the adapter reports. notifyDataSetChanged
                // rebinds every row, so the remaining items get their new positions before the
                // next click.
                featureList.remove(position);
                featureAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickAdd(View v, int position) {
                // Opens the input dialog. A confirmed entry is appended to the end of featureList
                // regardless of where it was tapped.
                addFeature();
            }
        });
        rv_teaching_feature.setHasFixedSize(true);
        rv_teaching_feature.setLayoutManager(new LinearLayoutManager(this));
        rv_teaching_feature.setAdapter(featureAdapter);
    }

    @Override
    protected void getData() {
        // Loads the saved features with the login token. In this four-argument subscribe, the last
        // callback shows the loading indicator on subscription, and the indicator is hidden by the
        // error callback or on completion. A 200 code replaces the list contents; any other code
        // shows the server's msg and leaves the list unchanged.
        HttpRetrofit.getInstance().httpService.getTeachingFeature(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200){
                        featureList.clear();
                        featureList.addAll(result.data);
                        featureAdapter.notifyDataSetChanged();
                    }else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, this::hideLoading,disposable1 -> {
                    showLoading();
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                submitTeachingFeature();
                break;
        }
    }

    private void submitTeachingFeature() {
        // Sends the whole current list as one string, built by StringUtils.ListToString with a
        // comma separator. On code 200 the screen shows a success message and closes; otherwise it
        // stays open with the edits intact.
        String features = StringUtils.ListToString(featureList,",");
        HttpRetrofit.getInstance().httpService.updateTeachingFeature(UserManager.getInstance().getLoginToken(),features)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200){
                        showMessage(getString(R.string.alter_success));
                        finish();
                    }else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, this::hideLoading,disposable1 -> {
                    showLoading();
                });
    }

    private void addFeature() {
        addFeature = new Dialog(this, R.style.Dialog);
        addFeature.setContentView(R.layout.layout_add_teaching_feature);
        EditText et_teaching_feature = addFeature.findViewById(R.id.et_teaching_feature);
        addFeature.findViewById(R.id.tv_yes).setOnClickListener(v -> {
            String text = et_teaching_feature.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so an entry of spaces is
            // accepted. After a rejection the dialog stays open so the text can be corrected.
            if (TextUtils.isEmpty(text)){
                showMessage("不能为空");
            }else {
                featureList.add(text);
                featureAdapter.notifyDataSetChanged();
                addFeature.dismiss();
            }
        });
        addFeature.setCanceledOnTouchOutside(true);
        addFeature.setOnDismissListener(dialogInterface -> addFeature = null);
        addFeature.show();
    }
}
