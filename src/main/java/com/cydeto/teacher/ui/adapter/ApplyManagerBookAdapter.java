/*
 * Shows the books inside one book application, each with its cover, name, number, publisher,
 * requested and sent counts, a colored state label and, when present, the reason it was turned
 * down. ApplyManageAdapter makes one of these per application card and listens through
 * setOnClickListener; a tap on a row's send-detail text is reported with that row's position. The
 * list given to the constructor is read directly each time a row is bound.
 */
package com.cydeto.teacher.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.BookApplyResult;

import java.util.List;

public class ApplyManagerBookAdapter extends RecyclerView.Adapter<ApplyManagerBookAdapter.BookViewHolder> {

    private OnClickListener onClickListener;

    private List<BookApplyResult.ApplyBookDetail> bookDetails;

    public ApplyManagerBookAdapter(List<BookApplyResult.ApplyBookDetail> bookDetails) {
        this.bookDetails = bookDetails;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_manager_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        BookApplyResult.ApplyBookDetail applyBookDetail = bookDetails.get(position);

        // The load is tied to the row view, the Constants suffix is appended straight onto the
        // cover URL, and the default image shows while the cover loads.
        Glide.with(holder.itemView)
                .load(applyBookDetail.bookCoverUrl + Constants.AliImageResize200x200)
                .placeholder(R.drawable.img_default)
                .into(holder.iv_cover);
        holder.tv_book_name.setText(applyBookDetail.bookName);
        holder.tv_book_serial_number.setText(applyBookDetail.bookNumber);
        holder.tv_publishing_house.setText(applyBookDetail.publishingHouseName);
        holder.tv_apply_count.setText("申请数量：" + applyBookDetail.bookApplyCount);
        holder.tv_send_count.setText("已放数量：" + applyBookDetail.sendCount);

        // State codes 1, 2 and 3 each set a label and its color together; any other code changes
        // neither.
        if (applyBookDetail.state == 1) {
            holder.tv_send_state.setText("待发书");
            holder.tv_send_state.setTextColor(ColorUtils.getColor(R.color.cffb954));
        } else if (applyBookDetail.state == 2) {
            holder.tv_send_state.setText("已发书");
            holder.tv_send_state.setTextColor(ColorUtils.getColor(R.color.c00b578));
        } else if (applyBookDetail.state == 3) {
            holder.tv_send_state.setText("已驳回");
            holder.tv_send_state.setTextColor(ColorUtils.getColor(R.color.cff6b54));
        }

        // isEmpty covers both null and empty text; both branches set visibility because a recycled
        // row may arrive with the panel in either state.
        if (TextUtils.isEmpty(applyBookDetail.rejectReason)) {
            holder.rl_refute.setVisibility(View.GONE);
        } else {
            holder.rl_refute.setVisibility(View.VISIBLE);
            holder.tv_refute_cause.setText(applyBookDetail.rejectReason);
        }

        // The listener field is read at tap time, so setting it after binding still takes effect;
        // position is the value at bind time.
        holder.tv_send_detail.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return bookDetails.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_send_detail)
        TextView tv_send_detail;

        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        @BindView(R.id.tv_send_state)
        TextView tv_send_state;

        @BindView(R.id.tv_book_name)
        TextView tv_book_name;

        @BindView(R.id.tv_book_serial_number)
        TextView tv_book_serial_number;

        @BindView(R.id.tv_publishing_house)
        TextView tv_publishing_house;

        @BindView(R.id.tv_apply_count)
        TextView tv_apply_count;

        @BindView(R.id.tv_send_count)
        TextView tv_send_count;

        @BindView(R.id.rl_refute)
        RelativeLayout rl_refute;

        @BindView(R.id.tv_refute_cause)
        TextView tv_refute_cause;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    /**
     * ApplyManageAdapter calls this right after constructing each instance and before attaching it
     * to the nested list.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
