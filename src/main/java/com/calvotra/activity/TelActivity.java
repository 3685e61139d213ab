/*
 * Shows the service hotline from the service_phone string and lets the user dial it. The title bar
 * background and the status bar are both tinted financing_red.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;
import com.githang.statusbar.StatusBarCompat;
import com.calvotra.util.Utils;

/**
 * 联系我们: 客服热线, 点击拨号
 */
public class TelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("联系我们");
        titleBar.setLeftClickFinish(this);
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        // Same colour as the title bar background, so the top of the screen is one solid band.
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
        ((TextView) findViewById(R.id.phone_tv)).setText(getString(R.string.service_phone));
        findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the same service_phone number filled in;
                // the user still places the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone))));
            }
        });
    }
}
