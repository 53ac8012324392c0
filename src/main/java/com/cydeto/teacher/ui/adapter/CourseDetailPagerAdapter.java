package com.cydeto.teacher.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The pages of the course detail: the same pager as the class tab's, one fragment per page in the list's order.
 */
public class CourseDetailPagerAdapter extends ClassViewPagerAdapter {

    public CourseDetailPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
