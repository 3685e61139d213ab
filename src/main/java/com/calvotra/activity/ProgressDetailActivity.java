/*
 * Shows a progress-detail layout under a title bar with a fixed title and a back action that
 * finishes the activity. It extends AppCompatActivity directly, so none of BaseActivity's helpers
 * are available here. Taps on the two bound text views reach onViewClicked, where both cases end
 * without any action.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class ProgressDetailActivity extends AppCompatActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBar.setTitle("进度详细");
        titleBar.setLeftClickFinish(this);
    }

    @OnClick({R.id.check_plan_tv, R.id.look_more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_plan_tv:
                break;
            case R.id.look_more_tv:
                break;
            default:
                break;
        }
    }
}
