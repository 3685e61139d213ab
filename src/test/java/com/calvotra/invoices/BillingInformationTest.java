/*
 * Loads the billing information list and checks three outcomes: a filled list, the empty state for
 * a user with none, and a refused session. open() waits for either an adapter or the no-data
 * layout, because only the no-data layout is expected in the empty and refused cases. text() reads
 * a view's text as a plain String.
 */
package com.calvotra.invoices;

import com.calvotra.StandIn;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.InvoiceInfoActivity;
import com.calvotra.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Billing information (apiCode 80106): InvoiceInfoActivity.java and its empty state. */
@RunWith(AppTestRunner.class)
public class BillingInformationTest extends AreaTest {

    private InvoiceInfoActivity open() throws Exception {
        InvoiceInfoActivity a = Robolectric.buildActivity(InvoiceInfoActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.invoice_info_lv);
        View none = a.findViewById(R.id.no_data_ll);
        StandIn.await(() -> lv.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        return a;
    }

    private static String text(InvoiceInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheBillingInformation() throws Exception {
        ListView lv = open().findViewById(R.id.invoice_info_lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 0 is built directly from the adapter with a null convertView, so it can be read
        // without a layout pass.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("北京示例科技有限公司", ((TextView) row.findViewById(R.id.companey_name_tv)).getText().toString());
        assertEquals("纳税人识别号：91110108MA00000001", ((TextView) row.findViewById(R.id.itin_tv)).getText().toString());
    }

    @Test
    public void emptyStateShowsTheServersMessage() throws Exception {
        // This user is signed in through the server's login and has no billing information.
        signInAs("13900000000");
        InvoiceInfoActivity a = open();
        // The data layout is hidden, and the reason text carries the server's empty-state message.
        assertEquals(View.GONE, a.findViewById(R.id.has_data_ll).getVisibility());
        assertEquals("暂无开票信息", text(a, R.id.reason_tv));
    }

    @Test
    public void refusedReplyShowsItsMessage() throws Exception {
        // An expired token makes the server refuse the request. The refusal uses the same no-data
        // layout, with the server's message as its reason.
        SpUtil.INSTANCE.put("TOKEN", "expired");
        InvoiceInfoActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals("登录已失效，请重新登录", text(a, R.id.reason_tv));
    }
}
