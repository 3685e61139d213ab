/*
 * Robolectric test of the VIP grade screen. It waits for the credit count to read 1269, checks
 * that the borrow button only shows a toast, and checks that the credit rules link leads to
 * CreditRulesActivity.
 */
package com.calvotra.rewards;

import com.calvotra.StandIn;
import static org.junit.Assert.assertEquals;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.CreditRulesActivity;
import com.calvotra.activity.VIPGradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class VipTest {

    @Before
    public void setUp() throws Exception {
        Rewards.setUp(true);
    }

    @Test
    public void gradeShowsCreditCountAndOpensRules() throws Exception {
        VIPGradeActivity grade = Rewards.start(VIPGradeActivity.class, null).get();
        // The count is filled in asynchronously, so the test waits for the exact value rather than
        // reading it once.
        StandIn.await(() -> Rewards.text(grade, R.id.number_tv).equals("1269"));
        Rewards.click(grade.findViewById(R.id.borrow_btn));
        assertEquals("您所在城市暂未开展该业务，敬请关注！", ShadowToast.getTextOfLatestToast());
        Rewards.click(grade.findViewById(R.id.credit_rules_tv));
        Rewards.next(grade, CreditRulesActivity.class);
    }
}
