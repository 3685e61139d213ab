package com.calvotra.services;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.InnovationServiceShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class ValueAddedTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Srv.login();
    }

    /** The shop lists the products; "I need" applies once, a second time is refused. */
    @Test
    public void innovationShopListsAndApplies() {
        InnovationServiceShopActivity shop = Robolectric.setupActivity(InnovationServiceShopActivity.class);
        ListView list = shop.findViewById(R.id.listview);
        Srv.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("商标注册", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("已有88人申请", ((TextView) row.findViewById(R.id.money_tv)).getText().toString());

        row.findViewById(R.id.check_btn).performClick();
        Srv.await(() -> "申请成功，顾问将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("商标注册", Srv.state("applications").get(1).getAsJsonObject().get("title").getAsString());
        row.findViewById(R.id.check_btn).performClick();
        Srv.await(() -> "您已申请该服务，顾问将尽快与您联系".equals(ShadowToast.getTextOfLatestToast()));
    }
}
