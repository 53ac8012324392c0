/*
 * Turns a list of text lines into one scrolling marquee row for a delegate-based home layout. The
 * constructor passes the layout and sizing parameters to BaseDelegateAdapter and keeps the list.
 * onCreateViewHolder inflates the layout id held by the base class, and onBindViewHolder hands the
 * whole list to the marquee.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.sunfusheng.marqueeview.MarqueeView;
import com.cydeto.teacher.R;

import java.util.List;

public class HomeBroadcastAdapter extends BaseDelegateAdapter {

    private List<String> broadcastList;

    public HomeBroadcastAdapter(LayoutHelper layoutHelper, int itemViewType, int itemCount,
                                Context context, int layoutId, List<String> broadcastList) {
        super(layoutHelper, itemViewType, itemCount, context, layoutId);
        this.broadcastList = broadcastList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BroadcastViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BroadcastViewHolder broadcastHolder = (BroadcastViewHolder) holder;
        // position is ignored, so every bind gives the marquee the full broadcastList.
        broadcastHolder.marquee.startWithList(broadcastList);
    }

    static class BroadcastViewHolder extends BaseViewHolder {

        @BindView(R.id.marquee) MarqueeView marquee;

        public BroadcastViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
