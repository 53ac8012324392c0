package com.cydeto.teacher.ui.activity.book;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The book screens open from the function centre's "my books" (issue 3), so these tests open its
 * route from main as the app does.
 */
public class BookTest extends AppTestCase {

    private static BooksActivity myBooks() {
        Routers.open(loginAsTeacher(), "cydeto_teacher://my_books");
        return next(BooksActivity.class);
    }

    /** The first view under root showing text (a row's text when root is a list). */
    private static View text(View root, String text) {
        View[] found = new View[1];
        waitFor("a view showing " + text, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The list row that holds v. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void myBooksListsTheStockAndABookOpensItsFlowRecord() {
        BooksActivity books = myBooks();
        text(books.findViewById(R.id.rv_apply_record), "延世韩国语1");
        assertEquals(3, ((RecyclerView) books.findViewById(R.id.rv_apply_record)).getAdapter().getItemCount());
        text(books.findViewById(R.id.tv_history_book), "历史图书（1）");
        click(row(text(books.findViewById(R.id.rv_apply_record), "新标准日本语初级上")).findViewById(R.id.tv_flow_record));
        FlowRecordActivity flow = next(FlowRecordActivity.class);
        View list = flow.findViewById(R.id.rv_flow_record);
        text(list, "批销出库");
        text(list, "申领入库");
        text(list, "-2");
    }

    private static BookSellActivity sellScreen(BooksActivity books) {
        click(books.findViewById(R.id.tv_sell_manage));
        click(next(BookSellManagerActivity.class).findViewById(R.id.iv_send_book));
        return next(BookSellActivity.class);
    }

    private static void tick(BookSellActivity sell, String className, String student) {
        View classes = sell.findViewById(R.id.rv_class);
        click(row(text(classes, className)).findViewById(R.id.tv_expand));
        click(row(text(classes, student)));
    }

    /** Picks a book of the stock in the popup. */
    private static void addBook(BookSellActivity sell, String book) {
        click(sell.findViewById(R.id.rl_add_book));
        click(row(text(decor(sell), book)));
        click(decor(sell).findViewById(R.id.tv_yes));
    }

    private static int stock(int stockId) {
        synchronized (server.state()) {
            return server.state().byId("bookStock", stockId).get("entityStockCount").getAsInt();
        }
    }

    @Test
    public void sellingABookLowersTheStockAndTheSellManagerShowsTheRecord() {
        BooksActivity books = myBooks();
        BookSellActivity sell = sellScreen(books);
        tick(sell, "韩语入门班", "陈静");
        addBook(sell, "延世韩国语1");
        click(sell.findViewById(R.id.tv_submit));
        waitForToast("发放成功");
        assertEquals(4, stock(2));
        click(books.findViewById(R.id.iv_sell_manage));
        BookSellManagerActivity manager = next(BookSellManagerActivity.class);
        click(row(text(manager.findViewById(R.id.rv_sell_record), "陈静")).findViewById(R.id.tv_detail));
        text(decor(manager), "延世韩国语1");
        text(decor(manager), "1本");
    }

    @Test
    public void sellingWantsAStudentWarnsOfARepeatAndStopsAtTheStock() {
        BooksActivity books = myBooks();
        BookSellActivity sell = sellScreen(books);
        View submit = sell.findViewById(R.id.tv_submit);
        addBook(sell, "新标准日本语初级上");
        click(submit);
        waitForToast("请至少选择一个学生");
        tick(sell, "日语N2精品班", "李雷");
        pause(1100);
        click(submit);
        text(decor(sell), "李雷 已领取过《新标准日本语初级上》");
        click(decor(sell).findViewById(R.id.tv_cancel));
        assertEquals(8, stock(1));
        pause(1100);
        click(submit);
        text(decor(sell), "已领取过");
        click(decor(sell).findViewById(R.id.tv_yes));
        waitForToast("发放成功");
        assertEquals(7, stock(1));
        synchronized (server.state()) {
            server.state().byId("bookStock", 4).addProperty("entityStockCount", 2);
        }
        sell = sellScreen(books);
        click(row(text(sell.findViewById(R.id.rv_class), "日语N2精品班")).findViewById(R.id.tv_class_name));
        addBook(sell, "韩语词汇入门");
        click(sell.findViewById(R.id.tv_submit));
        waitForToast("《韩语词汇入门》库存不足，剩余2本");
    }
}
