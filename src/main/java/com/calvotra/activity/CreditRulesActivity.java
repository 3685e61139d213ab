/*
 * Static screen for the credit rules layout. It only binds the title bar, sets its title and makes
 * the back click finish the activity.
 */
package com.calvotra.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

public class CreditRulesActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_rules);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		titleBar.setLeftClickFinish(this);
		titleBar.setTitle("授信规则");
	}

}
