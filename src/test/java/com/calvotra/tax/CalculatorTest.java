/*
 * Checks the income tax calculator against the server's computed figures. The three inputs are
 * typed, submit sends them, and five result fields fill once the reply is shown. A second test
 * leaves two inputs empty and checks that a toast names the first missing one and that the tax
 * field stays empty.
 */
package com.calvotra.tax;

import com.calvotra.StandIn;
import android.widget.EditText;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.PersonalIncomeTaxCalculatorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Personal income tax calculator: the server's results for the three inputs; an empty input sends nothing. */
@RunWith(AppTestRunner.class)
public class CalculatorTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void calculatesTaxForTheInputs() throws Exception {
        PersonalIncomeTaxCalculatorActivity a = Robolectric.setupActivity(PersonalIncomeTaxCalculatorActivity.class);
        ((EditText) a.findViewById(R.id.mSalaryET)).setText("20000");
        ((EditText) a.findViewById(R.id.mInsuranceET)).setText("2000");
        ((EditText) a.findViewById(R.id.mDeductET)).setText("1000");
        a.findViewById(R.id.mSubmitBTN).performClick();
        TextView tax = a.findViewById(R.id.mTaxTV);
        // The tax field is the one waited on, because it stays empty until the reply is shown.
        StandIn.await(() -> tax.getText().length() > 0);
        // 20000 - 2000 - 1000 - 5000 = 12000 payable, at 10% less 210
        assertEquals("12000.00", text(a, R.id.mPayableTV));
        assertEquals("10%", text(a, R.id.mRateTV));
        assertEquals("210.00", text(a, R.id.mDeductTV));
        // 12000 × 10% = 1200, less the 210 quick deduction, gives 990.
        assertEquals("990.00", tax.getText().toString());
        // 20000 salary − 2000 insurance − 990 tax = 17010; the 1000 deduction lowers only the
        // taxable amount, not the take-home figure.
        assertEquals("17010.00", text(a, R.id.mIncomeTV));
    }

    @Test
    public void anEmptyInputIsReportedAndNotSent() throws Exception {
        PersonalIncomeTaxCalculatorActivity a = Robolectric.setupActivity(PersonalIncomeTaxCalculatorActivity.class);
        ((EditText) a.findViewById(R.id.mSalaryET)).setText("20000");
        a.findViewById(R.id.mSubmitBTN).performClick();
        // Insurance is the first empty field checked, so its message is the one shown.
        assertEquals("请输入各项社会保险费", Tax.toast());
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // After the pause and the looper idle, an answer to any stray request would have arrived;
        // the tax field being empty shows that nothing was sent.
        assertEquals("", text(a, R.id.mTaxTV));
    }

    private static String text(PersonalIncomeTaxCalculatorActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
