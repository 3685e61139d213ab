/*
 * Runs the same flows against the Kotlin invoice title screens, where the list reloads on resume
 * and messages appear in a custom toast view. edit() opens the edit screen from a tapped view and
 * pauses the list under it. backToList waits for the edit screen to finish, checks its toast,
 * resumes the list and waits for a new adapter or a hidden list. A refused save also finishes the
 * edit screen, so backToList serves that case too.
 */
package com.calvotra.invoices;

import com.calvotra.StandIn;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.old.EditInvoiceTitleActivity;
import com.calvotra.activity.old.OldInvoiceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The Kotlin version's invoice titles: old.OldInvoiceInfoActivity and old.EditInvoiceTitleActivity. */
@RunWith(AppTestRunner.class)
public class InvoiceTitleKotlinTest extends AreaTest {

    private ActivityController<OldInvoiceInfoActivity> list;

    private ListView openList() throws Exception {
        list = Robolectric.buildActivity(OldInvoiceInfoActivity.class).setup();
        ListView lv = list.get().findViewById(R.id.invoice_info_lv);
        // Only an adapter is awaited here, not a row count as in the Java version.
        StandIn.await(() -> lv.getAdapter() != null);
        return lv;
    }

    /** Opens the edit screen from the list; the list is paused under it. */
    private EditInvoiceTitleActivity edit(View tapped) {
        tapped.performClick();
        EditInvoiceTitleActivity edit = follow(list.get(), EditInvoiceTitleActivity.class).get();
        // Pausing the list makes the later resume replay the return from the edit screen.
        list.pause();
        return edit;
    }

    /** The edit screen shows the server's msg and finishes; the list comes back and reloads. */
    private ListView backToList(EditInvoiceTitleActivity edit, String msg) throws Exception {
        StandIn.await(edit::isFinishing);
        // The toast text shows which outcome the server gave: added, changed, deleted or refused.
        assertEquals(msg, toast());
        ListView lv = list.get().findViewById(R.id.invoice_info_lv);
        Object old = lv.getAdapter();
        list.resume();
        // A list that ends up empty may be hidden instead of given a new adapter, so either
        // condition ends the wait.
        StandIn.await(() -> lv.getAdapter() != old || lv.getVisibility() == View.GONE);
        return lv;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast was shown, so the assert against an expected message fails
        // instead of throwing.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.mToastShowTV)).getText().toString();
    }

    private static String row(ListView lv, int i, int id) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    private static void fill(EditInvoiceTitleActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private View editButton(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv).findViewById(R.id.edit_btn);
    }

    @Test
    public void listShowsTheServersTitles() throws Exception {
        ListView lv = openList();
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("北京示例科技有限公司上海分公司", row(lv, 1, R.id.invoice_title_tv));
        // Row 1 has no bank, so its bank line is hidden rather than shown blank.
        assertEquals(View.GONE, lv.getAdapter().getView(1, null, lv).findViewById(R.id.bank_tv).getVisibility());
    }

    @Test
    public void addedTitleShowsInTheList() throws Exception {
        openList();
        EditInvoiceTitleActivity edit = edit(list.get().findViewById(R.id.add_invoice_ll));
        // Opened from the add control, the edit screen hides the delete control.
        assertEquals(View.GONE, edit.findViewById(R.id.delete_ll).getVisibility());
        fill(edit, R.id.invoice_title_et, "新公司");
        fill(edit, R.id.duty_num_et, "91440300MA00000002");
        click(edit.findViewById(R.id.save_invoice_btn));
        ListView lv = backToList(edit, "添加成功");
        assertEquals(3, lv.getAdapter().getCount());
        // The new title follows the two existing ones at index 2.
        assertEquals("税号 91440300MA00000002", row(lv, 2, R.id.duty_tv));
    }

    @Test
    public void editedTitleShowsInTheList() throws Exception {
        EditInvoiceTitleActivity edit = edit(editButton(openList(), 1));
        EditText title = edit.findViewById(R.id.invoice_title_et);
        // Waits for row 1's data to fill the form before changing its address.
        StandIn.await(() -> title.getText().length() > 0);
        fill(edit, R.id.address_et, "上海市浦东新区示例路2号");
        click(edit.findViewById(R.id.save_invoice_btn));
        // The changed address shows in row 1 after its label.
        assertEquals("单位地址 上海市浦东新区示例路2号", row(backToList(edit, "修改成功"), 1, R.id.address_tv));
    }

    @Test
    public void deleteAfterTheConfirm() throws Exception {
        EditInvoiceTitleActivity edit = edit(editButton(openList(), 0));
        click(edit.findViewById(R.id.delete_ll));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView lv = backToList(edit, "删除成功");
        assertEquals(1, lv.getAdapter().getCount());
        // Deleting row 0 moves the branch title, formerly row 1, to index 0.
        assertEquals("北京示例科技有限公司上海分公司", row(lv, 0, R.id.invoice_title_tv));
    }

    @Test
    public void refusedRepliesShowTheirMessage() throws Exception {
        openList();
        EditInvoiceTitleActivity edit = edit(list.get().findViewById(R.id.add_invoice_ll));
        click(edit.findViewById(R.id.save_invoice_btn));
        // The empty save ends with the title-required message, and the table still holds its two
        // titles.
        backToList(edit, "请输入发票抬头");
        assertEquals(2, StandIn.table("invoices").size());
    }
}
