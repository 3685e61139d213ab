// Part of the test stand-in for the app's backend server, which can't be had.
// Handlers for value-added services and the service mall, loans and the in-house legal service,
// and the depository account with investment products.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.*;
import static stubserver.Store.*;

final class OpsMore {
    private OpsMore() {
    }

    static final String OPEN = "800001", RECHARGE = "800002", WITHDRAW = "800003", AUTHORIZE = "800027", TRANSFER = "800100";

    static void register() {
        // ---- value-added services, service mall, entrepreneurship
        on("/service/service_list", true, q -> { // data is an array
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : where("products", "kind", "valueAdd")) if (I(p, "serType") == q.i("serType")) l.add(productView(p));
            return arr(l);
        });
        on("/service/service_apply", true, q -> {
            JsonObject p = product(q.s("proID"), "valueAdd");
            JsonObject c = q.company();
            if (c == null) throw fail("请先完成签约认证");
            int t = I(p, "serType");
            if (t < 1 || t > A(c, "services").size() || A(c, "services").get(t - 1).getAsInt() != 1) throw fail("您的服务商暂不提供该服务");
            return apply(q, p, S(p, "title"));
        });
        on("/service/dedicated_service_apply", true, q -> { // type 1 tax optimisation, 2 trademark, 3 website
            int n = q.i("type");
            if (n < 1 || n > table("mallTypes").size()) throw fail("服务类型不正确");
            String title = table("mallTypes").get(n - 1).getAsString();
            return apply(q, o("id", 0, "kind", "mall", "title", title, "description", "", "price", ""), title);
        });
        on("/service/shop_products_list", true, q -> { // data is an array
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : where("products", "kind", "shop")) l.add(productView(p));
            return arr(l);
        });
        on("/service/shop_products_apply", true, q -> {
            JsonObject p = product(q.s("serviceId"), "shop");
            return apply(q, p, S(p, "title"));
        });
        on("80117", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : where("products", "kind", "startup"))
                if (!q.has("type") || S(p, "type").equals(q.s("type")))
                    l.add(o("id", I(p, "id"), "title", S(p, "title"), "tab", S(p, "tab"), "description", S(p, "description"),
                            "applyNum", S(p, "applyNum"), "imgUrl", S(p, "img")));
            return o("listData", l);
        });
        on("80118", true, q -> {
            JsonObject p = one("products", "id", q.s("serviceId"));
            if (p == null) throw fail("服务不存在");
            return apply(q, p, S(p, "title"));
        });
        on("80119", true, q -> { // type 1 unpaid, 2 paid (orders stay unpaid, so 2 lists nothing)
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : where("applications", "userId", q.uid())) {
                int state = paid("application", S(a, "id"), q.user) ? 2 : 1;
                if (state == q.i("type"))
                    l.add(o("id", L(a, "id"), "title", S(a, "title"), "description", S(a, "description"), "price", S(a, "price"),
                            "applyTime", S(a, "applyTime"), "state", state));
            }
            return o("listData", l);
        });

        // ---- loans and the in-house legal service
        on("80136.loan", true, q -> {
            JsonObject c = q.company();
            if (I(q.user, "isRealname") != 1 || c == null) throw fail("请先完成实名认证和签约认证");
            return o("cityName", S(c, "city"), "companyName", S(c, "name"), "nickname", S(q.user, "realname"),
                    "idNumber", S(q.user, "idnumber"), "phoneNum", S(q.user, "phone"));
        });
        on("80003", false, q -> {
            String phone = q.s("phoneNum");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            q.msg = "验证码已发送";
            return o("smsId", sendSms(phone, null, o("type", q.s("type"))));
        });
        on("80137", true, q -> {
            double amount = q.d("applyAmount");
            if (!(amount > 0)) throw fail("请输入申请金额");
            checkSms(q.s("smsId"), q.s("phoneNum"), q.s("smsCode"), null, 1);
            return loan(q, "fengyedai", amount, 1, q.s("phoneNum"));
        });
        on("80140", true, q -> {
            int amount = q.i("applyAmount");
            if (amount < 1 || amount > 500) throw fail("申请金额应为1到500万元");
            return loan(q, "loan", amount, Math.max(1, q.i("applyType")), S(q.user, "phone"));
        });
        on("80150", true, q -> obj("loanAgreement").deepCopy()); // the loan statement (LoanAgreementActivity)
        on("80138", true, q -> o("listData", loans(q, "applying")));
        on("80139", true, q -> o("listData", loans(q, "completed")));
        on("80144", true, q -> { // code 0 only once a legal-service order is paid (never, unless a test marks it)
            if (!paid("legal", null, q.user)) throw fail("您还没有开通企业法务服务");
            return pick(obj("legal"), "name", "position", "mobile", "photo");
        });
        on("80145", true, q -> {
            add("loanIntentions", o("userId", q.uid(), "kind", "legal", "time", now()));
            q.msg = "已提交意向，法务顾问将尽快联系您";
            return null;
        });
        on("80146", true, q -> payOrder(q.user, "legal", D(obj("legal"), "price"), "", "企业法务服务"));
        on("80114", true, q -> {
            if (q.i("type") != 1 && q.i("type") != 2) throw fail("类型不正确");
            add("loanIntentions", o("userId", q.uid(), "kind", "microfinance", "type", q.i("type"), "time", now()));
            q.msg = "提交成功，客户经理将尽快联系您";
            return null;
        });

        // ---- depository account and investment
        on("80300", true, OpsMore::prefill);
        on("80200", true, q -> {
            JsonObject r = prefill(q);
            r.add("bankCodeData", table("banks").deepCopy());
            return r;
        });
        on("80301.sms", true, OpsMore::transactionSms);
        on("80201", true, OpsMore::transactionSms);
        on("80302.open", true, OpsMore::openAccount);
        on("80202", true, OpsMore::openAccount);
        on("80303.balance", true, q -> o("acfreebal", grouped(D(account(q, false), "balance"))));
        on("80203", true, q -> o("acfreebal", grouped(D(account(q, false), "balance"))));
        on("80304", true, q -> move(q, RECHARGE));
        on("80305", true, q -> move(q, WITHDRAW));
        on("80204", true, q -> move(q, RECHARGE));
        on("80205", true, q -> move(q, WITHDRAW));
        on("80207", true, q -> move(q, TRANSFER));
        on("80325", true, q -> {
            JsonObject a = account(q, true);
            verify(q, AUTHORIZE, 1);
            a.addProperty("authorized", 1);
            q.msg = "投资授权成功";
            return null;
        });
        on("80310", true, q -> {
            JsonObject a = account(q, false);
            double invested = 0, profit = 0;
            for (JsonObject v : where("investments", "userId", q.uid())) {
                if (investState(v) != 4) invested += D(v, "amount");
                profit += earned(v);
            }
            return o("assets", grouped(D(a, "balance") + D(a, "frozen") + invested), "acfreebal", grouped(D(a, "balance")),
                    "frozen", grouped(D(a, "frozen")), "investment", grouped(invested), "profit", grouped(profit),
                    "is_account", I(a, "is_account"));
        });
        on("80311", true, q -> {
            JsonObject r = obj("redPacket");
            int left = I(r, "count") - I(r, "taken");
            if (left <= 0 || grabbed(q)) throw fail("暂无红包"); // code 1: the caller hides the banner
            return o("title", S(r, "title"), "tag", S(r, "tag"), "surplus", String.valueOf(left),
                    "proportion", String.valueOf(I(r, "taken") * 100 / Math.max(1, I(r, "count"))), "arrival", S(r, "arrival"));
        });
        on("80312", true, q -> {
            JsonObject r = obj("redPacket");
            if (I(r, "count") - I(r, "taken") <= 0) throw fail("红包已抢完");
            if (grabbed(q)) throw fail("您已领取过该红包");
            r.addProperty("taken", I(r, "taken") + 1);
            A(r, "grabbedBy").add(q.uid());
            add("gifts", o("userId", q.uid(), "title", S(r, "title") + " " + S(r, "amount") + "元", "description", S(r, "arrival"),
                    "dateTime", today(), "validity", "", "state", 0));
            q.msg = "恭喜获得" + S(r, "amount") + "元红包，" + S(r, "arrival");
            return null;
        });
        on("80328", true, q -> o("itemData", products("bank", 1)));
        on("80321", false, q -> o("itemData", products("steady", 2)));
        on("80322", false, q -> {
            JsonObject p = finProduct(q);
            JsonObject r = finView(p, S(p, "zone").equals("bank") ? 1 : 2);
            r.add("itemInfo", A(p, "itemInfo").deepCopy());
            r.add("borrowerInfo", A(p, "borrowerInfo").deepCopy());
            r.add("checkItem", A(p, "checkItem").deepCopy());
            return r;
        });
        on("80327", false, q -> o("activityData", A(finProduct(q), "activities").deepCopy()));
        on("80323", true, q -> {
            JsonObject p = finProduct(q), a = account(q, true);
            if (I(a, "authorized") != 1) throw new Fail(2, "请先完成投资授权");
            if (I(p, "state") != 1) throw fail("该项目已停止投资");
            double mine = 0;
            for (JsonObject v : where("investments", "userId", q.uid())) if (S(v, "itemId").equals(S(p, "itemId"))) mine += D(v, "amount");
            double surplus = D(p, "total") - D(p, "invested");
            return o("title", S(p, "title"), "maxInvest", grouped(Math.min(D(p, "maxInvest"), surplus)), "surplus", grouped(surplus),
                    "profit", S(p, "yieldRate") + "%", "minInvest", grouped(D(p, "minInvest")),
                    "isReferee", where("investments", "userId", q.uid()).isEmpty() ? 1 : 0,
                    "investAmount", q.has("activityId") ? S(activity(p, q.s("activityId")), "total") : grouped(mine),
                    "acfreebal", grouped(D(a, "balance")));
        });
        on("80326", true, q -> {
            JsonObject p = finProduct(q), a = account(q, true);
            if (I(a, "authorized") != 1) throw new Fail(2, "请先完成投资授权");
            if (I(p, "state") != 1) throw fail("该项目已停止投资");
            double amt = q.d("InvestAmount"), surplus = D(p, "total") - D(p, "invested");
            if (amt < D(p, "minInvest")) throw fail("投资金额不能低于" + grouped(D(p, "minInvest")) + "元");
            if (amt > Math.min(D(p, "maxInvest"), surplus)) throw fail("投资金额超过可投金额");
            if (amt > D(a, "balance")) throw fail("可用余额不足，请先充值");
            if (q.has("activityId") && q.l("activityId") != 0) activity(p, q.s("activityId"));
            a.addProperty("balance", round2(D(a, "balance") - amt));
            p.addProperty("invested", D(p, "invested") + amt);
            if (D(p, "invested") >= D(p, "total")) p.addProperty("state", 2);
            add("investments", o("id", nextId("investments", "id"), "userId", q.uid(), "itemId", S(p, "itemId"), "amount", amt,
                    "startDate", today(), "activityId", q.l("activityId"), "refereeId", q.s("refereeId")));
            record(q, "投资 " + S(p, "title"), -amt);
            q.msg = "投资成功";
            return null;
        });
        on("80324", true, q -> {
            JsonObject p = finProduct(q), v = null, pr = obj("provider");
            for (JsonObject x : where("investments", "userId", q.uid())) if (S(x, "itemId").equals(S(p, "itemId"))) v = x;
            // The investment screen shows the agreement before the user invests: then it has no number or date yet.
            return o("contractNO", v == null ? "" : "HT" + S(p, "itemId") + "-" + S(v, "id"), "lenderNickname", S(q.user, "realname"),
                    "lenderIdno", S(q.user, "idnumber"), "borrowerNickname", S(p, "borrower"), "borrowerIdno", "",
                    "mediatorCompany", S(pr, "company"), "mediatorNickname", S(pr, "deputy"), "mediatorIdno", "",
                    "mediatorCode", S(pr, "code"), "mediatorAddress", S(pr, "address"), "mediatorTel", S(pr, "phone"),
                    "investTerm", S(p, "termMonths") + "个月", "IncomeMethod", repayMethod(p),
                    "annualizedReturn", S(p, "yieldRate") + "%", "contractTime", v == null ? "" : S(v, "startDate"));
        });
        on("80381", true, q -> { // state 0 all, 1 bidding, 2 full, 3 collecting, 4 received
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : OpsUser.reversed(where("investments", "userId", q.uid()))) {
                int st = investState(v);
                if (q.i("state") != 0 && q.i("state") != st) continue;
                JsonObject p = one("finProducts", "itemId", S(v, "itemId"));
                l.add(o("itemId", S(p, "itemId"), "title", S(p, "title"), "InvestAmount", grouped(D(v, "amount")),
                        "term", S(p, "termMonths") + "个月", "profit", repayMethod(p), "yield", S(p, "yieldRate") + "%",
                        "startDate", S(v, "startDate"), "borrowerNickname", S(p, "borrower"), "expectProfit", money(expected(v)),
                        "actualProfit", money(earned(v)), "state", st));
            }
            return o("listData", page(l, q.i("page")));
        });
        on("80382", true, q -> { // state 0 all, 1 repaid, 2 not yet repaid
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : where("investments", "userId", q.uid()))
                for (JsonObject e : schedule(v)) if (q.i("state") == 0 || I(e, "state") == q.i("state")) l.add(e);
            return o("listData", page(l, q.i("page")));
        });
        on("80383", true, q -> o("listData", without(page(OpsUser.reversed(where("moneyRecords", "userId", q.uid())), q.i("page")), "userId")));
    }

    // ------------------------------------------------------------------ value-added, loan and legal helpers

    static JsonObject productView(JsonObject p) {
        return o("proID", S(p, "id"), "title", S(p, "title"), "slogan", S(p, "slogan"), "description", S(p, "description"),
                "apply_num", S(p, "applyNum"), "img", S(p, "img"), "price", S(p, "price"));
    }

    static JsonObject product(String id, String kind) {
        JsonObject p = one("products", "id", id);
        if (p == null || !kind.equals(S(p, "kind"))) throw fail("服务不存在");
        return p;
    }

    /** Records an application for a service (one open application per service and user). */
    static Object apply(Req q, JsonObject p, String title) {
        for (JsonObject a : where("applications", "userId", q.uid()))
            if (title.equals(S(a, "title")) && !paid("application", S(a, "id"), q.user)) throw fail("您已申请该服务，顾问将尽快与您联系");
        add("applications", o("id", nextId("applications", "id"), "userId", q.uid(), "productId", L(p, "id"), "kind", S(p, "kind"),
                "title", title, "description", S(p, "description"), "price", S(p, "price"), "applyTime", now(), "state", "unpaid"));
        if (p.has("applyNum")) p.addProperty("applyNum", I(p, "applyNum") + 1);
        q.msg = "申请成功，顾问将尽快与您联系";
        return null;
    }

    static Object loan(Req q, String kind, double amount, int type, String phone) {
        add("loans", o("id", nextId("loans", "id"), "userId", q.uid(), "kind", kind, "applyType", type,
                "applyAmount", amount == Math.floor(amount) ? String.valueOf((long) amount) : money(amount),
                "applyTime", now(), "state", "applying", "phoneNum", phone));
        q.msg = "申请已提交，请等待审核";
        return null;
    }

    static List<JsonObject> loans(Req q, String state) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject c = q.company();
        for (JsonObject x : OpsUser.reversed(where("loans", "userId", q.uid())))
            if (state.equals(S(x, "state")))
                l.add(o("id", L(x, "id"), "companyName", S(c, "name"), "applyNickname", S(q.user, "realname"),
                        "applyTime", S(x, "applyTime"), "applyAmount", S(x, "applyAmount"), "phoneNum", S(x, "phoneNum"),
                        "finishTime", S(x, "finishTime"), "kind", S(x, "kind")));
        return l;
    }

    // ------------------------------------------------------------------ depository account helpers

    /** The user's depository account; when mustBeOpen and it is not, code 3 (open one first). */
    static JsonObject account(Req q, boolean mustBeOpen) {
        if (!q.user.has("account")) q.user.add("account", o("is_account", 0, "balance", 0, "frozen", 0, "authorized", 0));
        JsonObject a = q.user.getAsJsonObject("account");
        if (mustBeOpen && I(a, "is_account") != 1) throw new Fail(3, "请先开通存管账户");
        return a;
    }

    static JsonObject prefill(Req q) {
        JsonObject a = account(q, false);
        return o("phoneNum", or(S(a, "phoneNum"), S(q.user, "phone")), "userName", or(S(a, "userName"), S(q.user, "realname")),
                "idNumber", or(S(a, "idNumber"), S(q.user, "idnumber")), "cardnbr", S(a, "cardnbr"), "bankCode", S(a, "bankCode"));
    }

    static String or(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    /** An SMS code for a transaction type; the open-account data typed so far rides along. */
    static Object transactionSms(Req q) {
        String type = q.need("transType", "交易类型不能为空");
        JsonObject a = account(q, false);
        String phone = isPhone(q.s("phoneNum")) ? q.s("phoneNum") : or(S(a, "phoneNum"), S(q.user, "phone"));
        JsonObject meta = o("transType", type);
        for (String k : new String[]{"userName", "idNumber", "cardnbr", "bankCode", "phoneNum"}) if (q.has(k)) meta.addProperty(k, q.s(k));
        long id = sendSms(phone, q.user, meta);
        q.msg = "验证码已发送";
        return o("smsId", id, "phoneNum", phone);
    }

    /** Checks smsId/validateMsg against a code sent to this user for the given transaction type. */
    static JsonObject verify(Req q, String transType, int failCode) {
        JsonObject m = checkSms(q.s("smsId"), null, q.s("validateMsg"), q.user, failCode);
        if (!transType.equals(S(O(m, "meta"), "transType"))) throw new Fail(failCode, "验证码与交易类型不符");
        return O(m, "meta");
    }

    /** Opens the account; a failure is code 2 (the caller offers a retry). */
    static Object openAccount(Req q) {
        JsonObject a = account(q, false);
        if (I(a, "is_account") == 1) throw fail("您已开通存管账户");
        JsonObject meta = verify(q, OPEN, 2);
        JsonObject pre = prefill(q);
        String[] keys = {"userName", "idNumber", "cardnbr", "bankCode", "phoneNum"};
        JsonObject v = new JsonObject();
        for (String k : keys) v.addProperty(k, q.has(k) ? q.s(k) : or(S(meta, k), S(pre, k)));
        if (S(v, "userName").isEmpty()) throw new Fail(2, "请输入真实姓名");
        if (!S(v, "idNumber").toUpperCase().matches("\\d{17}[\\dX]")) throw new Fail(2, "身份证号格式不正确");
        if (!S(v, "cardnbr").matches("\\d{12,19}")) throw new Fail(2, "银行卡号格式不正确");
        if (one("banks", "code", S(v, "bankCode")) == null) throw new Fail(2, "请选择开户银行");
        for (String k : keys) a.addProperty(k, S(v, k));
        a.addProperty("is_account", 1);
        q.msg = "开户成功";
        return null;
    }

    /** Recharge, withdraw or transfer to one's own accountant/counselor, after the SMS check. */
    static Object move(Req q, String type) {
        JsonObject a = account(q, true);
        double amt = round2(q.d("transamt"));
        if (!(amt > 0)) throw fail("请输入正确的金额");
        JsonObject staff = type.equals(TRANSFER) ? OpsUser.myStaff(q, q.s("staffId")) : null;
        if (!type.equals(RECHARGE) && amt > D(a, "balance")) throw fail("可用余额不足");
        verify(q, type, 1);
        a.addProperty("balance", round2(D(a, "balance") + (type.equals(RECHARGE) ? amt : -amt)));
        String what = type.equals(RECHARGE) ? "充值" : type.equals(WITHDRAW) ? "提现" : "转账给" + S(staff, "nickname");
        record(q, what, type.equals(RECHARGE) ? amt : -amt);
        q.msg = what + "成功";
        return null;
    }

    static void record(Req q, String description, double signed) {
        add("moneyRecords", o("userId", q.uid(), "dateTime", now(), "description", description,
                "money", (signed >= 0 ? "+" : "-") + money(Math.abs(signed))));
    }

    static boolean grabbed(Req q) {
        for (JsonElement e : A(obj("redPacket"), "grabbedBy")) if (e.getAsLong() == q.uid()) return true;
        return false;
    }

    static JsonObject finProduct(Req q) {
        JsonObject p = one("finProducts", "itemId", q.s("itemId"));
        if (p == null) throw fail("项目不存在");
        return p;
    }

    /** Items of a zone; type 1 marks an item row and regionType the zone (1 bank, 2 steady). */
    static List<JsonObject> products(String zone, int region) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : where("finProducts", "zone", zone)) l.add(finView(p, region));
        return l;
    }

    static JsonObject finView(JsonObject p, int region) {
        double total = D(p, "total"), inv = D(p, "invested");
        return o("itemId", S(p, "itemId"), "state", I(p, "state"), "title", S(p, "title"), "tag", S(p, "tag"),
                "tagColor", S(p, "tagColor"), "yield", S(p, "yieldRate") + "%", "term", S(p, "termMonths") + "个月",
                "profit", money(10000 * D(p, "yieldRate") / 100 * D(p, "termMonths") / 12), "total", grouped(total),
                "minInvest", grouped(D(p, "minInvest")), "surplus", grouped(total - inv),
                "inRatio", String.valueOf((int) Math.min(100, inv * 100 / Math.max(1, total))), "type", 1, "regionType", region);
    }

    /** An investment activity of a product (the petrol station's fixed-amount offers). */
    static JsonObject activity(JsonObject p, String activityId) {
        for (JsonElement e : A(p, "activities")) if (S(e.getAsJsonObject(), "activityId").equals(activityId)) return e.getAsJsonObject();
        throw fail("活动不存在");
    }

    static String repayMethod(JsonObject p) {
        return D(p, "termMonths") > 3 ? "按月付息到期还本" : "到期还本付息";
    }

    static double expected(JsonObject v) {
        JsonObject p = one("finProducts", "itemId", S(v, "itemId"));
        return round2(D(v, "amount") * D(p, "yieldRate") / 100 * D(p, "termMonths") / 12);
    }

    static double earned(JsonObject v) {
        double s = 0;
        for (JsonObject e : schedule(v)) if (I(e, "state") == 1 && "利息".equals(S(e, "typeName"))) s += D(e, "amount");
        return round2(s);
    }

    /** 1 bidding, 2 full, 3 collecting, 4 all repaid. */
    static int investState(JsonObject v) {
        int st = I(one("finProducts", "itemId", S(v, "itemId")), "state");
        if (st < 3) return Math.max(1, st);
        for (JsonObject e : schedule(v)) if (I(e, "state") == 2) return 3;
        return 4;
    }

    /**
     * The repayment plan of one investment: interest monthly (or once at the end for terms up to
     * 3 months) and the principal at the end; paid (state 1) once the date has passed and the
     * product is repaying, else 2.
     */
    static List<JsonObject> schedule(JsonObject v) {
        JsonObject p = one("finProducts", "itemId", S(v, "itemId"));
        int n = I(p, "termMonths");
        boolean monthly = n > 3, repaying = I(p, "state") >= 3;
        double interest = expected(v);
        List<JsonObject> l = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(S(v, "startDate")));
            for (int k = 1; k <= n; k++) {
                c.add(Calendar.MONTH, 1);
                if (!monthly && k < n) continue;
                String date = f.format(c.getTime());
                boolean done = repaying && date.compareTo(today()) <= 0;
                l.add(o("itemId", S(p, "itemId"), "typeName", "利息", "amount", money(monthly ? interest / n : interest),
                        "paymentDate", date, "actualPaymentDate", done ? date : "", "state", done ? 1 : 2));
                if (k == n)
                    l.add(o("itemId", S(p, "itemId"), "typeName", "本金", "amount", money(D(v, "amount")),
                            "paymentDate", date, "actualPaymentDate", done ? date : "", "state", done ? 1 : 2));
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        return l;
    }
}
