/*
 * Opens the agreement screens and checks the text they show. open() builds AgreementActivity with
 * a type, a project id and a fixed money extra of 5000. It then waits until the content fills or a
 * toast appears, so the same helper serves both filled and refused cases. Types 2 and 3 are
 * checked against fields that come from the server, and the loan statement list is checked for its
 * rows and title.
 */
package com.calvotra.invoices;

import com.calvotra.StandIn;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.AgreementActivity;
import com.calvotra.activity.LoanAgreementActivity;
import com.calvotra.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Agreement texts: AgreementActivity by agreementType and the loan statement LoanAgreementActivity. */
@RunWith(AppTestRunner.class)
public class AgreementTest extends AreaTest {

    private static TextView open(int type, String itemId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra("agreementType", type).putExtra("itemId", itemId).putExtra("money", "5000");
        TextView content = Robolectric.buildActivity(AgreementActivity.class, i).setup().get().findViewById(R.id.content_tv);
        // Waiting on either condition keeps the helper from waiting for content that a refused
        // request never fills.
        StandIn.await(() -> content.getText().length() > 0 || ShadowToast.getLatestToast() != null);
        return content;
    }

    @Test
    public void builtInDepositoryAgreement() throws Exception {
        assertTrue(open(1, null).getText().toString().contains("网络借贷交易资金存管业务三方协议"));
    }

    @Test
    public void loanAgreementFilledFromTheServer() throws Exception {
        String text = open(2, "P2002").getText().toString();
        // The 5000 in the amount sentence is the money extra from open(), and the contract number
        // comes from project P2002.
        assertTrue(text, text.contains("合同编号：[HTP2002-1]") && text.contains("借款金额为人民币5000元"));
    }

    @Test
    public void mediationAgreementFilledFromTheServer() throws Exception {
        String text = open(3, "P1001").getText().toString();
        assertTrue(text, text.contains("甲方：示例财税服务有限公司") && text.contains("代理人：陈明"));
    }

    @Test
    public void loanStatementListFills() throws Exception {
        LoanAgreementActivity a = Robolectric.buildActivity(LoanAgreementActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.mListView);
        StandIn.await(() -> lv.getAdapter() != null);
        // The statement list is expected to hold four rows once its adapter is set.
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("小微贷款申请声明", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void refusedRepliesShowTheirMessage() throws Exception {
        // An unknown project id is refused, and the screen toasts the server's message.
        open(2, "NOPE");
        assertEquals("项目不存在", ShadowToast.getTextOfLatestToast());
        // Replacing the token sends the next request with a session the server refuses.
        SpUtil.INSTANCE.put("TOKEN", "expired");
        Robolectric.buildActivity(LoanAgreementActivity.class).setup();
        StandIn.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
