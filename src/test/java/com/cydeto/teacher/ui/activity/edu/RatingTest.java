package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cydeto.teacher.R;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The ratings the students gave their classes' courses. The app opens them from the main screen's
 * function list (issue 3, not yet built), so the test opens their route as that list does.
 */
public class RatingTest extends CourseTestCase {

    @Test
    public void aClassRatingsAreSummedUpFilteredByLevelAndAnotherClassIsPicked() {
        Activity main = loginAsTeacher();
        Routers.open(main, "cydeto_teacher://rating");
        RatingActivity rating = next(RatingActivity.class);
        RecyclerView list = rating.findViewById(R.id.rv_teacher_rating);
        waitFor("the ratings of 日语N2精品班", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("日语N2精品班", text(rating, R.id.tv_current_class));
        assertEquals("8.0", text(rating, R.id.tv_score));
        assertEquals("2", text(rating, R.id.tv_five_count));
        assertEquals("4人已评价，2人未评价", text(rating, R.id.tv_rating_count));

        tap(rating, "差评(1)");
        waitFor("the bad one", () -> list.getAdapter().getItemCount() == 1 && find(rating, "节奏有点快，跟不上") != null);

        click(rating.findViewById(R.id.tv_current_class));
        tap(rating, "韩语入门班");
        waitFor("the ratings of 韩语入门班", () -> find(rating, "板书很好看") != null);
        assertEquals("韩语入门班", text(rating, R.id.tv_current_class));
        assertEquals("1", text(rating, R.id.tv_four_count));
    }
}
