// Part of the test stand-in for the app's backend server, which can't be had.
// Handlers for accounts and sessions, app update, contracts, staff, invoice titles, messages and
// news, points and gifts and membership payment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.*;
import static stubserver.Store.*;

/**
 * Registers request handlers with on(route, flag, handler); the flag is true for each handler that
 * reads q.user, and several numeric routes share helpers with path routes, such as profile and
 * servicePeriods. Each handler reads request fields through q, throws fail(message) on bad or
 * foreign input, reads and edits JSON rows in shared Store tables such as users, companies, staff,
 * contracts, invoices and messages, sets q.msg, and returns a JSON value or null. Ownership checks
 * compare a row's userId or the user's companyId with the caller, and the tip, bill and membership
 * routes hand off to payOrder.
 */
final class OpsUser {
    private OpsUser() {
    }

    static void register() {
        // ---- registration, login, password, profile
        on("/user/get_smscode", false, q -> {
            String phone = q.need("phoneNum", "请输入手机号");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            q.msg = "验证码已发送";
            return o("smsID", sendSms(phone, null, null));
        });
        on("/user/reg", false, q -> {
            String phone = q.s("phoneNum");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            if (one("users", "phone", phone) != null) throw fail("该手机号已注册");
            checkPassword(q);
            checkSms(q.s("smsID"), phone, q.s("smsCode"), null, 1);
            JsonObject u = add("users", o("id", nextId("users", "id"), "phone", phone, "password", q.s("password"),
                    "realname", "", "idnumber", "", "isRealname", 0, "companyId", 0, "kuaijiID", 0, "guwenID", 0,
                    "isContract", 0, "points", 0, "account", o("is_account", 0, "balance", 0, "frozen", 0, "authorized", 0, "profit", 0)));
            q.msg = "注册成功";
            return newSession(u);
        });
        on("/user/login", false, q -> {
            JsonObject u = one("users", "phone", q.s("phoneNum"));
            if (u == null || !S(u, "password").equals(q.s("password"))) throw fail("手机号或密码错误");
            q.msg = "登录成功";
            return newSession(u);
        });
        on("/user/smscode_login", false, q -> {
            JsonObject u = one("users", "phone", q.s("phoneNum"));
            if (u == null) throw fail("该手机号尚未注册");
            checkSms(q.s("smsID"), q.s("phoneNum"), q.s("smsCode"), null, 1);
            q.msg = "登录成功";
            return newSession(u);
        });
        on("/ucenter/user_edit_pwd", true, q -> {
            checkPassword(q);
            q.user.addProperty("password", q.s("password"));
            q.msg = "密码修改成功";
            return null;
        });
        on("/ucenter/user_edit_phonenum", true, q -> {
            String phone = q.s("phoneNum");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            JsonObject other = one("users", "phone", phone);
            if (other != null && other != q.user) throw fail("该手机号已被使用");
            checkSms(q.s("smsID"), phone, q.s("smsCode"), null, 1);
            q.user.addProperty("phone", phone);
            q.msg = "手机号修改成功";
            return null;
        });
        on("/ucenter/realname_verify", true, q -> {
            String name = q.need("realname", "请输入真实姓名");
            String id = q.s("idnumber").toUpperCase();
            if (!id.matches("\\d{17}[\\dX]|\\d{15}")) throw fail("身份证号格式不正确");
            q.user.addProperty("realname", name);
            q.user.addProperty("idnumber", id);
            q.user.addProperty("isRealname", 1);
            q.msg = "实名认证成功";
            return null;
        });
        on("/ucenter/user_info", true, q -> profile(q));
        on("80101", true, q -> profile(q));
        on("/ucenter/get_myCompany", true, q -> {
            JsonObject c = q.company();
            return o("my_company", c == null ? "" : S(c, "name"), "jzs_company", c == null ? "" : S(c, "provider"),
                    "services", c == null ? arr(java.util.Arrays.asList(0, 0, 0, 0)) : A(c, "services"));
        });
        on("/ucenter/get_companyName", true, q -> {
            JsonObject c = q.company();
            if (c == null) throw fail("尚未绑定公司");
            return S(c, "name"); // data is a plain string here
        });
        on("80142", true, q -> o("phoneNum", S(q.user, "phone")));

        // ---- app update
        on("/version/android", false, q -> {
            JsonObject v = obj("version");
            int update = compareVersions(q.s("version"), S(v, "latest")) < 0 ? 1 : 0;
            return o("isUpdate", update, "version", S(v, "latest"), "apk", S(v, "apk"), "description", S(v, "description"));
        });
        on("10003", false, q -> {
            JsonObject v = obj("version"); // the caller compares the version with its own
            return o("isUpdate", 1, "version", S(v, "latest"), "apk", S(v, "apk"), "description", S(v, "description"));
        });

        // ---- contract signing, contracts, service period
        on("/ucenter/get_company_staff", true, q -> {
            JsonObject c = one("companies", "guestID", q.s("guestID"));
            if (c == null) throw fail("客户编号不存在");
            q.msg = S(c, "name");
            return o("companyName", S(c, "name"), "kuaijiData", staffList(c, 1), "guwenData", staffList(c, 2));
        });
        on("/ucenter/contract_verify", true, q -> {
            JsonObject c = one("companies", "guestID", q.s("guestID"));
            if (c == null) throw fail("客户编号不存在");
            JsonObject k = one("staff", "id", q.s("kuaijiID")), g = one("staff", "id", q.s("guwenID"));
            if (k == null || L(k, "companyId") != L(c, "id") || I(k, "role") != 1) throw fail("请选择本公司的会计");
            if (g == null || L(g, "companyId") != L(c, "id") || I(g, "role") != 2) throw fail("请选择本公司的顾问");
            q.user.addProperty("companyId", L(c, "id"));
            q.user.addProperty("kuaijiID", L(k, "id"));
            q.user.addProperty("guwenID", L(g, "id"));
            q.user.addProperty("isContract", 1);
            q.msg = "签约认证成功";
            return null;
        });
        on("80122", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : companyContracts(q)) l.add(pick(c, "id", "title", "isConfirm", "description"));
            return o("listData", l);
        });
        on("80123", true, q -> {
            JsonObject c = contract(q);
            JsonObject r = pick(c, "isConfirm", "serviceCost", "bookCost", "companyType", "startDate", "endDate", "serviceType",
                    "applyDate", "payAmount", "deposit", "changeExplain", "contractDate", "title", "id");
            JsonObject co = q.company(), p = obj("provider");
            r.add("partyA", o("company", S(co, "name"), "address", S(co, "address"), "deputy", S(q.user, "realname"),
                    "fullname", S(q.user, "realname"), "phone", S(q.user, "phone")));
            r.add("partyB", o("company", S(p, "company"), "address", S(p, "address"), "deputy", S(p, "deputy"),
                    "fullname", S(p, "deputy"), "phone", S(p, "phone")));
            return r;
        });
        on("80124", true, q -> {
            JsonObject c = contract(q);
            if (I(c, "isConfirm") == 1) throw fail("合同已确认");
            c.addProperty("isConfirm", 1);
            c.addProperty("confirmTime", now());
            q.msg = "合同确认成功";
            return null;
        });
        on("/ucenter/service_period", true, OpsUser::servicePeriods);
        on("80111", true, OpsUser::servicePeriods);

        // ---- staff contact, IM, rating, tip
        on("/cfo/contact_staff", true, q -> {
            JsonObject s = one("staff", "id", S(q.user, q.i("type") == 2 ? "guwenID" : "kuaijiID"));
            if (s == null || L(q.user, "companyId") == 0) throw fail("您还没有签约，暂无专属服务人员");
            return o("nickname", S(s, "nickname"), "phoneNum", S(s, "phoneNum"), "staffID", S(s, "id"), "score", score(s));
        });
        on("/cfo/staff_score", true, q -> {
            JsonObject s = myStaff(q, q.s("staffID"));
            int score = q.i("score");
            if (score < 0 || score > 5) throw fail("评分应为0到5星");
            A(s, "scores").add(score);
            q.msg = "评价成功";
            return o("score", score(s));
        });
        on("/cfo/instantChat", true, q -> {
            JsonObject s = one("staff", "id", S(q.user, "kuaijiID"));
            return o("token", "im-" + md5("im-user-" + q.uid()), "staffID", s == null ? "" : S(s, "id"));
        });
        on("80129", true, q -> {
            JsonObject s = myStaff(q, q.s("staffId"));
            return payOrder(q.user, "tip", q.d("transamt"), S(s, "id"), "打赏" + S(s, "nickname"));
        });

        // ---- invoice titles
        on("/service/invoice_list", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : where("invoices", "userId", q.uid())) l.add(invoiceView(v));
            return o("listData", l);
        });
        on("/service/invoice_see", true, q -> invoiceView(invoice(q)));
        on("/service/invoice_add", true, q -> {
            JsonObject v = o("id", nextId("invoices", "id"), "userId", q.uid(), "typeName", "增值税普通发票");
            fillInvoice(q, v);
            add("invoices", v);
            q.msg = "添加成功";
            return o("invoiceID", L(v, "id"));
        });
        on("/service/invoice_edit", true, q -> {
            fillInvoice(q, invoice(q));
            q.msg = "修改成功";
            return null;
        });
        on("/service/invoice_del", true, q -> {
            remove("invoices", invoice(q));
            q.msg = "删除成功";
            return null;
        });
        on("80106", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : where("invoices", "userId", q.uid()))
                l.add(o("companyName", S(v, "companyName"), "typeName", S(v, "typeName"), "ITIN", S(v, "taxID"),
                        "bankName", S(v, "bankName"), "bankCard", S(v, "bankCard")));
            if (l.isEmpty()) q.msg = "暂无开票信息";
            return o("listData", l);
        });

        // ---- messages, notifications, news
        on("/message/my_notification", true, q -> { // type 1 system, 2 accountant; data is an array
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : messages(q, q.i("type") == 2 ? "accountant" : "system")) {
                String pay = S(m, "pay_log_id");
                l.add(o("id", S(m, "id"), "title", S(m, "title"), "content", S(m, "content"), "pushTime", S(m, "pushTime"),
                        "is_read", m.get("is_read").getAsBoolean(), "pay_log_id", pay.isEmpty() ? "0" : pay,
                        "pay_status", !pay.equals("0") && paid("bookkeeping", pay, q.user) ? "1" : "0"));
            }
            return arr(l);
        });
        on("/message/confirm_message", true, q -> {
            message(q).addProperty("is_read", true);
            return null;
        });
        on("/message/remove_message", true, q -> {
            remove("messages", message(q));
            q.msg = "删除成功";
            return null;
        });
        on("/cfo/jizhang_payment", true, q -> {
            JsonObject bill = one("payLogs", "id", q.s("pay_id"));
            if (bill == null || L(bill, "userId") != q.uid()) throw fail("账单不存在");
            if (paid("bookkeeping", S(bill, "id"), q.user)) throw fail("该账单已支付");
            return payOrder(q.user, "bookkeeping", D(bill, "amount"), S(bill, "id"), S(bill, "title"));
        });
        on("/cfo/notice_message", true, q -> { // note: type 1 accountant, 2 system here
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : messages(q, q.i("type") == 1 ? "accountant" : "system"))
                l.add(o("pushId", L(m, "id"), "id", L(m, "id"), "title", S(m, "title"), "content", S(m, "content"),
                        "pushTime", S(m, "pushTime"), "isRead", m.get("is_read").getAsBoolean() ? "1" : "0"));
            return o("listData", l);
        });
        on("/user/get_news", false, q -> table("news").deepCopy()); // data is an array
        on("/user/get_wxnews", false, q -> o("articles", table("news").deepCopy()));
        on("/user/get_new_list", false, q -> {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement e : table("news")) all.add(e);
            List<JsonElement> l = page(all, q.i("page"));
            if (l.isEmpty()) throw fail("没有更多了");
            return arr(l);
        });
        on("80100", true, q -> {
            int sys = 0, acct = 0;
            for (JsonObject m : where("messages", "userId", q.uid()))
                if (!m.get("is_read").getAsBoolean()) {
                    if ("system".equals(S(m, "category"))) sys++;
                    else acct++;
                }
            JsonObject last = OpsCfo.latest(OpsCfo.cid(q));
            return o("pushNum", sys, "adviserNum", L(q.user, "guwenID") > 0 ? 1 : 0, "acctNum", acct,
                    "isLoan", where("loans", "userId", q.uid()).isEmpty() ? 0 : 1,
                    "isAccount", I(O(q.user, "account"), "is_account"),
                    "isLoss", last != null && OpsCfo.figures(last)[2] < 0 ? 1 : 0);
        });

        // ---- membership payment
        on("80125", true, q -> obj("membership").deepCopy());
        on("80128", true, q -> payOrder(q.user, "membership", q.d("transamt"), "", "会员服务费"));

        // ---- points, gifts, referrals, activities
        on("80127", true, q -> o("points", S(q.user, "points")));
        on("80132", true, q -> o("listData", without(page(where("pointLogs", "userId", q.uid()), q.i("page")), "userId")));
        on("80384", true, q -> o("listData", without(where("gifts", "userId", q.uid()), "userId")));
        on("80133", true, q -> {
            String name = q.need("nickname", "请输入客户姓名"), phone = q.s("phone");
            if (!isPhone(phone)) throw fail("手机号格式不正确");
            if (one("referrals", "phone", phone) != null || one("users", "phone", phone) != null) throw fail("该客户已被推荐或已注册");
            add("referrals", o("userId", q.uid(), "nickname", name, "phone", phone, "city", q.s("city"), "time", now()));
            q.msg = "推荐成功，我们将尽快联系该客户";
            return null;
        });
        on("80115", false, q -> {
            return o("creditNums", L(db, "creditBase") + where("loans", "state", "completed").size());
        });
        on("80136.discounts", true, q -> o("listData", table("discounts").deepCopy()));
    }

    // ------------------------------------------------------------------ helpers

    static void checkPassword(Req q) {
        String p = q.s("password");
        if (p.length() < 6) throw fail("密码长度不能少于6位");
        if (!p.equals(q.s("confirmPassword"))) throw fail("两次密码输入不一致");
    }

    static JsonObject profile(Req q) {
        JsonObject c = q.company();
        return o("phoneNum", S(q.user, "phone"), "isRealname", I(q.user, "isRealname"), "isContract", I(q.user, "isContract"),
                "realname", S(q.user, "realname"), "companyName", c == null ? "" : S(c, "name"));
    }

    /** Compares dotted versions numerically ("4.0.10" > "4.0.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? num(x[i]) : 0, v = i < y.length ? num(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> staffList(JsonObject company, int role) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : where("staff", "companyId", S(company, "id")))
            if (I(s, "role") == role) l.add(o("id", L(s, "id"), "staffID", S(s, "id"), "nickname", S(s, "nickname")));
        return l;
    }

    static String score(JsonObject s) {
        JsonArray a = A(s, "scores");
        double sum = 0;
        for (JsonElement e : a) sum += e.getAsDouble();
        return a.size() == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / a.size());
    }

    /** One of the user's own accountant or counselor. */
    static JsonObject myStaff(Req q, String id) {
        JsonObject s = one("staff", "id", id);
        if (s == null || !(id.equals(S(q.user, "kuaijiID")) || id.equals(S(q.user, "guwenID")))) throw fail("服务人员不存在");
        return s;
    }

    static List<JsonObject> companyContracts(Req q) {
        long c = L(q.user, "companyId");
        return c == 0 ? new ArrayList<JsonObject>() : where("contracts", "companyId", c);
    }

    static JsonObject contract(Req q) {
        for (JsonObject c : companyContracts(q)) if (S(c, "id").equals(q.s("contractId"))) return c;
        throw fail("合同不存在");
    }

    /** One row per contract of the user's company; days left until its end date. */
    static Object servicePeriods(Req q) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        long today = f.parse(today()).getTime();
        List<JsonObject> l = new ArrayList<>();
        JsonObject co = q.company();
        for (JsonObject c : companyContracts(q)) {
            long days = Math.max(0, (f.parse(S(c, "endDate")).getTime() - today) / 86400000L);
            l.add(o("companyName", S(co, "name"), "title", S(c, "title"), "startDate", S(c, "startDate"),
                    "endDate", S(c, "endDate"), "days", days));
        }
        return o("listData", l);
    }

    /** An invoice title with both the Kotlin keys and the Java entity's keys. */
    static JsonObject invoiceView(JsonObject v) {
        JsonObject r = pick(v, "companyName", "taxID", "phoneNum", "address", "bankName", "bankCard", "typeName");
        r.addProperty("invoiceID", L(v, "id"));
        r.addProperty("invoiceId", L(v, "id"));
        r.addProperty("invoiceTitle", S(v, "companyName"));
        r.addProperty("dutyNum", S(v, "taxID"));
        r.addProperty("bank", S(v, "bankName"));
        r.addProperty("acount", S(v, "bankCard"));
        return r;
    }

    static JsonObject invoice(Req q) {
        JsonObject v = one("invoices", "id", q.l("invoiceID"));
        if (v == null || L(v, "userId") != q.uid()) throw fail("发票信息不存在");
        return v;
    }

    static void fillInvoice(Req q, JsonObject v) {
        q.need("companyName", "请输入发票抬头");
        String tax = q.need("taxID", "请输入纳税人识别号").toUpperCase();
        if (!tax.matches("[0-9A-Z]{15,20}")) throw fail("纳税人识别号格式不正确");
        for (String k : new String[]{"companyName", "phoneNum", "address", "bankName", "bankCard"}) v.addProperty(k, q.s(k));
        v.addProperty("taxID", tax);
    }

    /** The user's messages of a category, newest first. */
    static List<JsonObject> messages(Req q, String category) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : where("messages", "userId", q.uid())) if (category.equals(S(m, "category"))) l.add(m);
        l.sort((a, b) -> S(b, "pushTime").compareTo(S(a, "pushTime")));
        return l;
    }

    static JsonObject message(Req q) {
        JsonObject m = one("messages", "id", q.s("id"));
        if (m == null || L(m, "userId") != q.uid()) throw fail("消息不存在");
        return m;
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }
}
