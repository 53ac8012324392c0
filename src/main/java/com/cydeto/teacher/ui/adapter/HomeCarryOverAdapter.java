/*
 * Shows a home-screen block that holds a nested four-column grid of carry-over ranking entries.
 * The constructor copies the bean's top-three list into a fixed array. Each bind builds a fresh
 * CarryOverItemAdapter from that array and the bean's mySelfCarryOverRanking value, then installs
 * it on the inner RecyclerView.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.ClearRankBean;

public class HomeCarryOverAdapter extends BaseDelegateAdapter{

    private ClearRankBean rank;
    /**
     * The array always has three slots, and slots the list does not fill stay null. For example, a
     * two-entry list leaves ranks[2] null.
     */
    private ClearRankBean.Rank[] ranks = new ClearRankBean.Rank[3];

    public HomeCarryOverAdapter(LayoutHelper layoutHelper, int itemViewType, int itemCount, Context context, int layoutId,
                                ClearRankBean rank) {
        super(layoutHelper, itemViewType, itemCount, context, layoutId);
        this.rank = rank;
        // The constructor requires a non-null rank whose list holds at most three entries. With
        // four entries, the write at i = 3 would go past the end of the array.
        for (int i=0; i<rank.carryOverRankingTop3List.size(); i++) {
            ranks[i] = rank.carryOverRankingTop3List.get(i);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCarryOverViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeCarryOverViewHolder viewHolder = (HomeCarryOverViewHolder) holder;
        CarryOverItemAdapter rankAdapter = new CarryOverItemAdapter(ranks, rank.mySelfCarryOverRanking);
        viewHolder.rv_clear_rank.setHasFixedSize(true);
        // The grid has four columns. A new adapter and layout manager replace the previous ones on
        // every bind.
        viewHolder.rv_clear_rank.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 4));
        viewHolder.rv_clear_rank.setAdapter(rankAdapter);
    }

    static class HomeCarryOverViewHolder extends BaseViewHolder {

        @BindView(R.id.rv_clear_rank) RecyclerView rv_clear_rank;

        HomeCarryOverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
