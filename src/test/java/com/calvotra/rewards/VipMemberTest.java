/*
 * Robolectric test of the VIP member screen. After Rewards.setUp(true) it starts
 * VIPMessageActivity and waits for the latest dialog to close. It then checks the seeded
 * customer's phone number and two status labels. Finally it clicks six link views and checks that
 * each one starts its own screen. The links and screens arrays are paired by index, so each click
 * is matched with the activity class at the same position.
 */
package com.calvotra.rewards;

import com.calvotra.StandIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.calvotra.AppTestRunner;
import com.calvotra.R;
import com.calvotra.activity.ChangePasswordActivity;
import com.calvotra.activity.ContractActivity;
import com.calvotra.activity.InvoiceInfoActivity;
import com.calvotra.activity.RealNameAuthenticationActivity;
import com.calvotra.activity.ServicePeriodActivity;
import com.calvotra.activity.SigningCertificationActivity;
import com.calvotra.activity.VIPMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class VipMemberTest {

    @Before
    public void setUp() throws Exception {
        Rewards.setUp(true);
    }

    @Test
    public void memberInfoAndItsLinks() throws Exception {
        VIPMessageActivity member = Rewards.start(VIPMessageActivity.class, null).get();
        // The test waits until the latest dialog is no longer showing, and only then reads any
        // view, so it does not read the layout before the screen's data is bound.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, member.findViewById(R.id.srl).getVisibility());
        // the seeded signed customer's own phone number and states
        assertEquals("13800000000", Rewards.text(member, R.id.phone_num_content_tv));
        assertEquals("已认证", Rewards.text(member, R.id.real_name_authentication_isok_tv));
        assertEquals("已签约", Rewards.text(member, R.id.signing_certification_isok_tv));
        int[] links = {R.id.change_password_tv, R.id.do_real_name_authentication_tv, R.id.apply_now_tv, R.id.view_now_tv,
                R.id.view_billing_information_now_tv, R.id.my_contract_tv};
        Class<?>[] screens = {ChangePasswordActivity.class, RealNameAuthenticationActivity.class, SigningCertificationActivity.class,
                ServicePeriodActivity.class, InvoiceInfoActivity.class, ContractActivity.class};
        // Robolectric's getNextStartedActivity removes the intent it returns, so each pass reads
        // only the start caused by its own click. Both arrays must keep the same length and order.
        for (int i = 0; i < links.length; i++) {
            Rewards.click(member.findViewById(links[i]));
            assertEquals(screens[i].getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
