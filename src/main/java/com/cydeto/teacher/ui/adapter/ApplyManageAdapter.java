/*
 * Shows one card per book application with its order number, creation time, branch, class
 * category, level, book-use date and purpose, plus a nested list of that application's books. Each
 * bind builds a fresh ApplyManagerBookAdapter over the entry's bookDetails and forwards its clicks
 * outward, tagged with both the outer and the inner position. Expand state is kept on each
 * BookApply, so toggling it and rebinding survives row recycling. All clicks reach the host
 * through the one OnClickListener set by setClickListener; before that they are dropped.
 */
package com.cydeto.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.BookApplyResult;

import java.text.SimpleDateFormat;
import java.util.List;

public class ApplyManageAdapter extends RecyclerView.Adapter<ApplyManageAdapter.ApplyRecordViewHolder> {

    private Context context;

    /**
     * Kept by reference, so later changes to the caller's list show only after a notify call.
     */
    private List<BookApplyResult.BookApply> applyList;

    private SimpleDateFormat sdfCreateTime;

    private SimpleDateFormat sdfUserDate;

    private OnClickListener clickListener;

    public ApplyManageAdapter(Context context, List<BookApplyResult.BookApply> bookApplies) {
        this.context = context;
        this.applyList = bookApplies;
        // Both formats use the default locale and time zone: two-digit year, month, day, then
        // 24-hour time for the creation stamp, and the date alone for the use date.
        this.sdfCreateTime = new SimpleDateFormat("yy.MM.dd HH:mm");
        this.sdfUserDate = new SimpleDateFormat("yy.MM.dd");
    }

    @NonNull
    @Override
    public ApplyRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApplyRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ApplyRecordViewHolder holder, int position) {
        BookApplyResult.BookApply bookApply = applyList.get(position);

        holder.tv_serial_number.setText(bookApply.orderNumber);
        holder.tv_record_time.setText(TimeUtils.millis2String(bookApply.createTimeStamp, sdfCreateTime));
        holder.tv_branch_school.setText("分校：" + bookApply.regionName);
        // Only codes 1, 2 and 3 map to a label, here and for the level below; any other code sets
        // no text.
        if (bookApply.classCategory == 1) {
            holder.tv_class_model.setText("班级类别：续班");
        } else if (bookApply.classCategory == 2) {
            holder.tv_class_model.setText("班级类别：入门班");
        } else if (bookApply.classCategory == 3) {
            holder.tv_class_model.setText("班级类别：高考班");
        }

        if (bookApply.classLevel == 1) {
            holder.tv_level.setText("级别：初级");
        } else if (bookApply.classLevel == 2) {
            holder.tv_level.setText("级别：中级");
        } else if (bookApply.classLevel == 3) {
            holder.tv_level.setText("级别：高级");
        }

        holder.tv_use_time.setText("用书日期" + TimeUtils.millis2String(bookApply.bookUseDateTimeStamp, sdfUserDate));
        holder.tv_purpose_desc.setText(bookApply.purpose);

        // A new layout manager and inner adapter are made on every bind, since each entry has its
        // own book list.
        holder.rv_books.setLayoutManager(new LinearLayoutManager(context));
        ApplyManagerBookAdapter managerBookAdapter = new ApplyManagerBookAdapter(bookApply.bookDetails);
        // The outer position is captured at bind time and sent with the inner row index to
        // onClickDetail.
        managerBookAdapter.setOnClickListener((view, itemPosition) -> {
            if (clickListener != null) {
                clickListener.onClickDetail(position, itemPosition);
            }
        });
        holder.rv_books.setAdapter(managerBookAdapter);

        // Both branches set visibility and label because a recycled holder may come from a row in
        // the other state.
        if (bookApply.isExpand) {
            holder.rv_books.setVisibility(View.VISIBLE);
            holder.tv_expand.setText("收起");
        } else {
            holder.rv_books.setVisibility(View.GONE);
            holder.tv_expand.setText("展开");
        }

        holder.tv_expand.setOnClickListener(view -> {
            // The flag lives on the data item, so notifyDataSetChanged rebinds all rows and this
            // one is redrawn from the new value.
            bookApply.isExpand = !bookApply.isExpand;
            notifyDataSetChanged();
        });
        holder.iv_more.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClickMore(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applyList.size();
    }

    static class ApplyRecordViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rv_books)
        RecyclerView rv_books;

        @BindView(R.id.tv_expand)
        TextView tv_expand;

        @BindView(R.id.iv_more)
        ImageView iv_more;

        @BindView(R.id.tv_serial_number)
        TextView tv_serial_number;

        @BindView(R.id.tv_record_time)
        TextView tv_record_time;

        @BindView(R.id.tv_branch_school)
        TextView tv_branch_school;

        @BindView(R.id.tv_class_model)
        TextView tv_class_model;

        @BindView(R.id.tv_level)
        TextView tv_level;

        @BindView(R.id.tv_use_time)
        TextView tv_use_time;

        @BindView(R.id.tv_purpose_desc)
        TextView tv_purpose_desc;

        public ApplyRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnClickListener {
        void onClickMore(View view, int position);


        /**
         * parentPosition indexes applyList and childPositon indexes that entry's bookDetails.
         */
        void onClickDetail(int parentPosition, int childPositon);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
