/*
 * Lists the full carry-over ranking, one row per CarryOverRank in the list held by reference. The
 * rank shown comes from the position, not from the entry, so the list must already be in rank
 * order. The first three rows use medal images and later rows print position plus one. Each row
 * also shows the entry's name, avatar and region, plus an arrow icon and colored count picked by
 * the sign of rankingChange.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.CarryOverRank;
import com.cydeto.teacher.utils.Log;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class CarryOverRankAdapter extends RecyclerView.Adapter<CarryOverRankAdapter.CarryOverRankViewHolder> {

    // region variable
    private List<CarryOverRank> rankList;
    private RequestOptions options;
    // endregion

    //region override
    public CarryOverRankAdapter(List<CarryOverRank> rankList) {
        this.rankList = rankList;
        // Shared placeholder so each avatar shows the default profile image while Glide loads it.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public CarryOverRankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarryOverRankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carry_over_rank, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarryOverRankViewHolder holder, int position) {
        // Logs each bound position through the app's Log wrapper.
        Log.e(String.valueOf(position));
        CarryOverRank rank = rankList.get(position);
        // Both rank views are reset on every bind because recycled holders carry the previous
        // row's visibility.
        holder.iv_rank.setVisibility(position > 2 ? View.GONE : View.VISIBLE);
        holder.tv_rank.setVisibility(position > 2 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            holder.iv_rank.setImageResource(R.drawable.img_home_no1);
        } else if (position == 1) {
            holder.iv_rank.setImageResource(R.drawable.img_home_no2);
        } else if (position == 2) {
            holder.iv_rank.setImageResource(R.drawable.img_home_no3);
        }
        // Set even when hidden, e.g. position 4 displays 5.
        holder.tv_rank.setText(String.valueOf(position + 1));
        holder.tv_nickname.setText(rank.teacherName);
        Glide.with(holder.civ_head).load(rank.teacherHeadImg).apply(options).into(holder.civ_head);
        holder.tv_branch_school.setText(rank.regionName);
        // Only the magnitude is printed and the icon gives the direction, e.g. -3 shows 3 with the
        // decline icon.
        holder.tv_rank_state.setText(String.valueOf(Math.abs(rank.rankingChange)));
        // INVISIBLE rather than GONE keeps the text's space, so unchanged rows line up with the
        // others.
        holder.tv_rank_state.setVisibility(rank.rankingChange == 0 ? View.INVISIBLE : View.VISIBLE);
        if (rank.rankingChange > 0) {
            holder.iv_rank_state.setImageResource(R.drawable.icon_ranking_up);
            holder.tv_rank_state.setTextColor(ContextCompat.getColor(holder.tv_rank_state.getContext(), R.color.C23B500));
        } else if (rank.rankingChange == 0) {
            holder.iv_rank_state.setImageResource(R.drawable.icon_ranking_same);
        } else {
            holder.iv_rank_state.setImageResource(R.drawable.icon_ranking_decline);
            holder.tv_rank_state.setTextColor(ContextCompat.getColor(holder.tv_rank_state.getContext(), R.color.CC83F2A));
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list, so entries added later appear only after the adapter is
        // notified.
        return rankList.size();
    }
    //endregion

    // region inner static class
    static class CarryOverRankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_rank)
        ImageView iv_rank;
        @BindView(R.id.tv_rank)
        TextView tv_rank;

        @BindView(R.id.iv_rank_state)
        ImageView iv_rank_state;
        @BindView(R.id.tv_rank_state)
        TextView tv_rank_state;

        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_branch_school)
        TextView tv_branch_school;

        public CarryOverRankViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    // endregion
}
