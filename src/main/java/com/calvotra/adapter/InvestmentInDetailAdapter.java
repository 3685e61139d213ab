package com.calvotra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 投资详细: 项目信息 / 风控措施 两页
 */
public class InvestmentInDetailAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"项目信息", "风控措施"};
    private List<Fragment> list;

    public InvestmentInDetailAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
