/*
 * Runs one check against both tax statement screens. Before each test, setUp starts and resets
 * StubServer and logs in. Each test builds its screen with Robolectric and passes it along with
 * the id of that screen's no-data view, the only id that differs between the two. The check waits
 * for the default month's empty state, opens the date row and picks February 2020. Once the pie
 * has data, it reads the title, the pie slices, the centre total and the list rows.
 */
package com.calvotra.tax;

import com.calvotra.StandIn;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.TaxActivity;
import com.calvotra.activity.TaxStatementActivity;
import com.calvotra.AppTestRunner;
import com.calvotra.entity.TaxStatementListEntity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import android.app.Activity;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Tax report by month, in both versions: the pie and the list hold the month's taxes from the server. */
@RunWith(AppTestRunner.class)
public class TaxReportTest {

    @Before
    public void setUp() {
        StubServer.start();
        // Reset comes after start, so the login below runs against the seed data, whatever an
        // earlier test changed.
        StubServer.reset();
        Tax.login();
    }

    @Test
    public void kotlinReportShowsPickedMonth() throws Exception {
        checkReport(Robolectric.setupActivity(TaxStatementActivity.class), R.id.mNoData);
    }

    @Test
    public void javaReportShowsPickedMonth() throws Exception {
        checkReport(Robolectric.setupActivity(TaxActivity.class), R.id.empty_view);
    }

    private void checkReport(Activity a, int noDataId) throws Exception {
        PieChart pie = a.findViewById(R.id.mPieChart);
        // the default month (last month) has no statement: two keys, the no-data view
        StandIn.await(() -> a.findViewById(noDataId).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.mDateLL).performClick();
        Tax.pick(2020, 2);
        // Waits until the pie holds data, because every read below goes through pie.getData() and
        // would fail on null.
        StandIn.await(() -> pie.getData() != null);
        assertEquals("2020年02月", ((TextView) a.findViewById(R.id.mDateTV)).getText().toString());
        assertEquals(View.GONE, a.findViewById(noDataId).getVisibility());
        // The slices are the entries of the first data set: seven of them, as the list below also
        // has seven rows.
        List<PieEntry> slices = pie.getData().getDataSets().get(0).getValues();
        assertEquals(7, slices.size());
        assertEquals(2340f, slices.get(0).getValue(), 0.01f);
        assertEquals("4344.4元\n本月累计纳税", pie.getCenterText().toString());
        ListView list = a.findViewById(R.id.mTaxList);
        assertEquals(7, list.getAdapter().getCount());
        TaxStatementListEntity last = (TaxStatementListEntity) list.getAdapter().getItem(6);
        assertEquals("企业所得税", last.getName());
        assertEquals(1380f, last.getMoney(), 0.01f);
    }
}
