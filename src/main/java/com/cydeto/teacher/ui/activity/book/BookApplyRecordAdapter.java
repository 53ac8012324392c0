/*
 * Shows books in a RecyclerView with one row per Book. Each row has the cover, the name with its
 * library category, the number, the publisher and the stock count. The caller's list is kept by
 * reference, so the caller changes it and then notifies the adapter. A tap on a row's flow-record
 * text goes to the one listener set through setOnClickListener, together with the row position.
 */
package com.cydeto.teacher.ui.activity.book;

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
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.Book;

import java.util.List;

public class BookApplyRecordAdapter extends RecyclerView.Adapter<BookApplyRecordAdapter.BookApplyViewHolder> {

    private OnClickListener onClickListener;

    private List<Book> bookList;

    public BookApplyRecordAdapter(List<Book> bookList) {
        this.bookList = bookList;
    }

    @NonNull
    @Override
    public BookApplyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BookApplyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_apply_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookApplyViewHolder bookApplyViewHolder, final int pos) {
        // The cover URL gets Constants.AliImageResize200x200 appended, and img_default shows until
        // the image loads. The stock text is a fixed label followed by the number, so a stockCount
        // of 5 ends in 5.
        Book book = bookList.get(pos);

        //设置图书
        Glide.with(bookApplyViewHolder.itemView)
                .load(book.bookCoverUrl + Constants.AliImageResize200x200)
                .placeholder(R.drawable.img_default)
                .into(bookApplyViewHolder.iv_cover);

        //设置图书名称
        bookApplyViewHolder.tv_book_name.setText(book.bookName +
                "(" + book.libraryCategoryName + ")");
        //序号
        bookApplyViewHolder.tv_serial_number.setText(book.bookNumber);
        //出版社
        bookApplyViewHolder.tv_publishing_house.setText(book.publishingHouseName);
        //库存
        bookApplyViewHolder.tv_residue.setText("库存：" + book.stockCount);

        //流水记录
        bookApplyViewHolder.tv_flow_record.setOnClickListener(v -> {
            // With no listener set, taps do nothing. The listener receives the tapped view and the
            // position captured at bind time.
            if (onClickListener != null){
                onClickListener.onClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    /**
     * Replaces any earlier listener. The click lambda reads the field at tap time, so setting it
     * after rows are bound still works.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClick(View v, int pos);
    }

    static class BookApplyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;
        @BindView(R.id.tv_publishing_house)
        TextView tv_publishing_house;
        @BindView(R.id.tv_serial_number)
        TextView tv_serial_number;
        @BindView(R.id.tv_residue)
        TextView tv_residue;
        @BindView(R.id.tv_flow_record)
        TextView tv_flow_record;

        public BookApplyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
