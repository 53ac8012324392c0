package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.AppTestCase;
import com.cydeto.teacher.R;
import com.cydeto.teacher.ui.fragment.ClassFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ClassesTest extends AppTestCase {

    /** The class tab (issue 3 puts it in main's tabs; until then it goes into main's content frame here). */
    private static Activity classTab() {
        AppCompatActivity main = (AppCompatActivity) loginAsTeacher();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, ClassFragment.getInstance()).commitNow();
        return main;
    }

    /** Row i of the list, once the list has that many rows. */
    private static View row(Activity activity, int listId, int i) {
        View root = activity.getWindow().getDecorView();
        RecyclerView[] list = new RecyclerView[1];
        waitFor("row " + i, () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            list[0] = root.findViewById(listId);
            return list[0] != null && list[0].findViewHolderForAdapterPosition(i) != null;
        });
        return list[0].findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void classListsShowOpenedAndWaitingClassesAndAClassOpensItsInfo() {
        Activity main = classTab();
        assertEquals("日语N2精品班", text(row(main, R.id.rv_opened_class, 0), R.id.tv_class_name));
        assertEquals("学员:  3人", text(row(main, R.id.rv_opened_class, 0), R.id.tv_student_count));
        click(main.findViewById(R.id.tv_wait_open_class));
        View waiting = row(main, R.id.rv_wait_open_class, 0);
        assertEquals("法语周末班", text(waiting, R.id.tv_class_name));
        assertEquals("1/12", text(waiting, R.id.tv_student_count));
        click(waiting);
        ClassInfoActivity info = next(ClassInfoActivity.class);
        waitFor("class info", () -> text(info.getWindow().getDecorView(), R.id.tv_class_student_count).equals("1/12"));
    }
}
