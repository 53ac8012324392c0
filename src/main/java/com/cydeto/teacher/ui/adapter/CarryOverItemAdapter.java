/*
 * Shows a fixed four-row leaderboard preview. Rows 0 to 2 take the first three slots of the ranks
 * array, and row 3 shows the current teacher's own standing from myRank. Both sources are passed
 * in once at construction and read on every bind; there is no setter. Missing entries are drawn
 * with the default avatar and dash placeholders. Tapping any row opens the full carry-over rank
 * screen through the router.
 */
package com.cydeto.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.router.Routers;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.ClearRankBean;
import com.cydeto.teacher.view.CircleImageView;

public class CarryOverItemAdapter extends RecyclerView.Adapter<CarryOverItemAdapter.CarryOverItemViewHolder> {

    private ClearRankBean.Rank[] ranks;
    private ClearRankBean.MyRank myRank;
    private RequestOptions options;

    public CarryOverItemAdapter(ClearRankBean.Rank[] ranks, ClearRankBean.MyRank myRank) {
        this.ranks = ranks;
        this.myRank = myRank;
        // Shared by every avatar load so the default profile image shows until a remote head image
        // arrives.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @NonNull
    @Override
    public CarryOverItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarryOverItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_clear_rank, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarryOverItemViewHolder holder, int position) {
        // Rows 0 to 2 show a medal image and hide the numeric text, and row 3 does the reverse.
        // Both visibilities are set on every bind because a recycled holder keeps the previous
        // row's state.
        holder.tv_rank.setVisibility(position > 2 ? View.VISIBLE : View.GONE);
        holder.iv_rank.setVisibility(position > 2 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            holder.iv_rank.setImageResource(R.drawable.img_home_no1);
        } else if (position == 1) {
            holder.iv_rank.setImageResource(R.drawable.img_home_no2);
        } else if (position == 2) {
            holder.iv_rank.setImageResource(R.drawable.img_home_no3);
        }
        // Reads ranks by position, so the array needs at least three slots or this throws
        // ArrayIndexOutOfBoundsException. A null slot takes the placeholder branch.
        if (position < 3) {
            ClearRankBean.Rank rank = ranks[position];
            if (rank == null) {
                holder.iv_head.setImageResource(R.drawable.img_login_profile);
                holder.tv_name.setText("——");
                holder.tv_school_name.setText("——");
            } else {
                Glide.with(holder.itemView).load(rank.teacherHeadImg).apply(options).into(holder.iv_head);
                holder.tv_name.setText(rank.teacherName);
                holder.tv_school_name.setText(rank.regionName);
            }
        } else {
            if (myRank == null) {
                holder.iv_head.setImageResource(R.drawable.img_login_profile);
                holder.tv_name.setText("——");
                holder.tv_school_name.setText("——");
            } else {
                // Row 3 shows a fixed label in place of a name and prints myRank.ranking as the
                // numeric rank.
                Glide.with(holder.itemView).load(myRank.teacherHeadImg).apply(options).into(holder.iv_head);
                holder.tv_name.setText("我");
                holder.tv_school_name.setText(myRank.regionName);
                holder.tv_rank.setText(String.valueOf(myRank.ranking));
            }
        }
        // The same route opens for every row, so the position is not passed along.
        holder.itemView.setOnClickListener(v -> Routers.open(holder.itemView.getContext(), "cydeto_teacher://carry_over_rank"));
    }

    @Override
    public int getItemCount() {
        // Always four rows, whatever the length of ranks: three medal slots plus the own-rank row.
        return 4;
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView in the constructor, so they are
     * set before the first onBindViewHolder.
     */
    static class CarryOverItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView iv_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_school_name)
        TextView tv_school_name;
        @BindView(R.id.iv_rank)
        ImageView iv_rank;
        @BindView(R.id.tv_rank)
        TextView tv_rank;

        public CarryOverItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
