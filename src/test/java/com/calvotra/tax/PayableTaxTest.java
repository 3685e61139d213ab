/*
 * Opens the payable tax screen with the demo session and checks its yearly view. The default year
 * has no statements and shows a zero total. The year then picked through the year-only picker
 * brings a total and twelve monthly rows from the server, each entity carrying its own date label
 * and amount text with the 元 suffix.
 */
package com.calvotra.tax;

import com.calvotra.StandIn;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.OutputTaxActivity;
import com.calvotra.entity.OutputTaxEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Payable tax by year: the total and twelve months of the picked year. */
@RunWith(AppTestRunner.class)
public class PayableTaxTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        Tax.login();
    }

    @Test
    public void pickedYearShowsTotalAndTwelveMonths() throws Exception {
        OutputTaxActivity a = Robolectric.setupActivity(OutputTaxActivity.class);
        ListView list = a.findViewById(R.id.mListView);
        TextView total = a.findViewById(R.id.mTotalTV);
        // this year has no statements: twelve months of 0.00
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("0.00", total.getText().toString());
        a.findViewById(R.id.mDateSelectLL).performClick();
        // Only one value is passed because this picker has a single year wheel.
        Tax.pick(2020);
        StandIn.await(() -> total.getText().toString().equals("9533.70"));
        assertEquals("2020年", ((TextView) a.findViewById(R.id.mDateTV)).getText().toString());
        assertEquals(12, list.getAdapter().getCount());
        OutputTaxEntity january = (OutputTaxEntity) list.getAdapter().getItem(0);
        assertEquals("2020年1月", january.getDate());
        assertEquals("5189.30元", january.getMoney());
        // Months without statements still get a row, as the last month's 0.00元 shows.
        assertEquals("0.00元", ((OutputTaxEntity) list.getAdapter().getItem(11)).getMoney());
    }
}
