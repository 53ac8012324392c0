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
}
