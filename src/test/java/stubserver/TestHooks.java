package stubserver;

import com.google.gson.JsonObject;

/** Test code only: changes to the stand-in server's state that the app itself never makes. */
public final class TestHooks {
    /** Marks an order paid, as a payment provider's callback would. */
    public static void markPaid(String prepayid) {
        synchronized (StubServer.LOCK) {
            Store.one("orders", "prepayid", prepayid).addProperty("status", "paid");
        }
    }

    /** Runs steps while the server answers nothing: the requests they send are answered after them. */
    public static void holdingReplies(Runnable steps) {
        synchronized (StubServer.LOCK) {
            steps.run();
        }
    }

    /** The server publishes a newer release (reset() brings back the seed's). */
    public static void publishVersion(String latest) {
        synchronized (StubServer.LOCK) {
            JsonObject v = Store.obj("version");
            v.addProperty("apk", Store.S(v, "apk").replace(Store.S(v, "latest"), latest));
            v.addProperty("latest", latest);
        }
    }
}
