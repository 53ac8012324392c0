package com.cydeto.teacher.ui.activity.edu;

import android.app.Activity;
import android.content.Intent;

import com.cydeto.teacher.R;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The class screens (issue 5, not yet built) open these: the test opens their routes as they do. */
public class LocationTest extends CourseTestCase {

    static Intent picked(Activity from, String route, Class<? extends Activity> screen, String row) {
        Routers.openForResult(from, "cydeto_teacher://" + route, 1);
        Activity picker = next(screen);
        tap(picker, row);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void aBaseIsShownOnTheMapAndABaseAClassroomAndACycleArePicked() {
        Activity main = loginAsTeacher();
        Routers.open(main, "cydeto_teacher://school_location?longitude=121.4998&latitude=31.2397&schoolName=东区校区");
        SchoolLocationActivity map = next(SchoolLocationActivity.class);
        waitFor("the distance", () -> text(map, R.id.tv_distance).equals("距您2.7公里"));
        assertEquals("教学地点:  东区校区", text(map, R.id.tv_address));
        assertEquals(2, picked(main, "select_location?classId=201", SelectLocationActivity.class, "东区校区").getIntExtra("teacherBaseId", 0));
        assertEquals(21, picked(main, "select_class_room?teachbaseId=2", SelectClassRoomActivity.class, "C305").getIntExtra("classRoomId", 0));

        Routers.openForResult(main, "cydeto_teacher://edit_course_cycle?cycle=每周六", 1);
        EditCourseCycleActivity cycle = next(EditCourseCycleActivity.class);
        assertEquals("每周六", text(cycle, R.id.et_cycle));
        on(cycle, R.id.iv_clear);
        type(cycle, R.id.et_cycle, "每周日");
        on(cycle, R.id.tv_finish);
        assertEquals("每周日", shadowOf(cycle).getResultIntent().getStringExtra("cycle"));
    }
}
