/*
 * Shows a read-only list of handed-out books, each row with cover, name, serial number, press and
 * the count given out. Rows come straight from the list passed in, and there are no listeners, so
 * nothing here changes the data.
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
import com.cydeto.teacher.http.entity.resp.SellBookDetailResult;

import java.util.List;

public class BookSellDetailAdapter extends RecyclerView.Adapter<BookSellDetailAdapter.BookViewHolder> {

    /**
     * Kept by reference, so the adapter shows whatever that list holds when a refresh is
     * requested.
     */
    private List<SellBookDetailResult.SellBook> books;

    public BookSellDetailAdapter(List<SellBookDetailResult.SellBook> books) {
        this.books = books;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_sell_detail_book, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        SellBookDetailResult.SellBook book = books.get(position);
        // The same resize suffix as the picked-book list is appended to the cover URL, with a
        // placeholder until it loads.
        Glide.with(holder.itemView)
                .load(book.libraryCoverUrl + Constants.AliImageResize200x200)
                .placeholder(R.drawable.img_default)
                .into(holder.iv_cover);
        holder.tv_book_name.setText(book.libraryName);
        holder.tv_serial_number.setText(book.libraryNumber);
        holder.tv_publishing_house.setText(book.libraryPressName);
        // Count is shown with a books unit suffix, so for example 3 becomes "3本".
        holder.tv_count.setText(book.giveOutCount + "本");
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;
        @BindView(R.id.tv_publishing_house)
        TextView tv_publishing_house;
        @BindView(R.id.tv_serial_number)
        TextView tv_serial_number;
        @BindView(R.id.tv_count)
        TextView tv_count;

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
