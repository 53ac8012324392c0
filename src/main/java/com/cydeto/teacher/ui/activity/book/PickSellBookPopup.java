/*
 * Full-screen popup that loads the teacher's book stock, lets the user tick books in a
 * PickBookAdapter list, and passes the ticked ones to the opener's PickSellBookCallback after
 * closing. onCreate sets up back, confirm and the list, then starts the fetch; analysisData turns
 * each stock Book into a PickBook and switches between list and empty-state view. Confirm reads
 * isSelect on the same bookList objects the adapter flips.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.Book;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.PickBook;

import java.util.ArrayList;
import java.util.List;

public class PickSellBookPopup extends FullScreenPopupView {

    private RecyclerView rv_books;
    private LinearLayout ll_no_data;

    private List<PickBook> bookList = new ArrayList<>();
    private PickBookAdapter pickBookAdapter;

    public PickSellBookPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_pick_sell_book;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        rv_books = findViewById(R.id.rv_books);
        ll_no_data = findViewById(R.id.ll_no_data);

        // The opener must register a PickSellBookCallback, since the registered callback is cast
        // to it here.
        PickSellBookCallback callback = (PickSellBookCallback) popupInfo.xPopupCallback;

        // Collects ticked books in list order. With none ticked, a prompt is shown and the popup
        // stays open; otherwise the popup closes and only then hands the list to the callback.
        findViewById(R.id.tv_yes).setOnClickListener(v -> {
            List<PickBook> books = new ArrayList<>();
            for (PickBook book : bookList) {
                if (book.isSelect) books.add(book);
            }

            if (CollectionUtils.isEmpty(books)) {
                showMessage("请至少选择一本书");
            } else {
                dismissWith(() -> callback.onClickYes(books));
            }
        });

        pickBookAdapter = new PickBookAdapter(bookList);
        rv_books.setHasFixedSize(true);
        rv_books.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_books.setAdapter(pickBookAdapter);
        getBooks();
    }

    private void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Non-200 codes and request errors only show a message, leaving the list and empty-state view
     * as laid out.
     */
    private void getBooks() {
        HttpRetrofit.getInstance().httpService.getTeacherBookStock(UserManager.getInstance().getLoginToken())
                .compose(HttpRetrofit.schedulersTransformer()).subscribe(booksHttpResult -> {
            if (booksHttpResult.code == 200) {
                analysisData(booksHttpResult.data);
            } else {
                showMessage(booksHttpResult.msg);
            }

        }, throwable -> {
            showMessage(HttpExceptionHandle.handleException(throwable).message);
        });
    }

    /**
     * Appends to bookList without clearing it first. Each Book's id, name, cover, publishing house
     * id and name, number and stockCount go into PickBook in that order. With no books, the
     * empty-state view is shown and the list hidden.
     */
    private void analysisData(List<Book> data) {
        for (Book book : data) {
            PickBook pickBook = new PickBook(book.bookId, book.bookName, book.bookCoverUrl, book.publishingHouseId,
                    book.publishingHouseName, book.bookNumber, book.stockCount);
            bookList.add(pickBook);
        }
        pickBookAdapter.notifyDataSetChanged();

        if (CollectionUtils.isEmpty(bookList)) {
            ll_no_data.setVisibility(VISIBLE);
            rv_books.setVisibility(GONE);
        } else {
            ll_no_data.setVisibility(GONE);
            rv_books.setVisibility(VISIBLE);
        }
    }
}
