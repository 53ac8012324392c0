/*
 * Shows the home advertising carousel as one section of a vlayout delegate adapter. Binding gives
 * the banner a page adapter that loads each ad's priUrl image and a click delegate. The delegate
 * either warns about a missing WeChat link or opens the ad's forwardUrl in the in-app web route.
 * Binding then hands the banner the stored ad list. Each opened ad is reported to the server in
 * the background, and the result is dropped.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.teacher.R;
import com.cydeto.teacher.glide.GlideRoundTransform;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqReportAdversing;
import com.cydeto.teacher.http.entity.resp.Advertising;
import com.cydeto.teacher.manager.UserManager;

import java.util.List;

public class HomeBannerAdapter extends BaseDelegateAdapter {

    private List<Advertising> advertisingList;

    public HomeBannerAdapter(LayoutHelper layoutHelper, int layoutResId, int viewTypeItem, Context context, int count, List<Advertising> advertisingList) {
        super(layoutHelper, layoutResId, viewTypeItem, context, count);
        this.advertisingList = advertisingList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the absence card, this inflates the layoutResId given to the superclass.
        return new BannerViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        // BGABanner calls this for each page with that page's ImageView and ad model; the
        // placeholder and the GlideRoundTransform built with 10 are applied to every image.
        viewHolder.banner.setAdapter((BGABanner.Adapter<ImageView, Advertising>) (banner, itemView, model, position1) -> {
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(10);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.img_default);
            options.transform(glideRoundTransform);
            Glide.with(viewHolder.banner)
                    .load(model.priUrl)
                    .apply(options)
                    .into(itemView);
        });
        viewHolder.banner.setDelegate((BGABanner.Delegate<ImageView, Advertising>) (banner, itemView, model, position1) -> {
            // Ads flagged wxAuthoFlag open only for users bound to WeChat; other users get a
            // toast, and no report is sent.
            if (model.wxAuthoFlag && !UserManager.getInstance().isBindWx()) {
                Toast.makeText(context, "您的账号还未关联微信，请前往安全中心关联后再试", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // forwardUrl is URL-encoded so that its own query characters stay inside the url
                // parameter instead of splitting the route's query.
                Routers.open(banner.getContext(), "cydeto_teacher://web?url=" + EncodeUtils.urlEncode(model.forwardUrl));
                report(model);
            }
        });
        // Passing null as the second argument supplies no tip texts for the pages.
        viewHolder.banner.setData(advertisingList, null);
    }

    // 上报点击量
    private void report(Advertising advertising) {
        // The request carries the ad id, the title and the fixed code 2; both the result and any
        // error are ignored, so a failed report goes unnoticed.
        ReqReportAdversing reqReportAdversing =
                new ReqReportAdversing(advertising.advertisId, advertising.title, 2);
        HttpRetrofit.getInstance().httpService.reportAdvertisingClick(reqReportAdversing)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    static class BannerViewHolder extends BaseViewHolder {

        @BindView(R.id.banner)
        BGABanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
