package com.calvotra.a10;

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
        A10.setUp(true);
    }

    @Test
    public void gradeShowsCreditCountAndOpensRules() throws Exception {
        VIPGradeActivity grade = A10.start(VIPGradeActivity.class, null).get();
        StandIn.await(() -> A10.text(grade, R.id.number_tv).equals("1269"));
        A10.click(grade.findViewById(R.id.borrow_btn));
        assertEquals("您所在城市暂未开展该业务，敬请关注！", ShadowToast.getTextOfLatestToast());
        A10.click(grade.findViewById(R.id.credit_rules_tv));
        A10.next(grade, CreditRulesActivity.class);
    }
}
