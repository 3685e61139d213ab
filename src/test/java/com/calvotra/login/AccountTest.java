/*
 * Drives the account screens through Robolectric against the stub server, and checks the results
 * both in the app's stored preferences and in the server's tables. Each test first signs in
 * through the real login screen with the private login helper. It then fills a screen's fields
 * with the Screens helpers, clicks, and waits for the screen to finish or to start its result
 * page. The real-name and contract flows each run twice, once on each version of their screen,
 * against the same user record.
 */
package com.calvotra.login;

import com.calvotra.StandIn;
import com.calvotra.AppTestRunner;
import com.calvotra.HomeActivity;
import com.calvotra.R;
import com.calvotra.activity.ChangePasswordActivity;
import com.calvotra.activity.ChangePhoneNumActivity;
import com.calvotra.activity.LoginActivity;
import com.calvotra.activity.LoginByPhoneActivity;
import com.calvotra.activity.RealNameAuthenticationActivity;
import com.calvotra.activity.SigningCertificationActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.old.ContractVerifyActivity;
import com.calvotra.activity.old.RealNameActivity;
import com.calvotra.util.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static com.calvotra.login.Screens.*;
import static org.junit.Assert.*;

/** Change password, change phone, real name and contract signing. */
@RunWith(AppTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        StubServer.start();
        // Resetting after starting returns the server to its seed data, so changes made by one
        // test never show up in the next.
        StubServer.reset();
    }

    /** Logs in through the app's login screen. */
    private static void login(String phone, String password) {
        // Blocks until the home screen is launched, through the call to started, so every later
        // step runs with a session already stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUserAccountET, phone);
        type(login, R.id.mPassword, password);
        click(login, R.id.mLoginBTN);
        started(login, HomeActivity.class);
    }

    /** The server's record of user id. */
    private static JsonObject user(int id) {
        // Reads the users table by position. This assumes the record with id n sits at index n -
        // 1; for example, user(2) reads index 1.
        return StandIn.table("users").get(id - 1).getAsJsonObject();
    }

    @Test
    public void changedPasswordLogsIn() {
        login("13800000000", "123456");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.pwd_et, "654321");
        type(a, R.id.pwd2_et, "654321");
        click(a, R.id.change_password_btn);
        // The screen finishes only after the server has accepted the change, so waiting here makes
        // sure the new password is in place before the second login.
        StandIn.await(a::isFinishing);
        // Logging in again with the new password is the real assertion, because login waits for
        // the home screen to start.
        login("13800000000", "654321");
    }

    @Test
    public void changedPhoneIsStoredHereAndOnTheServer() {
        login("13800000000", "123456");
        ChangePhoneNumActivity a = Robolectric.buildActivity(ChangePhoneNumActivity.class).setup().get();
        type(a, R.id.mNewPhoneNumberET, "13700002222");
        click(a, R.id.mGetAuthCodeBTN);
        // The button label changes once the SMS request has completed, and only then does the stub
        // server hold a code for this number.
        StandIn.await(() -> text(a, R.id.mGetAuthCodeBTN).startsWith("已发送"));
        type(a, R.id.mAuthCodeET, StubServer.lastSmsCode("13700002222"));
        click(a, R.id.mRegisterBTN);
        StandIn.await(a::isFinishing);
        assertEquals("13700002222", SpUtil.INSTANCE.get("PHONE_NUMBER", ""));
        // The new number has to reach both the local preference and the server's user record.
        assertEquals("13700002222", user(1).get("phone").getAsString());
    }

    @Test
    public void realNameVerificationOpensTheResultPage() {
        login("13900000000", "123456");
        RealNameAuthenticationActivity a = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        type(a, R.id.name_et, "李四");
        type(a, R.id.card_num_et, "110101199001011234");
        click(a, R.id.btn);
        // The result page takes its message from the intent extra "reason", and started returns
        // that intent.
        assertEquals("实名认证成功", started(a, SystemInfoActivity.class).getStringExtra("reason"));
        assertEquals(1, user(2).get("isRealname").getAsInt());

        // The second screen overwrites the real name that the first screen stored on the same user
        // record.
        RealNameActivity kotlin = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(kotlin, R.id.mRealNameET, "王五");
        type(kotlin, R.id.mIdCardET, "11010119900101123X");
        click(kotlin, R.id.mRealNameBTN);
        started(kotlin, SystemInfoActivity.class);
        assertEquals("王五", user(2).get("realname").getAsString());
    }

    @Test
    public void contractSigningUnlocksWhatIsGatedOnIt() {
        login("13900000000", "123456");
        SigningCertificationActivity a = Robolectric.buildActivity(SigningCertificationActivity.class).setup().get();
        type(a, R.id.customer_number_et, "10002");
        click(a, R.id.acquire_customer_tv);
        // Looking up a customer number shows the company name as a toast, and the pickers are only
        // meaningful once that lookup has returned.
        waitForToast("上海样例贸易有限公司");
        click(a, R.id.distribution_of_accounting_rl);
        // pick(0) selects the first row of the picker dialog shown last and submits it.
        pick(0);
        click(a, R.id.distribution_of_counselor_rl);
        pick(0);
        assertEquals("孙会计", text(a, R.id.distribution_of_accounting_tv));
        assertEquals("周经理", text(a, R.id.distribution_of_counselor_tv));
        click(a, R.id.commit_audit_btn);
        started(a, SystemInfoActivity.class);
        // This tab host is a different class from the imported com.calvotra.HomeActivity, so it is
        // named in full.
        com.calvotra.activity.HomeActivity home = Robolectric.buildActivity(com.calvotra.activity.HomeActivity.class).setup().get();
        // The tab host learns the contract state from the server asynchronously, so the test waits
        // for it rather than asserting at once.
        StandIn.await(home::isContract);

        // the Kotlin version, signing with the other company
        ContractVerifyActivity kotlin = Robolectric.buildActivity(ContractVerifyActivity.class).setup().get();
        type(kotlin, R.id.mGuestIdET, "10001");
        click(kotlin, R.id.mQueryTV);
        waitForToast("北京示例科技有限公司");
        click(kotlin, R.id.mSelectAllotCounselorRL);
        pick(0);
        click(kotlin, R.id.mSelectAllotBookkeeperRL);
        // The ids asserted below follow from which rows are picked here and from the stub server's
        // seed lists.
        pick(1);
        click(kotlin, R.id.mSubmitAuditBTN);
        started(kotlin, SystemInfoActivity.class);
        assertEquals(13, user(2).get("kuaijiID").getAsInt());
        assertEquals(12, user(2).get("guwenID").getAsInt());
    }

    @Test
    public void phoneNumbersMustHaveElevenDigits() {
        login("13800000000", "123456");
        ChangePhoneNumActivity a = Robolectric.buildActivity(ChangePhoneNumActivity.class).setup().get();
        type(a, R.id.mNewPhoneNumberET, "1370000");
        click(a, R.id.mGetAuthCodeBTN);
        // The toast is read without waiting because length validation runs inside the click,
        // before any request goes out.
        assertEquals("请输入完整手机号", toast());
        LoginByPhoneActivity b = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        type(b, R.id.mUserAccountET, "1370000");
        click(b, R.id.mGetAuthCodeBTN);
        assertEquals("请输入完整手机号", toast());
        // A null code proves that neither screen sent an SMS request for the short number.
        assertNull(StubServer.lastSmsCode("1370000"));
    }
}
