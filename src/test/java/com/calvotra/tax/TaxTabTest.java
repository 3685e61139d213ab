/*
 * Drives the app's home screens under Robolectric against StubServer, which is reset before every
 * test with the app flagged logged out. The tax tab test logs in and waits for both line charts to
 * hold twelve points. It then moves the profit chart with its arrow, reads the marker and follows
 * the intents started by the asset and statement rows. The summary test loads the home tab first
 * without a login, then with one. The last test opens the older HomeActivity with position 1 and
 * checks which screens its rows start. The helpers points and y read chart values, with -1 meaning
 * not loaded yet.
 */
package com.calvotra.tax;

import com.calvotra.StandIn;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.HomeActivity;
import com.calvotra.R;
import com.calvotra.activity.FinancialStatementsActivity;
import com.calvotra.activity.OutputTaxActivity;
import com.calvotra.activity.SheetActivity;
import com.calvotra.activity.TaxActivity;
import com.calvotra.activity.TaxStatementActivity;
import com.calvotra.base.BaseApplication;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Kotlin home's tax tab (charts of the server's figures, arrows, entries), the home tab's summary with its eye, the old home's statement rows. */
@RunWith(AppTestRunner.class)
public class TaxTabTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // Each test starts with the app flagged logged out; the tests that need a session log in
        // and set the flag themselves.
        BaseApplication.Companion.setLoggedIn(false);
    }

    /**
     * Null until the chart has data; otherwise the entries of its first data set.
     */
    private static List<Entry> points(LineChart chart) {
        return chart.getData() == null ? null : chart.getData().getDataSets().get(0).getValues();
    }

    /**
     * Month is 1-based, so y(profit, 2) reads entry 1; -1 is returned for no data or fewer than 12
     * entries, which keeps the await calls polling until the whole year is drawn.
     */
    private static float y(LineChart chart, int month) {
        List<Entry> p = points(chart);
        return p == null || p.size() < 12 ? -1 : p.get(month - 1).getY();
    }

    @Test
    public void taxTabChartsHoldTheYearsFiguresAndOpenTheStatements() throws Exception {
        // Both the Tax.login call and the app's logged-in flag are set before the home screen is
        // built, since setUp cleared the flag.
        Tax.login();
        BaseApplication.Companion.setLoggedIn(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mTaxLL).performClick();
        // Runs the work that the tab click posted to the main looper before the charts are looked
        // up.
        ShadowLooper.idleMainLooper();
        LineChart profit = home.findViewById(R.id.mProfitLineChart);
        LineChart vat = home.findViewById(R.id.mTaxLineChart);
        // 2020: January's profit 93500 - 61000, February's 78800 - 53300; the months after have no statement
        StandIn.await(() -> y(profit, 1) == 32500f && y(vat, 2) != -1);
        assertEquals(25500f, y(profit, 2), 0.01f);
        // March has no statement, yet its point is 0 rather than missing: the chart still holds
        // twelve entries.
        assertEquals(0f, y(profit, 3), 0.01f);
        assertEquals(2760f, y(vat, 1), 0.01f);
        assertEquals(2340f, y(vat, 2), 0.01f);
        TextView company = home.findViewById(R.id.mCompanyNameTV);
        StandIn.await(() -> company.getText().toString().equals("北京示例科技有限公司"));

        // After the arrow the chart shows 2019: its December point is 32000, and the marker below
        // titles it 2019年12月.
        home.findViewById(R.id.mProfitRightIV).performClick();
        StandIn.await(() -> y(profit, 12) == 32000f);
        MarkerView marker = (MarkerView) profit.getMarker();
        // Given the December entry (index 11) directly, with no highlight, the marker fills its
        // texts as it would on a tap.
        marker.refreshContent(points(profit).get(11), null);
        assertEquals("2019年12月", ((TextView) marker.findViewById(R.id.mTitleTV)).getText().toString());
        assertEquals("收入:88000.00", ((TextView) marker.findViewById(R.id.mContentFirstTV)).getText().toString());

        home.findViewById(R.id.mAssetLL).performClick();
        // getNextStartedActivity takes the oldest started intent not yet read, so each row's click
        // is checked by the very next call.
        Intent sheet = shadowOf(home).getNextStartedActivity();
        assertEquals(SheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(2, sheet.getIntExtra("SHEET", 0));
        home.findViewById(R.id.mTaxStatementLL).performClick();
        assertEquals(TaxStatementActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSummaryShowsTheFiguresBehindItsEye() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView income = home.findViewById(R.id.mIncomeTV);
        // without a session: code 3 and the demo company's figures
        StandIn.await(() -> income.getText().toString().equals("50000.00"));
        // The eye starts closed: mShowTaxLL stays gone until mShowTaxIV is clicked, which shows it
        // and hides mHideTaxLL.
        assertEquals(View.GONE, home.findViewById(R.id.mShowTaxLL).getVisibility());
        home.findViewById(R.id.mShowTaxIV).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.mShowTaxLL).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mHideTaxLL).getVisibility());

        // A second home screen is built after logging in, because the first one already loaded its
        // figures without a session.
        Tax.login();
        HomeActivity signed = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView tax = signed.findViewById(R.id.mTaxAmountPayableTV);
        // the latest month (2020-02) of the user's company
        StandIn.await(() -> tax.getText().toString().equals("4344.40"));
        // 78800 and 25500 are February 2020's income and profit, the same month the tax tab test
        // charts.
        assertEquals("78800.00", ((TextView) signed.findViewById(R.id.mIncomeTV)).getText().toString());
        assertEquals("25500.00", ((TextView) signed.findViewById(R.id.mProfitTV)).getText().toString());
    }

    @Test
    public void oldHomeServiceRowsOpenTheStatementScreens() throws Exception {
        Tax.login();
        BaseApplication.Companion.setLoggedIn(true);
        // The older HomeActivity from the activity package, started with position 1 in its intent.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), com.calvotra.activity.HomeActivity.class).putExtra("position", 1);
        com.calvotra.activity.HomeActivity home = Robolectric.buildActivity(com.calvotra.activity.HomeActivity.class, tab).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.mFinancialStatementLL).performClick();
        assertEquals(FinancialStatementsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the tax rows wait for the user's contract status (signed)
        StandIn.await(home::isContract);
        home.findViewById(R.id.mTaxStatementLL).performClick();
        assertEquals(TaxActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mValueAddLL).performClick();
        assertEquals(OutputTaxActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
