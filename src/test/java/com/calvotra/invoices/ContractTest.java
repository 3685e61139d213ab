/*
 * Walks the contract screens as the demo user. list() waits for an adapter, row() reads one field
 * of a row built directly, and confirmed() reads the isConfirm flag from the server's contracts
 * table. The main test goes from the list to the detail, confirms, receives the info screen's
 * result back on the detail, then opens the contact screen. The other tests cover the electronic
 * contracts list, an empty list and a refused session.
 */
package com.calvotra.invoices;

import com.calvotra.StandIn;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.ContractActivity;
import com.calvotra.activity.ContractDetailActivity;
import com.calvotra.activity.ElectronicContractActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contracts: ContractActivity -> ContractDetailActivity (confirm, contact), ElectronicContractActivity. */
@RunWith(AppTestRunner.class)
public class ContractTest extends AreaTest {

    private static ListView list(Activity a, int id) throws Exception {
        ListView lv = a.findViewById(id);
        StandIn.await(() -> lv.getAdapter() != null);
        return lv;
    }

    private static String row(ListView lv, int i, int id) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    private static int confirmed(int id) {
        // Contract id n is read from index n - 1, so id 2 is table entry 1. This relies on the
        // table being in id order starting at 1.
        return StandIn.table("contracts").get(id - 1).getAsJsonObject().get("isConfirm").getAsInt();
    }

    @Test
    public void listDetailAndConfirm() throws Exception {
        ContractActivity contracts = Robolectric.buildActivity(ContractActivity.class).setup().get();
        ListView lv = list(contracts, R.id.listview);
        assertEquals("工商年报代办协议", row(lv, 1, R.id.title_tv));
        assertEquals("合同未确认，待您确认", row(lv, 1, R.id.description_tv));
        // The detail button asks Android to start the detail screen, and follow() then builds that
        // screen from the intent.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.detail_btn).performClick();
        ContractDetailActivity detail = follow(contracts, ContractDetailActivity.class).get();
        TextView tv = detail.findViewById(R.id.tv);
        // The detail text arrives asynchronously. Waiting for the service period line makes sure
        // the contract has loaded before the confirm bar is checked.
        StandIn.await(() -> tv.getText().toString().contains("服务期：2020-03-01至2020-06-30"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.isConfirm_ll).getVisibility());

        while (shadowOf(detail).getNextStartedActivityForResult() != null) ; // the starts so far
        // The loop above drained the earlier starts, so the next started-for-result intent is the
        // one caused by this tap.
        click(detail.findViewById(R.id.confirm_tv));
        // Peek waits without consuming, so the following get still returns the intent whose target
        // is checked.
        StandIn.await(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        assertEquals(SystemInfoActivity.class.getName(),
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The server has marked contract 2 confirmed before the info screen returns its result.
        assertEquals(1, confirmed(2));
        // An OK result from the info screen makes the detail refresh: the confirm bar hides and
        // the signature line names the party.
        shadowOf(detail).receiveResult(new android.content.Intent(detail, SystemInfoActivity.class), Activity.RESULT_OK, null);
        StandIn.await(() -> detail.findViewById(R.id.isConfirm_ll).getVisibility() == View.GONE);
        assertTrue(tv.getText().toString().contains("乙方（签字、盖章）：陈明"));

        click(detail.findViewById(R.id.contact_tv));
        // The contact screen is started with identityType 1.
        assertEquals(1, follow(detail, ContactActivity.class).get().getIntent().getIntExtra("identityType", 0));
    }

    @Test
    public void electronicContractsList() throws Exception {
        ListView lv = list(Robolectric.buildActivity(ElectronicContractActivity.class).setup().get(), R.id.mContactList);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("2020年度代理记账及纳税申报服务", row(lv, 0, R.id.description_tv));
    }

    @Test
    public void noContractsAndARefusedReply() throws Exception {
        signInAs("13900000000");
        ContractActivity none = Robolectric.buildActivity(ContractActivity.class).setup().get();
        // The new user has no contracts, so the list screen shows its no-data layout.
        StandIn.await(() -> none.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        SpUtil.INSTANCE.put("TOKEN", "expired");
        ContractActivity refused = Robolectric.buildActivity(ContractActivity.class).setup().get();
        // With an expired token the list screen finishes itself and starts the info screen with
        // the server's message as its reason.
        StandIn.await(refused::isFinishing);
        assertEquals("登录已失效，请重新登录", follow(refused, SystemInfoActivity.class).get().getIntent().getStringExtra("reason"));
    }
}
