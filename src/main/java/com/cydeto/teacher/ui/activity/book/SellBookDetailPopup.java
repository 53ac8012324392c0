/*
 * Shows the details of one book sale in a full-screen popup, looked up by the record id passed to
 * the constructor. The constructor only stores the id and a date formatter. onCreate inflates
 * nothing itself; it finds the views in the layout named by getImplLayoutId, connects the list
 * adapter to bookList, and only then calls getRecordDetail. The response callback writes into
 * those views and into bookList, so the fetch must stay after the view lookups. A non-200 reply or
 * a failed request is shown as a short toast, and the fields stay empty.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.SellBookDetailResult;
import com.cydeto.teacher.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SellBookDetailPopup extends FullScreenPopupView {

    private TextView tv_order_number;
    private TextView tv_sell_time;
    private TextView tv_student_name;
    private TextView tv_phone_number;
    private TextView tv_class_name;
    private TextView tv_count;
    private RecyclerView rv_books;

    /**
     * Record id sent with the detail request. It is set once in the constructor and never changes.
     */
    private int id;

    /**
     * Rows behind the book list. Only a successful detail response fills it.
     */
    private List<SellBookDetailResult.SellBook> bookList = new ArrayList<>();
    private BookSellDetailAdapter bookSellDetailAdapter;

    /**
     * Formats the sale timestamp as a two-digit year, month and day separated by dots, followed by
     * the time in 24-hour hours and minutes.
     */
    private SimpleDateFormat sdfCreateTime;

    public SellBookDetailPopup(Context context,int id) {
        super(context);
        this.id = id;
        sdfCreateTime = new SimpleDateFormat("yy.MM.dd HH:mm");

    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The back icon closes the popup.
        findViewById(R.id.iv_back).setOnClickListener(v->dismiss());

        tv_order_number = findViewById(R.id.tv_order_number);
        tv_sell_time = findViewById(R.id.tv_sell_time);
        tv_student_name = findViewById(R.id.tv_student_name);
        tv_phone_number = findViewById(R.id.tv_phone_number);
        tv_class_name = findViewById(R.id.tv_class_name);
        tv_count = findViewById(R.id.tv_count);
        rv_books = findViewById(R.id.rv_books);
        bookSellDetailAdapter = new BookSellDetailAdapter(bookList);
        rv_books.setHasFixedSize(true);
        rv_books.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_books.setAdapter(bookSellDetailAdapter);

        // Runs last so that every view and the adapter exist before the response callback touches
        // them.
        getRecordDetail();
    }

    private void getRecordDetail(){
        HttpRetrofit.getInstance().httpService.getSellBookDetail(UserManager.getInstance().getLoginToken(),id)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result->{
                    if(result.code == 200){
                        tv_order_number.setText(result.data.orderNumber);
                        // createTimeStamp is treated as epoch milliseconds and rendered through
                        // sdfCreateTime.
                        tv_sell_time.setText(TimeUtils.millis2String(result.data.createTimeStamp,sdfCreateTime));
                        tv_student_name.setText(result.data.studentName);
                        tv_phone_number.setText(result.data.mobile);
                        tv_class_name.setText(result.data.className);
                        // The count is joined to a fixed suffix character; a libraryCount of 3
                        // shows as the digit 3 followed by that character.
                        tv_count.setText(result.data.libraryCount+"本");
                        // Rows are appended rather than replaced, and then the adapter is told
                        // that the whole data set changed.
                        bookList.addAll(result.data.libraryGiveOutDetails);
                        bookSellDetailAdapter.notifyDataSetChanged();
                    }else{
                        showMessage(result.msg);
                    }
        },throwable -> showMessage(HttpExceptionHandle.handleException(throwable).message));
    }

    private void showMessage(String message){
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sell_book_detail;
    }
}
