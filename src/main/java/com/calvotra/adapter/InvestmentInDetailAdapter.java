/*
 * Reuses NotificationListAdapter's fragment paging and only supplies the two tab titles.
 */
package com.calvotra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 投资详细: 项目信息 / 风控措施 两页
 */
public class InvestmentInDetailAdapter extends NotificationListAdapter {
    private static final String[] TITLES = {"项目信息", "风控措施"};

    public InvestmentInDetailAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 have a title, so the fragment list must hold the 项目信息 page first
        // and the 风控措施 page second.
        return TITLES[position];
    }
}
