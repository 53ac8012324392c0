/*
 * Shows a list of class applications in a RecyclerView, one row per item, with the applicant's
 * name and avatar, the class name, the date, a type label and a coloured status label.
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it from
 * applyList. Row taps are passed, with the row position, to a listener set through
 * setOnClickListener.
 */
package com.cydeto.teacher.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.ClassTransactionBean;
import com.cydeto.teacher.view.CircleImageView;

import java.util.List;

public class ClassTransactionAdapter extends RecyclerView.Adapter<ClassTransactionAdapter.ClassTransactionViewHolder> {

    /**
     * Held by reference, not copied, and getItemCount reads its size on each call, so the caller
     * must notify the adapter after changing it.
     */
    private List<ClassTransactionBean.ClassTransaction> applyList;
    private RequestOptions options;
    private OnClickListener onClickListener;

    public ClassTransactionAdapter(List<ClassTransactionBean.ClassTransaction> applyList) {
        this.applyList = applyList;
        // One options object is shared by every avatar load, so the placeholder is set only once,
        // here.
        options = new RequestOptions();
        options.placeholder(R.drawable.img_login_profile);
    }

    @Override
    public ClassTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassTransactionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassTransactionViewHolder holder, int position) {
        final ClassTransactionBean.ClassTransaction transaction = applyList.get(position);
        holder.tv_name.setText(transaction.applyMan);
        // The placeholder from options is shown in civ_head until applyManHeadImg has loaded.
        Glide.with(holder.civ_head).load(transaction.applyManHeadImg).apply(options).into(holder.civ_head);
        holder.tv_class_name.setText(transaction.className);
        holder.tv_data_time.setText(transaction.applyDate);
        // applyType 1, 2 and 3 each map to a fixed label; any other value sets no text here.
        if (transaction.applyType == 1) {
            holder.tv_tran_type.setText("开班申请");
        } else if (transaction.applyType == 2) {
            holder.tv_tran_type.setText("公开课申请");
        } else if (transaction.applyType == 3) {
            holder.tv_tran_type.setText("宣讲课申请");
        }
        // audit 0, 1 and 2 each set both a colour and a label, so the two always change together;
        // any other value changes neither.
        if (transaction.audit == 0) {
            holder.tv_state.setTextColor(Color.parseColor("#f5a623"));
            holder.tv_state.setText("办理中");
        } else if (transaction.audit == 1) {
            holder.tv_state.setTextColor(Color.parseColor("#09bb07"));
            holder.tv_state.setText("已完成");
        } else if (transaction.audit == 2) {
            holder.tv_state.setTextColor(Color.parseColor("#ef4340"));
            holder.tv_state.setText("未通过");
        }
        // position is captured when the row is bound and handed to the listener; while no listener
        // is set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return applyList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ClassTransactionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tran_type)
        TextView tv_tran_type;
        @BindView(R.id.civ_head)
        CircleImageView civ_head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_data_time)
        TextView tv_data_time;

        public ClassTransactionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnClickListener {
        void onClick(View v, int position);
    }

}
