/*
 * Reuses NotificationListAdapter's fragment paging for the loan screen and supplies two tab
 * titles.
 */
package com.calvotra.adapter;

import android.support.v4.app.FragmentManager;

import com.calvotra.base.BaseFragment;

import java.util.List;

/**
 * 我的借款: 申请中 / 已完成 两页
 */
public class MyLoanPagerAdapter extends NotificationListAdapter {
    private static final String[] TITLES = {"申请中", "已完成"};

    public MyLoanPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm, list);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 (申请中) and 1 (已完成) have titles, so the fragment list must follow that
        // order.
        return TITLES[position];
    }
}
