/*
 * Renders sell records as list rows showing order number, sell time, student, phone, class, count
 * and a detail link. The records list is held by reference, not copied, so its owner changes it
 * and then calls notifyDataSetChanged. Taps on the detail link go to an optional listener together
 * with the row position.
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
import com.cydeto.teacher.http.entity.resp.BookSellResult;

import java.text.SimpleDateFormat;
import java.util.List;

public class BookSellManagerAdapter extends RecyclerView.Adapter<BookSellManagerAdapter.SellViewHolder> {

    /**
     * The caller's list instance, whose size drives getItemCount.
     */
    private List<BookSellResult.BookSellRecord> records;
    private SimpleDateFormat sdfCreateTime;
    private OnClickListener onClickListener;

    public BookSellManagerAdapter(List<BookSellResult.BookSellRecord> records) {
        this.records = records;
        // Two-digit year, dot-separated date fields and 24-hour time. One instance is reused for
        // every row.
        sdfCreateTime = new SimpleDateFormat("yy.MM.dd HH:mm");
    }

    @NonNull
    @Override
    public SellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_sell_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SellViewHolder holder, int position) {
        BookSellResult.BookSellRecord record = records.get(position);
        holder.tv_order_number.setText(record.orderNumber);
        // createTimeStamp is read as epoch milliseconds.
        holder.tv_sell_time.setText(TimeUtils.millis2String(record.createTimeStamp, sdfCreateTime));
        holder.tv_student_name.setText(record.studentName);
        holder.tv_phone_number.setText(record.mobile);
        holder.tv_class_name.setText(record.className);
        // Converted to a string explicitly, because setText with an int would be taken as a
        // resource id.
        holder.tv_count.setText(String.valueOf(record.libraryCount));
        // Set on every bind, replacing the listener from the holder's previous row. With no
        // listener set, the tap does nothing.
        holder.tv_detail.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class SellViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_number) TextView tv_order_number;
        @BindView(R.id.tv_sell_time) TextView tv_sell_time;
        @BindView(R.id.tv_student_name) TextView tv_student_name;
        @BindView(R.id.tv_phone_number) TextView tv_phone_number;
        @BindView(R.id.tv_detail) TextView tv_detail;
        @BindView(R.id.tv_class_name) TextView tv_class_name;
        @BindView(R.id.tv_count) TextView tv_count;

        public SellViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped view and the adapter position of its row.
     */
    public interface OnClickListener {
        void onClick(View v, int pos);
    }
}
