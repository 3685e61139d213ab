/*
 * Tests the Java invoice title screens: the list, and the edit screen used for adding, editing and
 * deleting titles. The list's controller is kept in a field. After the edit screen finishes,
 * backToList hands the list the intent the edit screen started and waits for a fresh adapter with
 * the expected row count. Required-field checks stay on the edit screen, and the server's invoices
 * table confirms the final number of titles.
 */
package com.calvotra.invoices;

import com.calvotra.StandIn;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.EditInvoiceTitleActivity;
import com.calvotra.activity.OldInvoiceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The older version's invoice titles: OldInvoiceInfoActivity.java and EditInvoiceTitleActivity.java. */
@RunWith(AppTestRunner.class)
public class InvoiceTitleJavaTest extends AreaTest {

    /**
     * Set by openList() and used by every later step, so each test must call openList() first.
     */
    private ActivityController<OldInvoiceInfoActivity> list;

    private ListView openList() throws Exception {
        list = Robolectric.buildActivity(OldInvoiceInfoActivity.class).setup();
        ListView lv = list.get().findViewById(R.id.invoice_info_lv);
        // Waits for at least one row, not just an adapter, so the server's titles are already in.
        StandIn.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return lv;
    }

    /** The edit screen finishes by starting the list again, which (singleTask) reloads the one open. */
    private ListView backToList(EditInvoiceTitleActivity edit, int count) throws Exception {
        ListView lv = list.get().findViewById(R.id.invoice_info_lv);
        // The current adapter is kept so the wait below can tell the reloaded list from the list
        // as it was.
        Object old = lv.getAdapter();
        // newIntent delivers the edit screen's started intent to the list instance that already
        // exists, instead of building a second list.
        list.newIntent(nextStarted(edit));
        StandIn.await(() -> lv.getAdapter() != old);
        // The expected count is 3 after an add, 2 after an edit and 1 after a delete, starting
        // from the two titles on the server.
        assertEquals(count, lv.getAdapter().getCount());
        return lv;
    }

    private static android.content.Intent nextStarted(EditInvoiceTitleActivity edit) throws Exception {
        // The edit screen starts the list as it finishes, so the intent is read only once
        // finishing is true.
        StandIn.await(edit::isFinishing);
        return org.robolectric.Shadows.shadowOf(edit).getNextStartedActivity();
    }

    private static String row(ListView lv, int i, int id) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    private static void fill(EditInvoiceTitleActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void listShowsTheServersTitles() throws Exception {
        ListView lv = openList();
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("北京示例科技有限公司", row(lv, 0, R.id.invoice_title_tv));
        assertEquals("税号 91110108MA00000001", row(lv, 0, R.id.duty_tv));
    }

    @Test
    public void addedTitleShowsInTheList() throws Exception {
        openList();
        // The add control starts an empty edit screen, which follow() builds from the intent the
        // list started.
        list.get().findViewById(R.id.add_invoice_ll).performClick();
        EditInvoiceTitleActivity edit = follow(list.get(), EditInvoiceTitleActivity.class).get();
        fill(edit, R.id.invoice_title_et, "新公司");
        fill(edit, R.id.duty_num_et, "91440300MA00000002");
        fill(edit, R.id.bank_et, "招商银行");
        click(edit.findViewById(R.id.save_invoice_btn));
        // Two existing titles plus the new one give three rows, and the new title is last at index
        // 2.
        ListView lv = backToList(edit, 3);
        assertEquals("新公司", row(lv, 2, R.id.invoice_title_tv));
        assertEquals("开户银行 招商银行", row(lv, 2, R.id.bank_tv));
    }

    @Test
    public void editedTitleShowsInTheList() throws Exception {
        ListView lv = openList();
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.edit_btn).performClick();
        EditInvoiceTitleActivity edit = follow(list.get(), EditInvoiceTitleActivity.class).get();
        EditText title = edit.findViewById(R.id.invoice_title_et);
        // Waits until row 0's title has loaded into the form before overwriting it.
        StandIn.await(() -> title.getText().toString().equals("北京示例科技有限公司"));
        fill(edit, R.id.invoice_title_et, "北京示例科技股份有限公司");
        click(edit.findViewById(R.id.save_invoice_btn));
        assertEquals("北京示例科技股份有限公司", row(backToList(edit, 2), 0, R.id.invoice_title_tv));
    }

    @Test
    public void deleteAfterTheConfirm() throws Exception {
        ListView lv = openList();
        // Row 1 is the one deleted, so the remaining row 0 keeps its title.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.edit_btn).performClick();
        EditInvoiceTitleActivity edit = follow(list.get(), EditInvoiceTitleActivity.class).get();
        edit.findViewById(R.id.delete_ll).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The delete runs only after the positive button of the confirm dialog.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("北京示例科技有限公司", row(backToList(edit, 1), 0, R.id.invoice_title_tv));
        // The server's table is down to one title.
        assertEquals(1, StandIn.table("invoices").size());
    }

    @Test
    public void requiredFieldsAndARefusedReply() throws Exception {
        openList();
        list.get().findViewById(R.id.add_invoice_ll).performClick();
        EditInvoiceTitleActivity edit = follow(list.get(), EditInvoiceTitleActivity.class).get();
        // An empty title and then an empty tax number are refused locally. Each toast is read
        // right after its tap.
        click(edit.findViewById(R.id.save_invoice_btn));
        assertEquals("请输入抬头名称", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.invoice_title_et, "新公司");
        click(edit.findViewById(R.id.save_invoice_btn));
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());
        fill(edit, R.id.duty_num_et, "123");
        click(edit.findViewById(R.id.save_invoice_btn));
        // A three-digit tax number passes the local checks, and the format refusal arrives later,
        // so it is awaited. The table still holds two titles.
        StandIn.await(() -> "纳税人识别号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, StandIn.table("invoices").size());
    }
}
