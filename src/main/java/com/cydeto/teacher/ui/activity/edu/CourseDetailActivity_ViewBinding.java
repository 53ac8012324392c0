/*
 * Looks up eighteen views of a CourseDetailActivity's layout by id, stores each one into the
 * matching field of the activity, and clears them all again in unbind. The one-argument
 * constructor searches the whole window, so it works only after the activity's content view has
 * been set. unbind may be called only once per binding.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydeto.teacher.R;
import com.cydeto.teacher.view.NoScrollViewPager;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private CourseDetailActivity target;

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Delegates using the window's decor view, the root of the whole window hierarchy, so
        // every id in the activity's layout can be reached from it.
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing under source or
        // the view is not of the given class. A layout that drops or retypes one of these views
        // therefore fails at binding time rather than later.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        // vp_course must be declared in the layout as the project's NoScrollViewPager or a
        // subclass, or this cast fails.
        target.vp_course = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vp_course'", NoScrollViewPager.class);
        target.tv_course_content = Utils.findRequiredViewAsType(source, R.id.tv_course_content, "field 'tv_course_content'", TextView.class);
        target.tv_course_attendance = Utils.findRequiredViewAsType(source, R.id.tv_course_attendance, "field 'tv_course_attendance'", TextView.class);
        target.tv_course_date = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tv_course_date'", TextView.class);
        target.tv_course_week = Utils.findRequiredViewAsType(source, R.id.tv_course_week, "field 'tv_course_week'", TextView.class);
        target.tv_course_type = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tv_course_type'", TextView.class);
        target.iv_course_state = Utils.findRequiredViewAsType(source, R.id.iv_course_state, "field 'iv_course_state'", ImageView.class);
        target.tv_course_state = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tv_course_state'", TextView.class);
        target.tv_course_time = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tv_course_time'", TextView.class);
        target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ll_start_class = Utils.findRequiredViewAsType(source, R.id.ll_start_class, "field 'll_start_class'", LinearLayout.class);
        target.tv_run_time = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tv_run_time'", TextView.class);
        target.tv_course_rating = Utils.findRequiredViewAsType(source, R.id.tv_course_rating, "field 'tv_course_rating'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // Makes a second unbind an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views. The activity must not
        // use these fields after unbind.
        target.iv_back = null;
        target.tv_edit = null;
        target.vp_course = null;
        target.tv_course_content = null;
        target.tv_course_attendance = null;
        target.tv_course_date = null;
        target.tv_course_week = null;
        target.tv_course_type = null;
        target.iv_course_state = null;
        target.tv_course_state = null;
        target.tv_course_time = null;
        target.tv_course_name = null;
        target.tv_teacher_name = null;
        target.tv_language = null;
        target.tv_address = null;
        target.ll_start_class = null;
        target.tv_run_time = null;
        target.tv_course_rating = null;
    }
}
