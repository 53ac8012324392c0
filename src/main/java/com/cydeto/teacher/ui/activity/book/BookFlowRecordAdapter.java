/*
 * Lists a book's stock movements, one row per BookRecord, with a label, a signed change amount,
 * the time, the operator and the stock after the change. The record type picks the label text, its
 * background, and the sign and colour of the change. Types 9 and 12 are outgoing and shown with a
 * minus sign; type 11 is incoming and shown with a plus. The caller's list is read at bind time.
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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.BookRecord;

import java.text.SimpleDateFormat;
import java.util.List;

public class BookFlowRecordAdapter extends RecyclerView.Adapter<BookFlowRecordAdapter.FlowRecordViewHolder> {

    private List<BookRecord> bookRecords;

    /**
     * Built once per adapter and used only from onBindViewHolder. The pattern gives a two-digit
     * year, month and day separated by dots, then 24-hour time, in the device's default time zone.
     */
    private SimpleDateFormat sdfOperationTime;

    public BookFlowRecordAdapter(List<BookRecord> bookRecords) {
        this.bookRecords = bookRecords;
        sdfOperationTime = new SimpleDateFormat("yy.MM.dd HH:mm");
    }

    @NonNull
    @Override
    public FlowRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FlowRecordViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_flow_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FlowRecordViewHolder recordViewHolder, int i) {
        BookRecord bookRecord = bookRecords.get(i);
        //设置出库数据
        if (bookRecord.type == 9){
            recordViewHolder.tv_stock_label.setBackgroundResource(R.drawable.shape_item_flow_record_out_label);
            recordViewHolder.tv_stock_label.setText("退货出库");
            // happenCount gets a minus sign in front, so a count of 3 shows as -3.
            recordViewHolder.tv_change_value.setText("-" + bookRecord.happenCount);
            recordViewHolder.tv_change_value.setTextColor(ColorUtils.getColor(R.color.cff6b54));
        } else if (bookRecord.type == 12){
            recordViewHolder.tv_stock_label.setBackgroundResource(R.drawable.shape_item_flow_record_out_label);
            recordViewHolder.tv_stock_label.setText("批销出库");
            recordViewHolder.tv_change_value.setText("-" + bookRecord.happenCount);
            recordViewHolder.tv_change_value.setTextColor(ColorUtils.getColor(R.color.cff6b54));
        } else if (bookRecord.type == 11){
            //设置入库数据
            recordViewHolder.tv_stock_label.setBackgroundResource(R.drawable.shape_item_flow_record_in_label);
            recordViewHolder.tv_stock_label.setText("申领入库");
            // Incoming rows use the in-label background, a plus sign and c00b578, so a count of 3
            // shows as +3.
            recordViewHolder.tv_change_value.setText("+" + bookRecord.happenCount);
            recordViewHolder.tv_change_value.setTextColor(ColorUtils.getColor(R.color.c00b578));
        }

        // TimeUtils.millis2String treats createTimeStamp as epoch milliseconds and formats it with
        // sdfOperationTime.
        recordViewHolder.tv_record_time.setText(TimeUtils.millis2String(bookRecord.createTimeStamp, sdfOperationTime));
        //操作人
        recordViewHolder.tv_operator.setText(bookRecord.operatorName);
        //当前库存
        recordViewHolder.tv_current_value.setText(String.valueOf(bookRecord.currentStockCount));
    }

    @Override
    public int getItemCount() {
        return bookRecords.size();
    }

    static class FlowRecordViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_stock_label)
        TextView tv_stock_label;
        @BindView(R.id.tv_record_time)
        TextView tv_record_time;
        @BindView(R.id.tv_operator)
        TextView tv_operator;
        @BindView(R.id.tv_change_value)
        TextView tv_change_value;
        @BindView(R.id.tv_current_value)
        TextView tv_current_value;

        public FlowRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
