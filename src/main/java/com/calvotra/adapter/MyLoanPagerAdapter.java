package com.calvotra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvotra.base.BaseFragment;

import java.util.List;

/**
 * 我的借款: 申请中 / 已完成 两页
 */
public class MyLoanPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"申请中", "已完成"};
    private List<BaseFragment> list;

    public MyLoanPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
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
