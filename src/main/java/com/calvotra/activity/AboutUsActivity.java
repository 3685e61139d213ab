/*
 * Sets up the about screen: a title bar titled 关于我们 whose left button closes the screen, and a
 * version label that puts "v" in front of the name from Utils.getLocalVersionName, so a name of
 * 2.1 shows as v2.1.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("关于我们");
        ((TextView) findViewById(R.id.version_tv)).setText("v" + Utils.getLocalVersionName(this));
    }
}
