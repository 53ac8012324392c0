/*
 * Shows send-detail entries as rows with the granted count, operator, operation time and current
 * stock. The list is held by reference and each row binds straight from its entry. There is no
 * click handling.
 */
package com.cydeto.teacher.ui.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.BookSendDetail;

import java.text.SimpleDateFormat;
import java.util.List;

public class BookSendDetailListAdapter extends RecyclerView.Adapter<BookSendDetailListAdapter.SendDetailViewHolder> {

    private List<BookSendDetail> bookSendDetails;
    private SimpleDateFormat sdfOperationTime;

    public BookSendDetailListAdapter(List<BookSendDetail> bookSendDetails) {
        this.bookSendDetails = bookSendDetails;
        // Same yy.MM.dd HH:mm pattern as the sell list. One instance is reused for every row.
        sdfOperationTime = new SimpleDateFormat("yy.MM.dd HH:mm");
    }

    @NonNull
    @Override
    public SendDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SendDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_send_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendDetailViewHolder holder, int position) {
        BookSendDetail bookSendDetail = bookSendDetails.get(position);
        // Shown with a plus sign, so a grantCount of 5 appears as +5.
        holder.tv_this_time_count.setText("+" + bookSendDetail.grantCount);
        // Shows the operator's name after a fixed label.
        holder.tv_operator.setText("操作人：" + bookSendDetail.operatorName);
        // String.valueOf keeps setText from treating the int as a resource id.
        holder.tv_current_stock_count.setText(String.valueOf(bookSendDetail.currentStockCount));
        // createTimeStamp is read as epoch milliseconds.
        holder.tv_operate_time.setText(TimeUtils.millis2String(bookSendDetail.createTimeStamp, sdfOperationTime));
    }

    @Override
    public int getItemCount() {
        return bookSendDetails.size();
    }

    static class SendDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_this_time_count) TextView tv_this_time_count;
        @BindView(R.id.tv_operator) TextView tv_operator;
        @BindView(R.id.tv_operate_time) TextView tv_operate_time;
        @BindView(R.id.tv_current_stock_count) TextView tv_current_stock_count;

        public SendDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
