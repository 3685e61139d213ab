/*
 * Shows the title, content and date of one notification, all taken from the extras of the
 * launching intent. It also offers a back button and a consult button. The consult button is
 * hidden when the notification is a system notification, and when shown it opens the contact
 * screen.
 */
package com.calvotra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.enums.NotificationTypeEnum;
import com.calvotra.widget.CommonTitleBar;

public class NotificationDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.consulting_consulting_btn)
    Button consultingConsultingBtn;
    @BindView(R.id.notification_title_tv)
    TextView notificationTitleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.push_time_tv)
    TextView pushTimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle("通知详情");
        Intent intent = getIntent();
        notificationTitleTv.setText(intent.getStringExtra("title"));
        contentTv.setText(intent.getStringExtra("content"));
        pushTimeTv.setText(intent.getStringExtra("date"));
        // The type defaults to 0 when the extra is missing. The button is hidden only when the
        // type equals the system notification's value.
        int type = intent.getIntExtra("type",0);
        if (type == NotificationTypeEnum.SYSTEM_NOTIFICATION.getType()){
            consultingConsultingBtn.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.back_list_btn, R.id.consulting_consulting_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_list_btn:
                // The back button behaves exactly like the system back action.
                onBackPressed();
                break;
            case R.id.consulting_consulting_btn:
                Bundle data = new Bundle();
                // This is the same extra that the points screen passes when it opens
                // ContactActivity.
                data.putInt("identityType",1);
                readyGo(ContactActivity.class, data);
                break;
        }
    }
}
