/*
 * Shows a teacher's homework list in pages, with pull-to-refresh, load-more, a right-side drawer
 * for filtering by reading state and class, and a popup search. getData fetches the filter options
 * and builds one toggleable tag per option in two flow layouts. Finish copies the selected tags
 * into readOverStates and classIds, which getHomeworkList joins into request parameters.
 * getHomeworkList serves the first load, refresh, load-more and filtering alike; the shared fields
 * page and listRequestId decide whether a response replaces homeworkDateList, extends it, or is
 * dropped. Tapping a homework in the list or in the search popup opens the read_homework route
 * with its id.
 */
package com.cydeto.teacher.ui.activity.homework;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.HomeworkClass;
import com.cydeto.teacher.http.entity.resp.HomeworkDate;
import com.cydeto.teacher.http.entity.resp.HomeworkState;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.HomeworkListAdapter;
import com.cydeto.teacher.ui.popup.HomeworkSearchPopup;
import com.cydeto.teacher.ui.popup.callback.HomeworkSearchClickCallback;
import com.cydeto.teacher.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Router("homework_list")
public class HomeworkListActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.drawer)              DrawerLayout drawer;                //筛选布局
    @BindView(R.id.iv_back)             ImageView iv_back;                  //返回
    @BindView(R.id.tv_filter)           TextView tv_filter;                 //筛选
    @BindView(R.id.iv_search_icon)      ImageView iv_search_icon;           //搜索
    @BindView(R.id.refresh_layout)      SmartRefreshLayout refresh_layout;  //刷新布局
    @BindView(R.id.rv_homework)         RecyclerView rv_homework;           //作业列表
    @BindView(R.id.ll_no_data)          LinearLayout ll_no_data;            //无数据
    @BindView(R.id.fl_state)            FlowLayout fl_state;                //状态容器
    @BindView(R.id.fl_class)            FlowLayout fl_class;                //班级容器
    @BindView(R.id.tv_reset)            TextView tv_reset;                  //重置
    @BindView(R.id.tv_finish)           TextView tv_finish;                 //完成

    /**
     * Codes of the reading states chosen in the drawer; rebuilt only when Finish is tapped, so
     * toggling tags alone does not change the query.
     */
    private List<Integer> readOverStates = new ArrayList<>();               //作业阅读完成状态码集合
    private List<Integer> classIds = new ArrayList<>();                     //筛选的班级id集合

    /**
     * Backing list handed to the adapter; it is changed in place and the adapter notified, so it
     * must not be reassigned to a new list.
     */
    private List<HomeworkDate> homeworkDateList = new ArrayList<>();        //作业列表数据集合
    /**
     * Filled by getData; element i matches the i-th tag in fl_class, and conditionFinish relies on
     * that order.
     */
    private List<HomeworkClass> classList = new ArrayList<>();              //班级集合
    /**
     * Filled by getData; element i matches the i-th tag in fl_state, and conditionFinish relies on
     * that order.
     */
    private List<HomeworkState> stateList = new ArrayList<>();              //状态集合

    private HomeworkListAdapter homeworkListAdapter;                        //作业列表适配器
    /**
     * One-based page of the next or in-flight request; load-more raises it before requesting and a
     * failed load-more lowers it again.
     */
    private int page = 1;                                                   //分页
    private int pageSize = 5;                                               //每页条数
    /**
     * Raised by one for every list request; a response whose captured number no longer equals this
     * is stale and is ignored.
     */
    private int listRequestId = 0;                                          //最近一次列表请求序号

    @Override
    protected int getLayout() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected void initView() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) { //支持状态栏字体变色
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else { //不支持状态栏变色，颜色加深
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        //设置点击监听
        RxView.setOnClickListeners(this, iv_back, tv_filter, iv_search_icon, tv_reset, tv_finish);

        //刷新加载监听
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page so the response replaces the list instead of being
                // appended.
                page = 1;
                getHomeworkList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; if that page fails, getHomeworkList restores the
                // old value so the same page is asked for next time.
                page++;
                getHomeworkList();
            }
        });

        //初始化列表
        homeworkListAdapter = new HomeworkListAdapter(homeworkDateList);
        // parentPos picks the date group and childPos the homework inside it; that homework's
        // workVoiceClassId is sent as the workId parameter.
        homeworkListAdapter.setClickListener((view, parentPos, childPos) -> {
            Routers.open(this, "cydeto_teacher://read_homework?workId=" + homeworkDateList.get(parentPos).homeworkList.get(childPos).workVoiceClassId);
        });
        rv_homework.setLayoutManager(new LinearLayoutManager(this));
        rv_homework.setHasFixedSize(true);
        rv_homework.setAdapter(homeworkListAdapter);

        // First page of the list, loaded while both filter lists are still empty.
        getHomeworkList();
    }

    @Override
    protected void getData() {
        HttpRetrofit.getInstance().httpService.getHomeworkCondition(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // A non-200 result is ignored here, which leaves the drawer without any tags.
                    if (result.code == 200) {
                        classList.clear();
                        stateList.clear();
                        classList.addAll(result.data.classList);
                        stateList.addAll(result.data.stateList);

                        //根据作业状态数据生成状态标签
                        for (int i = 0; i < stateList.size(); i++) {
                            TextView textView = new TextView(this);
                            textView.setBackgroundResource(R.drawable.selector_homework_condition);
                            textView.setTextSize(15);
                            textView.setTextColor(ContextCompat.getColorStateList(this, R.color.color_homework_condition));
                            textView.setGravity(Gravity.CENTER);
                            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(34)));
                            textView.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
                            textView.setText(stateList.get(i).readOverStateDesc);
                            textView.setTag(stateList.get(i).readOverState);
                            textView.setOnClickListener(v -> v.setSelected(!v.isSelected()));
                            fl_state.addView(textView);
                        }

                        //根据班级数据生成班级标签
                        for (int i = 0; i < classList.size(); i++) {
                            TextView textView = new TextView(this);
                            textView.setBackgroundResource(R.drawable.selector_homework_condition);
                            textView.setTextSize(15);
                            textView.setTextColor(ContextCompat.getColorStateList(this, R.color.color_homework_condition));
                            textView.setGravity(Gravity.CENTER);
                            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(34)));
                            textView.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
                            textView.setText(classList.get(i).className);
                            textView.setTag(classList.get(i).classId);
                            textView.setOnClickListener(v -> v.setSelected(!v.isSelected()));
                            fl_class.addView(textView);
                        }
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    /**
     * 获取作业列表数据
     */
    private void getHomeworkList() {
        // Joins the selected codes with commas, e.g. [1, 3] becomes "1,3"; an empty selection is
        // passed as null.
        String readOverState = StringUtils.list2String(readOverStates, ",");       //读取完成状态
        String classId = StringUtils.list2String(classIds, ",");                   //班级id
        // No date filter is applied from this screen.
        String date = null;                                                        //日期
        // Page and request number are captured now because page and listRequestId can change
        // before the response arrives.
        final int requestPage = page;
        final int requestId = ++listRequestId;
        HttpRetrofit.getInstance().httpService
                .getHomeworkList(UserManager.getInstance().getLoginToken(),
                        TextUtils.isEmpty(readOverState) ? null : readOverState,
                        TextUtils.isEmpty(classId) ? null : classId,
                        date,
                        page, pageSize)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Drops a stale response: if load-more sends request 4 and Finish then sends
                    // request 5, request 4 returning late cannot append old-filter data to the new
                    // list; the completion callback still stops the indicators.
                    if (requestId != listRequestId) {
                        return;
                    }
                    if (result.code == 200) {
                        // Uses the captured page rather than the field: page 1 replaces the list,
                        // any later page appends its date groups.
                        if (requestPage == 1) {//page==1 表示加载的是新数据，其他情况为加载更多
                            homeworkDateList.clear();
                        }
                        homeworkDateList.addAll(result.data.dateList);
                        homeworkListAdapter.notifyParentDataSetChanged(true);

                        // Swaps list and empty view, so an empty result, such as after a narrow
                        // filter, shows the no-data layout.
                        rv_homework.setVisibility(homeworkDateList.isEmpty() ? View.GONE : View.VISIBLE);
                        ll_no_data.setVisibility(homeworkDateList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // Undoes the load-more increment, e.g. page 3 returns an error code, page
                        // goes back to 2 and the next load-more asks for page 3 again.
                        if (requestPage > 1) {
                            page = requestPage - 1;
                        }
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // Rolls back only while this is still the latest request, so a stale failure
                    // cannot undo the page of a newer request.
                    if (requestId == listRequestId && requestPage > 1) {
                        page = requestPage - 1;
                    }
                    // Both indicators are stopped because the request may have come from either a
                    // refresh or a load-more.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    // Runs after a normal response, including stale or non-200 ones, so the
                    // indicators never stay spinning.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_search_icon://搜索
                search();
                break;
            case R.id.tv_filter://筛选
                // The filter drawer slides in from the right edge; Reset and Finish are inside it.
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_reset://重置
                resetCondition();
                break;
            case R.id.tv_finish://完成
                conditionFinish();
                break;
            default:
                break;
        }
    }

    /**
     * 重置筛选条件
     */
    private void resetCondition(){
        // Clears only the tag selections; the active filters and the shown list stay as they are
        // until Finish is tapped.
        for (int i = 0; i < fl_state.getChildCount(); i++){
            fl_state.getChildAt(i).setSelected(false);
        }

        for (int i = 0; i < fl_class.getChildCount(); i++){
            fl_class.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 完成筛选
     */
    private void conditionFinish(){
        readOverStates.clear();
        // Child i of each flow layout is matched to element i of stateList or classList, so the
        // layouts must hold only the tags built in getData, in the same order.
        for (int i = 0; i < fl_state.getChildCount(); i++){
            if (fl_state.getChildAt(i).isSelected()){
                readOverStates.add(stateList.get(i).readOverState);
            }
        }

        classIds.clear();
        for (int i = 0; i < fl_class.getChildCount(); i++){
            if (fl_class.getChildAt(i).isSelected()){
                classIds.add(classList.get(i).classId);
            }
        }

        // Closes the drawer and reloads from page 1 so the filtered results replace the current
        // list.
        drawer.closeDrawer(Gravity.RIGHT);
        page = 1;
        getHomeworkList();
    }

    /**
     * 搜索作业
     */
    private void search(){
        // Opens the search popup from the bottom; choosing a result opens read_homework with both
        // the homework id and its reading state, while list taps send only workId.
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new HomeworkSearchClickCallback(){
                    @Override
                    public void onClickHomework(int homeworkId,int readState) {
                        Routers.open(HomeworkListActivity.this, "cydeto_teacher://read_homework"
                                + "?workId=" + homeworkId
                                + "&readState=" + readState);
                    }

                    @Override
                    public void beforeShow() {}

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {}

                    @Override
                    public void onDismiss() {}

                    @Override
                    public void onShow() {}
                })
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .asCustom(new HomeworkSearchPopup(this)).show();
    }
}
