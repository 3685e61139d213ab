/*
 * Covers the monthly tax confirmation screens against the StubServer with the demo session. In the
 * Kotlin list, the newest month is unconfirmed, so its row shows the confirm buttons. Confirming
 * through the dialog updates the server's statements table, then the list item, and that hides the
 * buttons. A stale token leaves the list hidden behind the no-data view with a toast, and the Java
 * page shows one fixed demo company.
 */
package com.calvotra.tax;

import com.calvotra.StandIn;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.CompanyTaxConfirmActivity;
import com.calvotra.activity.ConfirmTaxActivity;
import com.calvotra.bean.TaxInfoEntity;
import com.calvotra.entity.CompanyTaxConfirmEntity;
import com.calvotra.util.SpUtil;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Monthly tax confirmation: confirming a month sets its is_confirm; a refused session shows no list; the Java page is a demo. */
@RunWith(AppTestRunner.class)
public class TaxConfirmTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Tax.login();
    }

    @Test
    public void confirmingAMonthSetsIsConfirm() throws Exception {
        CompanyTaxConfirmActivity a = Robolectric.setupActivity(CompanyTaxConfirmActivity.class);
        ListView list = a.findViewById(R.id.mCompanyList);
        // The adapter is set only after the list reply.
        StandIn.await(() -> list.getAdapter() != null);
        // newest first: 2020-02 is not confirmed yet, so its buttons show
        CompanyTaxConfirmEntity.DataBean feb = (CompanyTaxConfirmEntity.DataBean) list.getAdapter().getItem(0);
        assertEquals("2020-02", feb.getNashui_time());
        assertEquals("4344.40", feb.getTotal());
        // getView builds a fresh row from the item, so its visibility follows the item's current
        // is_confirm.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mButtonLL).getVisibility());
        row.findViewById(R.id.commit_btn).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The commit button asks first; only the dialog's positive button sends the confirmation.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's record is checked first; the second wait covers the list item catching up
        // with it.
        StandIn.await(() -> confirmed("2020-02") == 1);
        StandIn.await(() -> ((CompanyTaxConfirmEntity.DataBean) list.getAdapter().getItem(0)).getIs_confirm() == 1);
        // With is_confirm at 1, a freshly built row hides its buttons.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.mButtonLL).getVisibility());
    }

    private static int confirmed(String period) {
        // Scans the server's statements rows for company 1 and the given period and returns that
        // row's confirmed flag.
        for (JsonElement s : StandIn.table("statements"))
            if (s.getAsJsonObject().get("companyId").getAsInt() == 1 && s.getAsJsonObject().get("period").getAsString().equals(period))
                return s.getAsJsonObject().get("confirmed").getAsInt();
        // -1 means no row matched, so a wait for 1 keeps going.
        return -1;
    }

    @Test
    public void aRefusedSessionShowsNoList() throws Exception {
        // The server does not accept this token, though the token id is left valid.
        SpUtil.INSTANCE.put("TOKEN", "stale");
        CompanyTaxConfirmActivity a = Robolectric.setupActivity(CompanyTaxConfirmActivity.class);
        StandIn.await(() -> a.findViewById(R.id.mNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.mCompanyList).getVisibility());
        // Only that an error message appeared is checked, not its text.
        assertTrue(Tax.toast().length() > 0);
    }

    @Test
    public void theJavaVersionIsADemoPage() {
        ConfirmTaxActivity a = Robolectric.setupActivity(ConfirmTaxActivity.class);
        // The demo notice toast is already showing once the page has opened.
        assertEquals("该页面为演示页面", Tax.toast());
        ListView list = a.findViewById(R.id.listview);
        // The list holds a single fixed demo company.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("示例商贸集团", ((TaxInfoEntity) list.getAdapter().getItem(0)).getCompanyName());
    }
}
