package com.calvotra.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvotra.base.BaseFragment;

import java.util.List;

/**
 * One page per notice list.
 */
public class NotificationListAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> list;

    public NotificationListAdapter(FragmentManager fm, List<BaseFragment> list) {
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
}
