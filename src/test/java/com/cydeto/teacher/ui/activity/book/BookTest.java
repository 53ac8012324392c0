/*
 * Drives the book screens (stock list, flow record, selling and applications) and compares them
 * with seeded server records. text polls a view tree until find meets a shown TextView containing
 * the text. row climbs from a matched view to its list item, so that buttons in the same row can
 * be tapped. stock and purpose read server state under its lock, which lets a test check, for
 * example, a stock count before and after a sale.
 */
package com.cydeto.teacher.ui.activity.book;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.AppTestCase;
import com.google.gson.JsonObject;
import com.cydeto.teacher.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The book screens open from the function centre's "my books", so these tests open its
 * route from main as the app does. A tall screen keeps every row of the lists laid out.
 */
@Config(qualifiers = "h1600dp")
public class BookTest extends AppTestCase {

    private static BooksActivity myBooks() {
        return fromFunctionCentre(R.id.ll_my_books, BooksActivity.class);
    }

    /** The first view under root showing text (a row's text when root is a list). */
    private static View text(View root, String text) {
        View[] found = new View[1];
        // Assigning inside the condition keeps the view found by the last poll, so the caller gets
        // it without a second search.
        waitFor("a view showing " + text, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View v, String text) {
        // A depth-first search that matches on "contains", so a short string such as "已领取过" also
        // matches a longer sentence; views that are not shown are skipped.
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
        // v must lie inside a RecyclerView: the climb stops at the child whose parent is the list,
        // which is the item view.
        return v;
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void myBooksListsTheStockAndABookOpensItsFlowRecord() {
        BooksActivity books = myBooks();
        text(books.findViewById(R.id.rv_apply_record), "延世韩国语1");
        // The seeded stock gives three rows in the list.
        assertEquals(3, ((RecyclerView) books.findViewById(R.id.rv_apply_record)).getAdapter().getItemCount());
        text(books.findViewById(R.id.tv_history_book), "历史图书（1）");
        click(books.findViewById(R.id.rl_history_record));
        text(next(HistoryBookActivity.class).findViewById(R.id.rv_history_book), "日语N2真题练习");
        // The flow-record button is found in the row that holds the book's title.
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
        // A class's students are only listed once its row is expanded; tapping a student's row
        // then picks that student.
        click(row(text(classes, className)).findViewById(R.id.tv_expand));
        click(row(text(classes, student)));
    }

    /** Picks a book of the stock in the popup. */
    private static void addBook(BookSellActivity sell, String book) {
        click(sell.findViewById(R.id.rl_add_book));
        click(row(text(decor(sell), book)));
        // The popup's yes button confirms the book that was picked.
        click(decor(sell).findViewById(R.id.tv_yes));
    }

    private static int stock(int stockId) {
        // The state object is locked while it is read, because the server may be writing it from
        // its own thread.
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
        // One copy sold to one student must leave stock record 2 at 4.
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
        // A book with no student picked is refused before any request is sent.
        waitForToast("请至少选择一个学生");
        tick(sell, "日语N2精品班", "李雷");
        pause(1100);
        click(submit);
        // This student already has the book, so a warning names them. Cancelling leaves stock
        // record 1 at 8, and confirming on a second submit sells one copy, taking it to 7.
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
            // Setting stock record 4 to 2 lets the next sale, made for the class picked by its
            // name, exceed the stock, so the error must name the 2 copies left.
            server.state().byId("bookStock", 4).addProperty("entityStockCount", 2);
        }
        sell = sellScreen(books);
        click(row(text(sell.findViewById(R.id.rv_class), "日语N2精品班")).findViewById(R.id.tv_class_name));
        addBook(sell, "韩语词汇入门");
        click(sell.findViewById(R.id.tv_submit));
        waitForToast("《韩语词汇入门》库存不足，剩余2本");
    }

    private static BookApplyManagerActivity applyManager(BooksActivity books) {
        click(books.findViewById(R.id.tv_apply_manage));
        return next(BookApplyManagerActivity.class);
    }

    /** The list of the manager's tab i, as the pager shows it (under the tag that the pager gives its pages). */
    private static View page(BookApplyManagerActivity manager, int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; a page the
        // pager has not created is not found, and getView then fails.
        Fragment page = manager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_apply_manage + ":" + i);
        return page.getView().findViewById(R.id.rv_apply_record);
    }

    /**
     * Sets the first wheel (tag "options1") to the option index and confirms through the view
     * tagged "submit".
     */
    private static void options(Activity a, int id, int option) {
        click(a.findViewById(id));
        ((NumberPicker) decor(a).findViewWithTag("options1")).setValue(option);
        click(decor(a).findViewWithTag("submit"));
    }

    @Test
    public void anApplicationForPickedBooksShowsInTheManager() {
        BooksActivity books = myBooks();
        click(applyManager(books).findViewById(R.id.iv_add_apply));
        ApplyBookActivity apply = next(ApplyBookActivity.class);
        click(apply.findViewById(R.id.rl_add_book));
        PickBookActivity pick = next(PickBookActivity.class);
        View yes = pick.findViewById(R.id.tv_yes);
        text(pick.findViewById(R.id.rv_books), "新标准日本语初级下");
        click(yes);
        // Confirming with no book picked is refused.
        waitForToast("请至少选择一本书");
        click(row(text(pick.findViewById(R.id.rv_books), "新标准日本语初级下")));
        pause(1100);
        click(yes);
        // The pick screen's result is handed back to the apply screen by hand, using the result
        // code and intent that the pick screen set.
        shadowOf(apply).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        click(apply.findViewById(R.id.rl_branch_school));
        click(row(text(decor(apply), "北京总校")));
        options(apply, R.id.rl_class_category, 1);
        click(apply.findViewById(R.id.rl_use_date));
        // The date picker is confirmed with the date it already shows.
        click(decor(apply).findViewWithTag("submit"));
        type(apply, R.id.et_purpose, "新学期教材");
        click(apply.findViewById(R.id.tv_submit));
        // The picked book's quantity starts at 0, and the application is refused until its number
        // field is set.
        waitForToast("申请数量不能为0，请检查");
        ((TextView) row(text(apply.findViewById(R.id.rv_books), "新标准日本语初级下")).findViewById(R.id.et_number)).setText("6");
        pause(1100);
        click(apply.findViewById(R.id.tv_submit));
        waitForToast("申领成功");
        BookApplyManagerActivity manager = applyManager(books);
        // The new application must appear on both tab 0 and tab 1.
        text(page(manager, 0), "新学期教材");
        text(page(manager, 1), "新学期教材");
    }

    /** Opens the more-actions of the record whose purpose is shown, and lets it hear what it may do. */
    private static void more(BookApplyManagerActivity manager, String purpose) {
        click(row(text(page(manager, 0), purpose)).findViewById(R.id.iv_more));
        pause(500);
    }

    private static String purpose(int applyId) {
        synchronized (server.state()) {
            JsonObject apply = server.state().byId("bookApplies", applyId);
            // Returns null once the application has been removed, which the recall test waits for.
            return apply == null ? null : apply.get("purpose").getAsString();
        }
    }

    @Test
    public void theManagerShowsRecordsByStateAndEditsOne() {
        BookApplyManagerActivity manager = applyManager(myBooks());
        text(page(manager, 0), "日语N2精品班下册");
        // Six records on tab 0 and one on the rejected tab (index 3), as seeded.
        assertEquals(6, ((RecyclerView) page(manager, 0)).getAdapter().getItemCount());
        click(text(manager.findViewById(R.id.indicator), "已驳回"));
        text(page(manager, 3), "该教材已停用");
        assertEquals(1, ((RecyclerView) page(manager, 3)).getAdapter().getItemCount());
        more(manager, "日语N2精品班下册");
        click(decor(manager).findViewById(R.id.tv_edit));
        ApplyBookActivity edit = next(ApplyBookActivity.class);
        text(edit.findViewById(R.id.tv_branch_school), "北京总校");
        type(edit, R.id.et_purpose, "日语N2精品班下册（加印）");
        click(edit.findViewById(R.id.tv_submit));
        waitForToast("修改成功");
        assertEquals("日语N2精品班下册（加印）", purpose(6));

        // The screen turns at once after the tap, while the tab's list is still loading.
        ActivityController<BookApplyManagerActivity> turned = Robolectric.buildActivity(BookApplyManagerActivity.class, manager.getIntent()).setup();
        // The rotated manager is built from the same intent, so it loads the same records as the
        // first one.
        View rejected = text(turned.get().findViewById(R.id.indicator), "已驳回");
        // crashes collects what is thrown while the block runs; the rotation must throw nothing,
        // and the recreated screen must still list the single rejected record.
        assertEquals(Collections.emptyList(), crashes(() -> {
            rejected.performClick();
            turned.recreate();
            text(page(turned.get(), 3), "该教材已停用");
            pause(1000);
        }));
        assertEquals(1, ((RecyclerView) page(turned.get(), 3)).getAdapter().getItemCount());
    }

    @Test
    public void moreActionsFollowWhatTheServerAllows() {
        BookApplyManagerActivity manager = applyManager(myBooks());
        more(manager, "韩语词汇");
        click(decor(manager).findViewById(R.id.tv_recall));
        // The server refuses to recall an application that has been partly issued, and the app
        // shows that refusal; recalling application 6 removes it from server state only after
        // confirming.
        waitForToast("改申请已经发放部分，不可撤回");
        click(decor(manager).findViewById(R.id.tv_cancel));
        more(manager, "日语N2精品班下册");
        click(decor(manager).findViewById(R.id.tv_recall));
        text(decor(manager), "确定撤回该申请吗");
        click(decor(manager).findViewById(R.id.tv_yes));
        waitFor("the recall", () -> purpose(6) == null);
        pause(1100);
        click(text(manager.findViewById(R.id.indicator), "已驳回"));
        click(row(text(page(manager, 3), "法语周末班新教材")).findViewById(R.id.iv_more));
        pause(500);
        click(decor(manager).findViewById(R.id.tv_edit));
        // A rejected record submitted more than 24 hours ago cannot be edited, and the app shows
        // the server's message.
        waitForToast("您已提交申请24小时，不能进行编辑");
    }
}
