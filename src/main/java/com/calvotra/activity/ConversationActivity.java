/*
 * Opens a conversation screen titled from the "title" query parameter of the launching intent's
 * data Uri. It shows a transparent title bar with a black back arrow and, where supported, dark
 * status-bar icons.
 */
package com.calvotra.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class ConversationActivity extends AppCompatActivity {

    private Uri uri;
    private CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        // The intent must carry a data Uri that has a title parameter. If either is missing, the
        // next line throws NullPointerException.
        uri = getIntent().getData();
        String title = uri.getQueryParameter("title").toString();
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftClickFinish(this);
        titleBar.setTitle(title, R.color.black);
        titleBar.setBlackArrow();
        titleBar.noBackground();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. OR-ing it in keeps any flags
        // the decor view already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            if (decor != null) {
                int vis = decor.getSystemUiVisibility();
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(vis);
            }
        }
    }
}
