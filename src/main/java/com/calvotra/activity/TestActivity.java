/*
 * Hosts one NotificationListFragment in the fragmentFM container. The fragment receives the
 * accountant notification type code under the "type" argument key. It is added in onCreate with a
 * plain commit and no back stack entry.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.calvotra.R;
import com.calvotra.enums.NotificationTypeEnum;
import com.calvotra.fragment.NotificationListFragment;

public class TestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        FrameLayout fragmentFM=findViewById(R.id.fragmentFM);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", NotificationTypeEnum.ACCOUNTANT_NOTIFICATION.getType());
        NotificationListFragment fragment1 = new NotificationListFragment();
        // Arguments are attached before the fragment is added, so they are available when the
        // fragment is created.
        fragment1.setArguments(bundle1);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The container is addressed by its id; the FrameLayout looked up above is not passed to
        // the transaction.
        transaction.add(R.id.fragmentFM, fragment1);
        transaction.commit();
    }
}
