/*
 * Shows three finance dialogs on a MineLoanActivity host and checks what each one does when its
 * buttons are tapped. Only the microfinance test logs in and reads the server's state; the other
 * two check the dialogs' own text and dismissal.
 */
package com.calvotra.finance;

import android.app.Dialog;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.MineLoanActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.config.SysConstant;
import com.calvotra.widget.AddAuthorizationPhoneNumDialog;
import com.calvotra.widget.dialog.AssignmentDialog;
import com.calvotra.widget.dialog.MicrofinanceDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DialogsTest extends FinanceTest {

    @Test
    public void microfinanceChoiceAppliesAndShowsTheResult() throws Exception {
        login(DEMO);
        MineLoanActivity host = start(MineLoanActivity.class);
        MicrofinanceDialog dialog = new MicrofinanceDialog(host, R.style.dialog);
        dialog.show();
        dialog.findViewById(R.id.mortgage_btn).performClick();
        // idle runs the work the tap posted, so the dialog is dismissed and the result screen
        // started before the checks that follow.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("贷款申请成功", nextIntent(host, SystemInfoActivity.class).getStringExtra("msg"));
        // A single row in loanIntentions means the choice reached the server exactly once.
        assertEquals(1, count("loanIntentions"));
    }

    @Test
    public void assignmentDialogTellsTheResultByType() {
        // The type passed in, WITHDRAW_DEPOSIT, decides the label that the retry button shows.
        AssignmentDialog dialog = new AssignmentDialog(start(MineLoanActivity.class), R.style.dialog, SysConstant.WITHDRAW_DEPOSIT);
        dialog.show();
        assertEquals("重新提现", ((TextView) dialog.findViewById(R.id.button_money_again)).getText());
        dialog.findViewById(R.id.button_money_success).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void authorizationPhoneNeedsElevenDigits() {
        Dialog dialog = new AddAuthorizationPhoneNumDialog(start(MineLoanActivity.class));
        dialog.show();
        ((TextView) dialog.findViewById(R.id.mPhoneET)).setText("1380000000");
        dialog.findViewById(R.id.mCommitBTN).performClick();
        awaitToast("请输入完整手机号");
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.mPhoneET)).setText(DEMO);
        dialog.findViewById(R.id.mCommitBTN).performClick();
        awaitToast("添加成功");
        assertFalse(dialog.isShowing());
    }
}
