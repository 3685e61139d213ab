/*
 * Shows notifications on two pages of a ViewPager, one for system notifications and one for
 * accountant notifications. Both pages are NotificationListFragment instances that differ only in
 * the "type" argument they receive. Two header blocks act as a tab strip. Tapping a block moves
 * the pager to its page. Selecting a page, by tapping or swiping, recolors the header text and
 * underline to mark the active page.
 */
package com.calvotra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.adapter.NotificationListAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseFragment;
import com.calvotra.enums.NotificationTypeEnum;
import com.calvotra.fragment.NotificationListFragment;
import com.calvotra.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private TextView mSystemNotificationTV;
    private TextView mAccountantNotificationTV;
    private LinearLayout mAccountantNotificationLL;
    private LinearLayout mSystemNotificationLL;
    private View mAccountantNotificationLine;
    private View mSystemNotificationLine;
    private NotificationListAdapter adapter;
    private final static String[] CHANNELS = new String[]{"系统通知", "会计通知消息"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<BaseFragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mSystemNotificationTV = (TextView)findViewById(R.id.mSystemNotificationTV);
        mAccountantNotificationTV = (TextView)findViewById(R.id.mAccountantNotificationTV);
        mAccountantNotificationLine = findViewById(R.id.mAccountantNotificationLine);
        mSystemNotificationLine = findViewById(R.id.mSystemNotificationLine);
        mAccountantNotificationLL = (LinearLayout)findViewById(R.id.mAccountantNotificationLL);
        mSystemNotificationLL = (LinearLayout)findViewById(R.id.mSystemNotificationLL);
        mSystemNotificationLL.setOnClickListener(this);
        mAccountantNotificationLL.setOnClickListener(this);
        titleBar.setTitle("消息");
        titleBar.setLeftClickFinish((Activity) this);

        // Each fragment gets its own Bundle. setArguments keeps the Bundle it is given, so reusing
        // one Bundle would change the first fragment's type as well.
        Bundle bundle = new Bundle();
        bundle.putInt("type", NotificationTypeEnum.SYSTEM_NOTIFICATION.getType());
        NotificationListFragment systemNotificationListFragment = new NotificationListFragment();
        systemNotificationListFragment.setArguments(bundle);
        // The system fragment is added first, so it sits at page index 0.
        list.add(systemNotificationListFragment);

        bundle = new Bundle();
        bundle.putInt("type", NotificationTypeEnum.ACCOUNTANT_NOTIFICATION.getType());
        NotificationListFragment accountantNotificationListFragment = new NotificationListFragment();
        accountantNotificationListFragment.setArguments(bundle);
        list.add(accountantNotificationListFragment);


        // The order of the fragments must match the header blocks, with system at index 0 and
        // accountant at index 1.
        adapter = new NotificationListAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(adapter);
        // Only onPageSelected does any work. The other two callbacks are left empty.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The active tab gets red text and a red underline, and the other tab gets black
                // text and a transparent line. The colors change only on selection, so the look
                // before the first change comes from the layout.
                if (position == 0){
                    mSystemNotificationTV.setTextColor(ContextCompat.getColor(NotificationListActivity.this,R.color.bg_red));
                    mAccountantNotificationTV.setTextColor(ContextCompat.getColor(NotificationListActivity.this,android.R.color.black));
                    mSystemNotificationLine.setBackgroundColor(ContextCompat.getColor(NotificationListActivity.this,R.color.bg_red));
                    mAccountantNotificationLine.setBackgroundColor(ContextCompat.getColor(NotificationListActivity.this,android.R.color.transparent));
                }else {
                    mAccountantNotificationTV.setTextColor(ContextCompat.getColor(NotificationListActivity.this,R.color.bg_red));
                    mSystemNotificationTV.setTextColor(ContextCompat.getColor(NotificationListActivity.this,android.R.color.black));
                    mSystemNotificationLine.setBackgroundColor(ContextCompat.getColor(NotificationListActivity.this,android.R.color.transparent));
                    mAccountantNotificationLine.setBackgroundColor(ContextCompat.getColor(NotificationListActivity.this,R.color.bg_red));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mAccountantNotificationLL:

                // Index 1 is the accountant fragment added second in init.
                viewpager.setCurrentItem(1);
                break;
            case R.id.mSystemNotificationLL:
                viewpager.setCurrentItem(0);
                break;
        }
    }
}
