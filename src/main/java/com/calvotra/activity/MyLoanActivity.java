/*
 * Shows the user's loans as two pages in a ViewPager under a title bar. The first page holds the
 * loans still being applied for and the second the completed ones.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.adapter.MyLoanPagerAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseFragment;
import com.calvotra.fragment.MyLoanApplyingFragment;
import com.calvotra.fragment.MyLoanCompletedFragment;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyLoanActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MyLoanPagerAdapter adapter;
    private final static String [] CHANNELS = new String[]{"申请中","已完成"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * The order of this list sets the page index: 0 is the applying page and 1 is the completed
     * page.
     */
    private List<BaseFragment> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_loan);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        titleBar.setTitle("我的借款");
        titleBar.setLeftClickFinish(this);

        list.add(new MyLoanApplyingFragment());
        list.add(new MyLoanCompletedFragment());
        // The adapter pages through the fragments in the list, using the activity's support
        // fragment manager.
        adapter = new MyLoanPagerAdapter(getSupportFragmentManager(),list);
        viewpager.setAdapter(adapter);

    }
}
