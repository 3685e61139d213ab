/*
 * Shows the upload-materials layout under a 上传资料 title bar whose left button closes the screen;
 * onCreate does nothing else, so everything visible comes from activity_upload_material.
 */
package com.calvotra.activity;

import android.os.Bundle;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.widget.CommonTitleBar;

/**
 * 上传资料: 借款所需资料清单 (借款信息页的下一步)
 */
public class UploadMaterialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_material);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("上传资料");
        titleBar.setLeftClickFinish(this);
    }
}
