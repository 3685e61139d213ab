/*
 * Opens SheetActivity with an int SHEET extra that selects the statement: 2 gives the balance
 * sheet, 1 the profit sheet. With the demo session, the screen first shows its no-data view for a
 * month without a statement, then fills its list of SheetEntity rows for the month picked in the
 * dialog. Without Tax.login, the same screen shows demo rows and says so in its title.
 */
package com.calvotra.tax;

import com.calvotra.StandIn;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.SheetActivity;
import com.calvotra.entity.SheetEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Statements by month (SheetActivity, extra SHEET): a month's rows, and the demo data without a session. */
@RunWith(AppTestRunner.class)
public class StatementsTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    private SheetActivity open(int sheet) {
        // The sheet number is the only extra passed, and setup() resumes the page so it has loaded
        // before the test reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheetActivity.class).putExtra("SHEET", sheet);
        return Robolectric.buildActivity(SheetActivity.class, intent).setup().get();
    }

    private static String title(SheetActivity a) {
        // The title text sits inside the title bar, so the lookup goes through mTitleBar first.
        return ((TextView) a.findViewById(R.id.mTitleBar).findViewById(R.id.mTitleTv)).getText().toString();
    }

    @Test
    public void balanceSheetOfPickedMonth() throws Exception {
        Tax.login();
        SheetActivity a = open(2);
        ListView list = a.findViewById(R.id.mSheetLV);
        // last month has no statement: the no-data view
        StandIn.await(() -> a.findViewById(R.id.mNoData).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.mDateLL).performClick();
        // Picks the year and month wheels, then confirms.
        Tax.pick(2020, 2);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("2020年02月", ((TextView) a.findViewById(R.id.mDateTV)).getText().toString());
        assertEquals("资产表", title(a));
        SheetEntity.DataBean cash = (SheetEntity.DataBean) list.getAdapter().getItem(0);
        // 货币资金: 131000 at the start of 2020 (January's opening), 150200 at the end of February
        assertEquals("货币资金", cash.getName());
        assertEquals("131000.00", cash.getMonthCashs());
        assertEquals("150200.00", cash.getYearCashs());
        View row = list.getAdapter().getView(0, null, list);
        // The row view labels its first column as the year-start figure and fills it from
        // monthCashs.
        assertEquals("年初", ((TextView) row.findViewById(R.id.mContentFirstStart)).getText().toString());
        assertEquals("131000.00", ((TextView) row.findViewById(R.id.mContentFirstEnd)).getText().toString());
    }

    @Test
    public void withoutSessionTheProfitSheetShowsDemoData() throws Exception {
        // There is no Tax.login here, and the page falls back to the demo profit sheet.
        SheetActivity a = open(1);
        ListView list = a.findViewById(R.id.mSheetLV);
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("利润表(演示数据)", title(a));
        ListAdapter rows = list.getAdapter();
        // The demo sheet has eight rows, the first being operating income at 50000.00.
        assertEquals(8, rows.getCount());
        assertEquals("营业收入", ((SheetEntity.DataBean) rows.getItem(0)).getName());
        assertEquals("50000.00", ((SheetEntity.DataBean) rows.getItem(0)).getMonthCashs());
    }
}
