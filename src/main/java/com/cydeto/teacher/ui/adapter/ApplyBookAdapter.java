/*
 * Lists the books being applied for, lets a quantity be typed per book, and lets books be removed.
 * onBindViewHolder shows the cover, name, publisher and number. It writes every edit of the
 * quantity field straight into that Book's libraryApplyCount, and deletes the book from the shared
 * list when the delete icon is tapped. The holder keeps the watcher it was last given so the next
 * bind can detach it. The counts are read back from the same list the caller passed in.
 */
package com.cydeto.teacher.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public class ApplyBookAdapter extends RecyclerView.Adapter<ApplyBookAdapter.BookViewHolder> {
    private List<Book> books;

    public ApplyBookAdapter(List<Book> books) {
        this.books = books;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        Book book = books.get(position);
        // A resize suffix from Constants is appended to the cover URL before loading, and
        // img_default shows until the image arrives.
        Glide.with(holder.itemView).load(book.bookCoverUrl + Constants.AliImageResize200x200).placeholder(R.drawable.img_default).into(holder.iv_cover);
        holder.tv_book_name.setText(book.bookName);
        holder.tv_publishing_house.setText(book.publishingHouseName);
        holder.tv_book_serial_number.setText(book.bookNumber);
        // a recycled holder still carries the watcher of the book it showed before
        if (holder.numberWatcher != null) {
            holder.et_number.removeTextChangedListener(holder.numberWatcher);
        }
        // The previous watcher is already detached, so this setText writes into no book. A count
        // of 0 is shown as an empty field rather than "0".
        holder.et_number.setText(book.libraryApplyCount == 0 ? "" : String.valueOf(book.libraryApplyCount));
        holder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not an int makes the count 0; this covers an empty field, a lone
                // "-" or a value past Integer.MAX_VALUE. Typing "12" stores 12.
                int number = 0;
                try {
                    number = Integer.parseInt(s.toString());
                } catch (NumberFormatException ignored) {
                }
                book.libraryApplyCount = number;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.et_number.addTextChangedListener(holder.numberWatcher);
        holder.iv_delete.setOnClickListener(v -> {
            // The position is taken at tap time because earlier deletions shift the rows. The size
            // check also skips a tap on a row whose book is already gone.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || pos >= books.size()) {
                return;
            }
            books.remove(pos);
            // After a removal every row is rebound, so each remaining row gets a fresh watcher and
            // delete handler for its new position.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.et_number)
        EditText et_number;
        /**
         * This is set on each bind and removed at the start of the next one, so at most one
         * watcher from this adapter is attached to et_number.
         */
        TextWatcher numberWatcher;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
