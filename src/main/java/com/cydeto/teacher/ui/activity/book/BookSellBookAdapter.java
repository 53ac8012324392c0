/*
 * Shows the picked books as a numbered list with cover, name, press, number and stock, plus a
 * delete button per row. It works on the activity's own pickBookList rather than a copy, so a
 * delete here also removes the book from what the activity submits.
 */
package com.cydeto.teacher.ui.activity.book;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cydeto.teacher.Constants;
import com.cydeto.teacher.R;
import com.cydeto.teacher.model.PickBook;

import java.util.List;

public class BookSellBookAdapter extends RecyclerView.Adapter<BookSellBookAdapter.BookViewHolder> {

    /**
     * Shared with the activity; it is never copied, so removals are seen by BookSellActivity's
     * checks and requests.
     */
    private List<PickBook> books;

    public BookSellBookAdapter(List<PickBook> books) {
        this.books = books;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_sell_book, parent, false));
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        PickBook book = books.get(position);
        // The label is one-based, so the first row shows "1".
        holder.tv_position.setText(String.valueOf(position + 1));
        // A fixed resize suffix is appended to the cover URL, and the placeholder shows while the
        // image loads or if it fails.
        Glide.with(holder.itemView)
                .load(book.coverUrl + Constants.AliImageResize200x200)
                .placeholder(R.drawable.img_default)
                .into(holder.iv_cover);
        holder.tv_book_name.setText(book.name);
        holder.tv_publishing_house.setText(book.libraryPressName);
        holder.tv_book_serial_number.setText(book.number);
        holder.tv_stock.setText("当前库存" + book.stockCount + "本");
        holder.iv_delete.setOnClickListener(view -> {
            // The position is read at click time rather than captured at bind time, because
            // earlier deletions shift the rows. A holder that is no longer attached, or a position
            // past the end, is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || pos >= books.size()) {
                return;
            }
            books.remove(pos);
            // A full refresh renumbers every remaining row; after removing row 2 of 4, the old row
            // 3 is redrawn with label "2".
            BookSellBookAdapter.this.notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_position)
        TextView tv_position;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;
        @BindView(R.id.tv_publishing_house)
        TextView tv_publishing_house;
        @BindView(R.id.tv_book_serial_number)
        TextView tv_book_serial_number;
        @BindView(R.id.tv_stock)
        TextView tv_stock;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
