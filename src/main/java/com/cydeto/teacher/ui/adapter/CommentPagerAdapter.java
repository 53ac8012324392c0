package com.cydeto.teacher.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The application manager's pages: the same pager as the class tab's, one fragment per page in the list's order.
 */
public class CommentPagerAdapter extends ClassViewPagerAdapter {

    public CommentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
