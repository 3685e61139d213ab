/*
 * Exercises both financial statement screens and the company picker in front of them, against the
 * StubServer with the demo session from Tax.login. The newer activity swaps fragments into one
 * container: a month's graph, the simple statement list, and the finance tab with its e-mail form;
 * shown() reads whichever fragment holds the container now. The older activity uses a date picker
 * dialog, a custom pie chart and a ViewPager page for e-mail. Each send ends in the result screen
 * or a toast carrying the address, and the mailed subject is checked in the server's state.
 */
package com.calvotra.tax;

import com.calvotra.StandIn;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.FinancialStatementsActivity;
import com.calvotra.activity.PickCompanyActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.old.FinancialStatementActivity;
import com.calvotra.fragment.FinanceStatementFragment;
import com.calvotra.fragment.GraphFragment;
import com.calvotra.fragment.SimpleStatementFragment;
import com.calvotra.util.SpUtil;
import com.calvotra.view.CustomPieChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Financial statements, both versions: a month's graph (shape) and simple tabs, and the e-mail request. */
@RunWith(AppTestRunner.class)
public class FinancialStatementsTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // Every test here needs the seeded session; the picker test shows what happens once the
        // token is cleared.
        Tax.login();
    }

    private static Fragment shown(FinancialStatementsActivity a) {
        // The container holds one statement fragment at a time, so a lookup by its id returns the
        // one now shown.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void monthTabsAndEmail() throws Exception {
        FinancialStatementsActivity a = Robolectric.setupActivity(FinancialStatementsActivity.class);
        Spinner spinner = a.findViewById(R.id.spinner);
        // the reply lists the months from the first statement (2019-12) on, newest first
        SpinnerAdapter months = spinner.getAdapter();
        // The month list and the first graph come from separate replies, so the test waits for
        // both before choosing a month.
        StandIn.await(() -> months.getCount() > 2 && shown(a) instanceof GraphFragment);
        assertEquals("2019-12", months.getItem(months.getCount() - 1));
        // The list runs newest first, so index count − 2 is the month after the oldest one.
        spinner.setSelection(months.getCount() - 2);
        // The month change reloads the data; the wait needs the new current date, a filled first
        // map and the graph showing the new main income, so no stale view is read.
        StandIn.await(() -> "2020-01".equals(a.getCurrentDate()) && !a.getMap().get(0).isEmpty() && shown(a) instanceof GraphFragment
                && ((TextView) shown(a).getView().findViewById(R.id.one_1_tv)).getText().toString().equals("92000.0"));
        PieChartView income = shown(a).getView().findViewById(R.id.chart1);
        SliceValue main = income.getPieChartData().getValues().get(0);
        // Slices hold percentages: main income 92000 out of 93500 total income is 98.40, shown as
        // 98%.
        assertEquals(92000 * 100f / 93500, main.getValue(), 0.01f);
        assertEquals("98%", new String(main.getLabelAsChars()));

        a.findViewById(R.id.simple_btn).performClick();
        // The simple list's adapter is set only after its own reply, so the wait covers the
        // fragment, its view and the adapter.
        StandIn.await(() -> shown(a) instanceof SimpleStatementFragment && shown(a).getView() != null
                && ((ExpandableListView) shown(a).getView().findViewById(R.id.mSimpleStatementList)).getExpandableListAdapter() != null);
        ExpandableListView simple = shown(a).getView().findViewById(R.id.mSimpleStatementList);
        assertEquals(3, simple.getExpandableListAdapter().getGroupCount());
        // The third group holds eight rows.
        assertEquals(8, simple.getExpandableListAdapter().getChildrenCount(2));

        a.findViewById(R.id.finance_btn).performClick();
        StandIn.await(() -> shown(a) instanceof FinanceStatementFragment && shown(a).getView() != null);
        ((EditText) shown(a).getView().findViewById(R.id.email_et)).setText("boss@example.com");
        shown(a).getView().findViewById(R.id.send_btn).performClick();
        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SystemInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("报表已发送至boss@example.com", next.getStringExtra("reason"));
        // The server's state keeps the mail's subject, which joins the company name and the
        // period.
        assertTrue(StubServer.dumpState().contains("北京示例科技有限公司 2020-01 财务报表"));
    }

    @Test
    public void oldVersionTabsAndEmail() throws Exception {
        FinancialStatementActivity a = Robolectric.setupActivity(FinancialStatementActivity.class);
        TextView mainIncome = a.findViewById(R.id.mMainIncomeTV);
        // 0.0 is what the screen shows for its starting month; the picker then selects a month
        // that has data.
        StandIn.await(() -> mainIncome.getText().toString().equals("0.0"));
        a.findViewById(R.id.mDateLL).performClick();
        // Sets the year and month wheels of the latest dialog, then presses its buttons.
        Tax.pick(2020, 1);
        StandIn.await(() -> mainIncome.getText().toString().equals("92000.0"));
        // mList is private, so reflection reads the values the right-hand pie chart was given.
        Field list = CustomPieChart.class.getDeclaredField("mList");
        list.setAccessible(true);
        assertEquals(Arrays.asList(45000f, 6500f, 9500f), list.get(a.findViewById(R.id.mPieChartRight)));
        // The period is the year followed by the two-digit month.
        assertEquals("202001", a.getPeriod());
        ExpandableListView simple = a.findViewById(R.id.mSimpleStatementList);
        // The simple list reloads on its own; four children in the first group mark the new
        // month's rows.
        StandIn.await(() -> simple.getExpandableListAdapter() != null && simple.getExpandableListAdapter().getChildrenCount(0) == 4);

        ((ViewPager) a.findViewById(R.id.mViewPage)).setCurrentItem(2);
        // The e-mail field exists only once the ViewPager has built its third page.
        StandIn.await(() -> a.findViewById(R.id.mEmailET) != null);
        ((EditText) a.findViewById(R.id.mEmailET)).setText("boss@example.com");
        a.findViewById(R.id.mCommitBTN).performClick();
        // The old screen reports a successful send with a toast instead of opening the result
        // page.
        StandIn.await(() -> "报表已发送至boss@example.com".equals(Tax.toast()));
    }

    @Test
    public void pickCompanyOpensTheStatementsOrTellsWhyNot() throws Exception {
        PickCompanyActivity a = Robolectric.setupActivity(PickCompanyActivity.class);
        // the demo user has one company: straight to its statements
        StandIn.await(a::isFinishing);
        // With exactly one company, the picker skips its list, opens that company's statements and
        // finishes.
        assertEquals(FinancialStatementsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A blank token makes the company request fail, so the picker opens the result page in its
        // failure form, with isOK false.
        SpUtil.INSTANCE.put("TOKEN", "");
        PickCompanyActivity refused = Robolectric.setupActivity(PickCompanyActivity.class);
        StandIn.await(refused::isFinishing);
        Intent info = shadowOf(refused).getNextStartedActivity();
        assertEquals(SystemInfoActivity.class.getName(), info.getComponent().getClassName());
        assertFalse(info.getBooleanExtra("isOK", true));
    }

    @Test
    public void theEmailIsCheckedBeforeAndOnSending() throws Exception {
        FinancialStatementsActivity a = Robolectric.setupActivity(FinancialStatementsActivity.class);
        a.findViewById(R.id.finance_btn).performClick();
        StandIn.await(() -> shown(a) instanceof FinanceStatementFragment && shown(a).getView() != null);
        View page = shown(a).getView();
        page.findViewById(R.id.send_btn).performClick();
        // An empty address is rejected at once, on the tap itself.
        assertEquals("请输入邮箱", Tax.toast());
        ShadowLooper.idleMainLooper(); // a second tap, after ButterKnife's click debounce
        ((EditText) page.findViewById(R.id.email_et)).setText("boss");
        page.findViewById(R.id.send_btn).performClick();
        StandIn.await(() -> "邮箱格式不正确".equals(Tax.toast()));
        // After the bad-format toast, no result page has been opened.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
