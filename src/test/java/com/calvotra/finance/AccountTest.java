/*
 * Takes the NEW user from having no investment account to having an authorized one, following the
 * investment screen's routing. The same Intent i is started three times, and each time the
 * server's reply sends it somewhere else, so state written by the earlier steps decides which next
 * call succeeds. Once the screens are done, the user's account fields are read back from the
 * server's users table.
 */
package com.calvotra.finance;

import com.calvotra.StandIn;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.calvotra.R;
import com.calvotra.activity.AgreementActivity;
import com.calvotra.activity.FinancialOpenAccountActivity;
import com.calvotra.activity.FinancialSystemInfoActivity;
import com.calvotra.activity.FinancialVerificationActivity;
import com.calvotra.activity.InvestmentActivity;
import com.calvotra.activity.InvestmentMandatesActivity;
import com.calvotra.activity.SystemInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class AccountTest extends FinanceTest {

    /** The new user: no account (code 3 leads to opening one), then not authorized (code 2 leads to the mandate). */
    @Test
    public void theCodesLeadToAccountOpeningAndToTheMandate() throws Exception {
        // NEW is row 1 of the server's users table, which user(1) reads below.
        login(NEW);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InvestmentActivity.class).putExtra("itemId", "P2001");
        InvestmentActivity invest = start(InvestmentActivity.class, i);
        FinancialSystemInfoActivity info = next(invest, FinancialSystemInfoActivity.class);
        assertEquals("立即开通", text(info, R.id.operation_btn));
        click(info, R.id.operation_btn);
        // funType 3 is the value the routing puts on the verification screen when the account is
        // still to be opened.
        assertEquals(3, nextIntent(info, FinancialVerificationActivity.class).getIntExtra("funType", 0));

        FinancialOpenAccountActivity open = start(FinancialOpenAccountActivity.class);
        click(open, R.id.agreement_tv);
        assertEquals(1, nextIntent(open, AgreementActivity.class).getIntExtra("agreementType", 0));
        // The bank list loads from the server; the form is filled only after its 5 entries are in,
        // so setSelection(2) has an entry to land on.
        StandIn.await(() -> ((Spinner) open.findViewById(R.id.spinner)).getCount() == 5);
        type(open, R.id.name_et, "李雷");
        type(open, R.id.identity_card_et, "11010119900307123X");
        type(open, R.id.card_num_et, "6222020200112233");
        ((Spinner) open.findViewById(R.id.spinner)).setSelection(2);
        type(open, R.id.phone_num_et, NEW);
        click(open, R.id.acquire_verification_code_btn);
        awaitText(open, R.id.acquire_verification_code_btn, "已发送"); // the code's reply (its smsId) is in
        // lastSmsCode is read for NEW right after the send, so it is the code that request
        // produced.
        type(open, R.id.verification_code_et, StubServer.lastSmsCode(NEW));
        click(open, R.id.open_account_btn);
        assertEquals(true, nextIntent(open, SystemInfoActivity.class).getBooleanExtra("isOK", false));
        // The bank at spinner index 2 is stored as bank code CCB, according to this check.
        assertEquals("CCB", user(1).getAsJsonObject("account").get("bankCode").getAsString());

        // The same Intent now routes to the mandate screen, because the account exists.
        invest = start(InvestmentActivity.class, i);
        InvestmentMandatesActivity mandates = next(invest, InvestmentMandatesActivity.class);
        click(mandates, R.id.authorization_btn);
        FinancialVerificationActivity verify = next(mandates, FinancialVerificationActivity.class);
        // The masked number shows the screen has loaded NEW's data before the code is typed.
        awaitText(verify, R.id.phone_num_tv, "139****0000");
        type(verify, R.id.verification_code_et, StubServer.lastSmsCode(NEW));
        click(verify, R.id.commit_btn);
        nextIntent(verify, FinancialSystemInfoActivity.class);
        assertEquals(1, user(1).getAsJsonObject("account").get("authorized").getAsInt());
        InvestmentActivity first = start(InvestmentActivity.class, i); // no investment yet: the referee code is asked
        // Visibility is set only after the reply arrives, so it is waited on rather than read
        // once.
        StandIn.await(() -> first.findViewById(R.id.counselor_code_rl).getVisibility() == View.VISIBLE);
    }
}
