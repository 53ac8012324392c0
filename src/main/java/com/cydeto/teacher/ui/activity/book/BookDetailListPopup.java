/*
 * Full-screen popup that loads the send records for one book-detail ID and lists them, with a
 * no-data view when the server returns none. The constructor only stores the ID. onCreate finds
 * the views, sets up the list and adapter, and then starts the single request, whose result fills
 * the list once. Errors and non-200 codes appear as short toasts, and the back icon dismisses the
 * popup.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.BookSendDetail;
import com.cydeto.teacher.manager.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookDetailListPopup extends FullScreenPopupView {

    private RecyclerView rv_record;
    private LinearLayout ll_no_data;

    /**
     * Passed to the adapter at creation and filled in place, so notifyDataSetChanged is enough to
     * show new rows.
     */
    private List<BookSendDetail> bookSendDetailList = new ArrayList<>();
    private BookSendDetailListAdapter sendDetailListAdapter;

    private int bookDetailId;

    public BookDetailListPopup(@NonNull Context context, int bookDetailId) {
        super(context);
        this.bookDetailId = bookDetailId;
    }

    @Override
    protected void onCreate() {
        // iv_back is looked up in the popup's own layout, popup_book_detail_list.
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());

        rv_record = findViewById(R.id.rv_record);
        ll_no_data = findViewById(R.id.ll_no_data);

        sendDetailListAdapter = new BookSendDetailListAdapter(bookSendDetailList);
        rv_record.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that its own bounds do not depend on the adapter's contents.
        rv_record.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.shape_decoration_10)));
        rv_record.addItemDecoration(decoration);
        rv_record.setAdapter(sendDetailListAdapter);
        // Starts the request only after the adapter exists, because the success callback notifies
        // it.
        getDetailList();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_book_detail_list;
    }

    private void getDetailList(){
        HttpRetrofit.getInstance().httpService
                .getBookSendDetail(UserManager.getInstance().getLoginToken(), bookDetailId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200){
                        // Appends rather than replaces. onCreate is the only caller, so the list
                        // starts empty for the request it makes.
                        bookSendDetailList.addAll(result.data);
                        sendDetailListAdapter.notifyDataSetChanged();

                        // Decided after adding, so zero records hide the list and show ll_no_data.
                        if (CollectionUtils.isEmpty(bookSendDetailList)){
                            ll_no_data.setVisibility(View.VISIBLE);
                            rv_record.setVisibility(View.GONE);
                        } else {
                            ll_no_data.setVisibility(View.GONE);
                            rv_record.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-200 code leaves the visibility of both views unchanged.
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    private void showMessage(String msg){
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
