/*
 * First-run guide built on a four-page ViewPager with a row of four dot indicators. The selected
 * page's dot shows point2 and the others show point1. The start button stays hidden until the last
 * page (index 3) is selected. Tapping it opens HomeActivity, finishes the guide through AppManager
 * and stores isFirstRun as true. The activity registers itself with AppManager on creation so it
 * can be finished that way.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.calvotra.R;
import com.calvotra.adapter.CommonViewpagerAdapter;
import com.calvotra.base.BaseActivity;
import com.calvotra.utils.AppManager;
import com.calvotra.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private ViewPager viewPager;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    /**
     * One dot per page; the array index matches the page index.
     */
    private ImageView [] imageView=new ImageView[4];
    private List<View> list;
    private CommonViewpagerAdapter adapter;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        changeStatusIconColor(true);
        AppManager.getAppManager().addActivity(this);
        button= (Button)findViewById(R.id.logo_button);
        // Hidden at start; onPageSelected shows it only on page 3.
        button.setVisibility(View.GONE);
        initViewPager();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(HomeActivity.class);
                AppManager.getAppManager().finishActivity(GuideActivity.this);
                // Written only when the user taps through from the last page.
                SharedPreferenceUtils.putValue(mContext, "isFirstRun", true);
            }
        });
    }

    private void initViewPager() {
        viewPager=(ViewPager)findViewById(R.id.lead_viewpager);
        LayoutInflater l=LayoutInflater.from(this);
        // Inflated with a null parent, so each layout root's layout_ attributes are not applied;
        // the adapter attaches the views later.
        view1=l.inflate(R.layout.infaule_lead_viewpager_1, null);
        view2=l.inflate(R.layout.infaule_lead_viewpager_2, null);
        view3=l.inflate(R.layout.infaule_lead_viewpager_3, null);
        view4=l.inflate(R.layout.infaule_lead_viewpager_4, null);
        list = new ArrayList<View>();
        list.add(view1);
        list.add(view2);
        list.add(view3);
        list.add(view4);
        adapter= new CommonViewpagerAdapter(list);
        viewPager.setAdapter(adapter);
        initPoints();
    }
    private void initPoints(){
        imageView[0]=(ImageView)findViewById(R.id.im_point1);
        imageView[1]=(ImageView)findViewById(R.id.im_point2);
        imageView[2]=(ImageView)findViewById(R.id.im_point3);
        imageView[3]=(ImageView)findViewById(R.id.im_point4);
        // Page 0 is shown first, so its dot starts highlighted.
        imageView[0].setImageResource(R.drawable.point2);
        imageView[1].setImageResource(R.drawable.point1);
        imageView[2].setImageResource(R.drawable.point1);
        imageView[3].setImageResource(R.drawable.point1);
        viewPager.setOnPageChangeListener(this);
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }
    @Override
    public void onPageSelected(int arg0) {
        // Resets every dot before highlighting the selected one, so only one dot is ever
        // highlighted.
        for (int i = 0; i < imageView.length; i++) {
            imageView[i].setImageResource(R.drawable.point1);
        }
        imageView[arg0].setImageResource(R.drawable.point2);
        if(arg0>3){
            readyGo(SplashActivity2.class);
            AppManager.getAppManager().finishActivity(this);
        }
        // For example, swiping to page 3 shows the button, and swiping back to page 2 hides it
        // again.
        if(arg0==3){
            button.setVisibility(View.VISIBLE);
        }
        else{
            button.setVisibility(View.GONE);
        }
    }
}
