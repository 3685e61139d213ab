package com.calvotra.net;

import com.calvotra.AppTestRunner;
import com.calvotra.StandIn;
import com.calvotra.net.api.ApiFacade;
import com.calvotra.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.function.Consumer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The Kotlin network layer against the stand-in server: accounts, sessions and their refusals. */
@RunWith(AppTestRunner.class)
public class ApiFacadeTest {
    private static final String PHONE = "13700000001";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    /** Runs one ApiFacade call and waits for its reply's envelope. */
    private static JsonObject call(Consumer<Observer<ResponseBody>> request) {
        JsonObject[] reply = new JsonObject[1];
        request.accept(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    reply[0] = new JsonParser().parse(body.string()).getAsJsonObject();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        });
        StandIn.await(() -> reply[0] != null);
        return reply[0];
    }

    private static int smsId(String phone) {
        JsonObject sent = call(o -> ApiFacade.Companion.sendSmsCode(o, phone));
        assertEquals(0, sent.get("code").getAsInt());
        return sent.getAsJsonObject("data").get("smsID").getAsInt();
    }

    @Test
    public void registerThenLoginThenReadTheProfile() {
        int smsId = smsId(PHONE);
        JsonObject reg = call(o -> ApiFacade.Companion.register(o, PHONE, smsId, StubServer.lastSmsCode(PHONE), "abc123", "abc123"));
        assertEquals(0, reg.get("code").getAsInt());

        JsonObject login = call(o -> ApiFacade.Companion.login(o, PHONE, "abc123"));
        assertEquals(0, login.get("code").getAsInt());
        JsonObject session = login.getAsJsonObject("data");
        SpUtil.INSTANCE.put("TOKEN_ID", session.get("tokenID").getAsLong());
        SpUtil.INSTANCE.put("TOKEN", session.get("token").getAsString());

        JsonObject company = call(ApiFacade.Companion::getMyCompany);
        assertEquals(0, company.get("code").getAsInt());
        assertEquals("", company.getAsJsonObject("data").get("my_company").getAsString());
    }

    @Test
    public void wrongPasswordWrongSmsCodeAndBadTokenAreRefused() {
        assertNotEquals(0, call(o -> ApiFacade.Companion.login(o, "13800000000", "wrong1")).get("code").getAsInt());

        int smsId = smsId(PHONE);
        String wrong = StubServer.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        assertNotEquals(0, call(o -> ApiFacade.Companion.register(o, PHONE, smsId, wrong, "abc123", "abc123")).get("code").getAsInt());
        assertNotEquals(0, call(o -> ApiFacade.Companion.login(o, PHONE, "abc123")).get("code").getAsInt());

        SpUtil.INSTANCE.put("TOKEN_ID", 1001L);
        SpUtil.INSTANCE.put("TOKEN", "not-the-token");
        assertEquals(StubServer.REFUSED, call(ApiFacade.Companion::getMyCompany).get("code").getAsInt());
    }
}
