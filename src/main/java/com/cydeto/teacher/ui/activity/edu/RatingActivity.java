/*
 * Shows course ratings for the logged-in user's classes one class at a time: a summary score with
 * per-star bars, and a paged, filterable list of single ratings. getData loads the class list and,
 * when it is not empty, calls getSynthesizeData for the class at currentClassIndex. That fills the
 * summary, resets the filter to all and starts a refresh, whose listener calls getRating with page
 * 1. The tabs, the class popup, pull-to-refresh and load-more change the shared state level, page
 * and currentClassIndex before getRating is asked again. getRating needs ratingAdapter, which
 * initView builds.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mzule.activityrouter.annotation.Router;
import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Rating;
import com.cydeto.teacher.http.entity.resp.RatingClass;
import com.cydeto.teacher.http.entity.resp.RatingResultBean;
import com.cydeto.teacher.http.entity.resp.SynthesizeData;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.RatingAdapter;
import com.cydeto.teacher.ui.popup.SelectRatingClassPopup;
import com.cydeto.teacher.ui.popup.callback.SelectRatingClassCallback;
import com.cydeto.teacher.view.HeaderScrollHelper;
import com.cydeto.teacher.view.HeaderScrollView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 课评Activity
 */
@Router("rating")
public class RatingActivity extends BaseActivity implements RxView.Action<View>, HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_current_class)
    TextView tv_current_class;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.synthesize_ratingBar)
    MaterialRatingBar synthesize_ratingBar;
    @BindView(R.id.progress_bar_five)
    ProgressBar progress_bar_five;
    @BindView(R.id.tv_five_count)
    TextView tv_five_count;
    @BindView(R.id.progress_bar_four)
    ProgressBar progress_bar_four;
    @BindView(R.id.tv_four_count)
    TextView tv_four_count;
    @BindView(R.id.progress_bar_three)
    ProgressBar progress_bar_three;
    @BindView(R.id.tv_three_count)
    TextView tv_three_count;
    @BindView(R.id.progress_bar_two)
    ProgressBar progress_bar_two;
    @BindView(R.id.tv_two_count)
    TextView tv_two_count;
    @BindView(R.id.progress_bar_one)
    ProgressBar progress_bar_one;
    @BindView(R.id.tv_one_count)
    TextView tv_one_count;
    @BindView(R.id.tv_rating_count)
    TextView tv_rating_count;
    @BindView(R.id.ll_no_class)
    LinearLayout ll_no_class;//没有课程
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_teacher_rating)
    RecyclerView rv_teacher_rating;
    @BindView(R.id.head_scroll_view)
    HeaderScrollView head_scroll_view;

    /**
     * Tab titles read by the navigator adapter; getSynthesizeData overwrites entries 1 to 3 with
     * counts appended, while entry 0 keeps its text.
     */
    private String[] pagerTitles = {"全部", "差评", "满意", "非常满意"};
    private CommonNavigator navigator;
    /**
     * Sent to getRating as is; getSynthesizeData puts it back to 0 and the tab clicks set the
     * other values.
     */
    private int level = 0;//0全部评价  3一般评价  4满意  5非常满意评价
    /**
     * 1-based page for getRating; refresh sets it to 1, load-more increments it before the call,
     * and failed requests step it back.
     */
    private int page = 1;
    private int pageSize = 10;
    private RatingAdapter ratingAdapter;
    /**
     * Index into ratingClassList of the class whose summary and ratings are shown; only the
     * popup's onSelect changes it.
     */
    private int currentClassIndex = 0;//当前选中的班级

    /**
     * Filled by getData; getSynthesizeData and getRating read the entry at currentClassIndex, so
     * they can only run once the list has entries.
     */
    private List<RatingClass> ratingClassList = new ArrayList<>();
    /**
     * Mutated in place and never reassigned; getRating clears it or appends to it and then
     * notifies ratingAdapter, which was built from it.
     */
    private List<Rating> ratingList = new ArrayList<>();

    /**
     * Loads the classes that can be rated, using the login token; getSynthesizeData is only
     * reached when the server returns code 200 and a non-empty list.
     */
    @Override
    protected void getData() {

        HttpRetrofit.getInstance().httpService.getRatingClass(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(new Consumer<HttpResult<List<RatingClass>>>() {
                    @Override
                    public void accept(HttpResult<List<RatingClass>> result) throws Exception {

                        if (result.code == 200) {

                            // With no classes the no-class panel is shown and no summary or rating
                            // request is made.
                            if (result.data.isEmpty()) {

                                ll_no_class.setVisibility(View.VISIBLE);

                            } else {

                                ll_no_class.setVisibility(View.GONE);
                                ratingClassList.addAll(result.data);

                                // currentClassIndex starts at 0, so the first class returned is
                                // shown first.
                                tv_current_class.setText(ratingClassList.get(currentClassIndex).className);

                                getSynthesizeData();
                            }

                        } else {

                            showMessage(result.msg);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // HttpExceptionHandle turns the throwable into a message for the user.
                        showMessage(HttpExceptionHandle.handleException(throwable).message);

                    }
                });

    }

    //获取综合数据
    private void getSynthesizeData() {

        // Requests the summary for the current class and fills the score, the rating bar and the
        // five star bars. It then resets the filter to all and triggers a refresh that reloads
        // page 1 of the ratings.
        HttpRetrofit.getInstance().httpService
                .getSynthesizeData(UserManager.getInstance().getLoginToken(), ratingClassList.get(currentClassIndex).classId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(new Consumer<HttpResult<SynthesizeData>>() {
                    @Override
                    public void accept(HttpResult<SynthesizeData> result) throws Exception {

                        if (result.code == 200) {

                            // multipleScore arrives scaled by ten: 45 becomes 4.5 here.
                            float score = ((float) result.data.multipleScore) / 10;
                            tv_score.setText(String.valueOf(score));

                            // The bar gets half the score, so 4.5 shows as 2.25.
                            synthesize_ratingBar.setRating((score * 0.5f));

                            //总评价数量
                            int totalRatingCount = result.data.commentCount + result.data.noCommentCount;
                            // A sum of 0 still enters this block: 0/0 in float division gives NaN,
                            // and the int cast turns NaN into 0, so each bar ends at 0.
                            if (totalRatingCount >= 0) {
                                //五星
                                float fiveColorF = ((float) result.data.fiveStarCount) / ((float) totalRatingCount) * 100;
                                // Each bar is that star count as a percentage of the total, cut
                                // down to an int: 3 five-star ratings out of 12 give 3/12*100 =
                                // 25.
                                progress_bar_five.setProgress((int) fiveColorF);
                                tv_five_count.setText(String.valueOf(result.data.fiveStarCount));
                                //四星
                                float fourColorF = ((float) result.data.fourStarCount) / ((float) totalRatingCount) * 100;
                                progress_bar_four.setProgress((int) fourColorF);
                                tv_four_count.setText(String.valueOf(result.data.fourStarCount));
                                //三星
                                float threeColorF = ((float) result.data.threeStarCount) / ((float) totalRatingCount) * 100;
                                progress_bar_three.setProgress((int) threeColorF);
                                tv_three_count.setText(String.valueOf(result.data.threeStarCount));
                                //二星
                                float twoColorF = ((float) result.data.twoStarCount) / ((float) totalRatingCount) * 100;
                                progress_bar_two.setProgress((int) twoColorF);
                                tv_two_count.setText(String.valueOf(result.data.twoStarCount));
                                //一星
                                float oneColorF = ((float) result.data.oneStarCount) / ((float) totalRatingCount) * 100;
                                progress_bar_one.setProgress((int) oneColorF);
                                tv_one_count.setText(String.valueOf(result.data.oneStarCount));

                                //评价数量 有评价+无评价
                                tv_rating_count.setText(getString(R.string.teacher_rating_count, result.data.commentCount, result.data.noCommentCount));

                                //动态更新评论数量
                                pagerTitles[1] = getString(R.string.negative_comment) + "(" + (result.data.oneStarCount + result.data.twoStarCount + result.data.threeStarCount) + ")";
                                // Tab 1 above sums the one-, two- and three-star counts, so 1+2+4
                                // shows (7); tabs 2 and 3 take the four- and five-star counts
                                // alone.
                                pagerTitles[2] = getString(R.string.satisfaction) + "(" + result.data.fourStarCount + ")";
                                pagerTitles[3] = getString(R.string.great_satisfaction) + "(" + result.data.fiveStarCount + ")";
                                // Rebuilds the title views so they show the new pagerTitles.
                                navigator.notifyDataSetChanged();

                            }

                            // A new summary means a new class or a first load, so the list
                            // restarts on the all filter; autoRefresh then calls onRefresh, which
                            // sets page to 1 and calls getRating.
                            level = 0;
                            refresh_layout.autoRefresh();

                        } else {

                            showMessage(result.msg);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        showMessage(HttpExceptionHandle.handleException(throwable).message);

                    }
                });

    }

    //获取评价信息
    private void getRating() {

        // With no class there is nothing to request, but the refresh and load-more states started
        // by the layout still have to be finished.
        if (ratingClassList.isEmpty()) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            return;
        }

        // Asks for page number page, of pageSize ratings each, for the current class, filtered by
        // level.
        HttpRetrofit.getInstance().httpService
                .getRating(UserManager.getInstance().getLoginToken(), ratingClassList.get(currentClassIndex).classId, level, page, pageSize)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(new Consumer<HttpResult<RatingResultBean>>() {
                    @Override
                    public void accept(HttpResult<RatingResultBean> result) throws Exception {

                        if (result.code == 200) {

                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                ratingList.clear();
                            }

                            ratingList.addAll(result.data.ratings);
                            ratingAdapter.notifyDataSetChanged();

                            // The empty panel and the list swap visibility, so an empty first page
                            // shows only ll_no_data.
                            ll_no_data.setVisibility(ratingList.isEmpty() ? View.VISIBLE : View.GONE);
                            rv_teacher_rating.setVisibility(ratingList.isEmpty() ? View.GONE : View.VISIBLE);

                        } else {

                            // Stepping page back makes the next load-more ask for the same page
                            // again: a failed page 3 leaves page at 2, and onLoadMore asks for 3
                            // once more.
                            if (page > 1) {
                                page = page - 1;
                            }

                            showMessage(result.msg);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (page > 1) {
                            page = page - 1;
                        }

                        // RxJava does not run the completion action after an error, so this
                        // handler finishes both refresh states itself.
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();

                        showMessage(HttpExceptionHandle.handleException(throwable).message);

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                        // Runs on completion and finishes the refresh and load-more states after a
                        // response, including a non-200 one.
                        refresh_layout.finishRefresh();
                        refresh_layout.finishLoadMore();

                    }
                });

    }

    /**
     * Builds the tabs, the rating list and the refresh listener; getRating and getSynthesizeData
     * use the ratingAdapter and navigator set here.
     */
    @Override
    protected void initView() {

        //状态栏处理
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        RxView.setOnClickListeners(this, iv_back, tv_current_class);

        // Registers this activity as the container whose getScrollableView supplies the list for
        // head_scroll_view.
        head_scroll_view.setCurrentScrollableContainer(this);

        navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full width, sized by getTitleWeight.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Titles are read from pagerTitles each time views are built, which is how the
                // counts set in getSynthesizeData appear.
                colorTransitionPagerTitleView.setText(pagerTitles[i]);
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c0080ff));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_grey_999999));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator and rebuilds the titles so the selected colour
                        // follows the tap.
                        indicator.onPageSelected(i);
                        notifyDataSetChanged();

                        // Tab index to level: 0 gives 0, 1 gives 3, 2 gives 4, 3 gives 5.
                        if (i == 0) {
                            level = 0;
                        } else if (i == 1) {
                            level = 3;
                        } else if (i == 2) {
                            level = 4;
                        } else if (i == 3) {
                            level = 5;
                        }

                        // A new filter starts a new list, so page goes back to 1; onRefresh sets
                        // it again as well.
                        page = 1;

                        refresh_layout.setVisibility(View.VISIBLE);

                        // autoRefresh starts the refresh animation and calls onRefresh, which
                        // fetches the first page for the new level.
                        refresh_layout.autoRefresh();

                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(SizeUtils.dp2px(1));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(17));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.c0080ff));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // The last tab gets weight 2 and the others 1, so with four tabs it takes 2/5 of
                // the width and each of the others 1/5.
                if (index == 0) {
                    return 1.0f;
                } else if (index == 1) {
                    return 1.0f;
                } else if (index == 2) {
                    return 1.0f;
                } else {
                    return 2.0f;
                }
            }
        });
        indicator.setNavigator(navigator);

        ratingAdapter = new RatingAdapter(ratingList);
        // Changes in the adapter's contents do not alter the RecyclerView's own size, so it need
        // not be laid out again on each update.
        rv_teacher_rating.setHasFixedSize(true);
        rv_teacher_rating.setLayoutManager(new LinearLayoutManager(this));
        rv_teacher_rating.setAdapter(ratingAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The next page is requested after the increment; on failure getRating moves page
                // back.
                page = page + 1;
                getRating();


            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // A pull or autoRefresh always restarts at page 1, and getRating then replaces the
                // list.
                page = 1;
                getRating();

            }
        });

    }

    @Override
    public void onClick(View v) {

        // Back closes the screen; tapping the class name opens the class picker.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_current_class:
                selectClass();
                break;
        }

    }

    private void selectClass() {

        // The picker only opens with two or more classes; with one there is nothing to switch to,
        // and the message below is shown.
        if (ratingClassList.size() > 1) {

            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .setPopupCallback(new SelectRatingClassCallback() {
                        @Override
                        public void onSelect(int classId) {

                            // The popup hands back a classId, not an index, so the index is looked
                            // up here; if no class matches, currentClassIndex keeps its old value.
                            for (int i = 0; i < ratingClassList.size(); i++) {

                                if (ratingClassList.get(i).classId == classId) {
                                    currentClassIndex = i;
                                    break;
                                }

                            }

                            tv_current_class.setText(ratingClassList.get(currentClassIndex).className);

                            // Returns the indicator to the first tab, matching the level 0 that
                            // getSynthesizeData sets.
                            indicator.onPageSelected(0);

                            // Reloading the summary also restarts the rating list for the new
                            // class through autoRefresh.
                            getSynthesizeData();

                        }

                        @Override
                        public void beforeShow() {

                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onShow() {

                        }
                    })
                    .asCustom(new SelectRatingClassPopup(this, currentClassIndex, ratingClassList))
                    .show();

        } else {
            showMessage("没有其他班级可供选择");
        }

    }

    /**
     * Supplies rv_teacher_rating to head_scroll_view, which was given this activity in initView.
     */
    @Override
    public View getScrollableView() {
        return rv_teacher_rating;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rating;
    }

}
