// Part of the test stand-in for the app's backend server, which can't be had.
// Handlers for tax and financial statements and business support / tax rewards.
// Every figure is derived from the monthly statements of the user's company (seed "statements":
// income and cost lines, taxes, balance-sheet lines); company 0 holds the demo figures shown to
// users without a company (code 3 or isDemo 1, as the callers expect).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static stubserver.StubServer.*;
import static stubserver.Store.*;

final class OpsCfo {
    private OpsCfo() {
    }

    static final String[] TAXES = {"vaddedTax", "stampTax", "conTax", "eduSurtax", "locEduTax", "psIncTax", "incomeTax"};

    static void register() {
        // ---- statements and taxes
        on("/tax/getTaxInfos", true, q -> { // data is an array, newest first
            List<JsonObject> l = new ArrayList<>();
            JsonObject c = q.company();
            for (JsonObject s : OpsUser.reversed(stmts(cid(q)))) {
                double[] f = figures(s);
                double vat = tax(s, "vaddedTax"), inc = tax(s, "incomeTax");
                l.add(o("company_name", S(c, "name"), "nashui_id", taxId(s), "nashui_time", S(s, "period"),
                        "zengzhishui", money(vat), "suodeshui", money(inc), "other", money(f[3] - vat - inc),
                        "total", money(f[3]), "is_confirm", I(s, "confirmed")));
            }
            return arr(l);
        });
        on("/tax/taxConfirm", true, q -> {
            for (JsonObject s : stmts(cid(q)))
                if (taxId(s).equals(q.s("nashui_id"))) {
                    if (I(s, "confirmed") == 1) throw fail("该期税款已确认");
                    s.addProperty("confirmed", 1);
                    q.msg = "确认成功";
                    return null;
                }
            throw fail("税况信息不存在");
        });
        on("/cfo/nashui_baobiao", true, q -> {
            long cid = cid(q);
            String p = orLastMonth(period(q.s("period")));
            JsonObject s = stmt(cid, p);
            // exactly two keys tell the callers "no statement for this period"
            if (s == null) return o("period", p, "companyName", S(q.company(), "name"));
            JsonObject r = o("period", S(s, "period"), "totalTax", round2(figures(s)[3]));
            for (String k : TAXES) r.addProperty(k, round2(tax(s, k)));
            return r;
        });
        on("/cfo/yingjiao_shuie", true, q -> { // period "" (this year, as the callers label it) or yyyy; detail[i] is month i+1
            long cid = cid(q);
            String year = q.s("period");
            if (year.length() < 4) year = today().substring(0, 4);
            year = year.substring(0, 4);
            JsonArray detail = new JsonArray();
            double total = 0;
            for (int m = 1; m <= 12; m++) {
                JsonObject s = stmt(cid, String.format(Locale.ROOT, "%s-%02d", year, m));
                double t = s == null ? 0 : figures(s)[3];
                total += t;
                detail.add(money(t));
            }
            return o("year", year, "total", money(total), "detail", detail);
        });
        on("/cfo/finance_statements", true, q -> {
            JsonObject c = q.company();
            long cid = c == null ? 0 : L(c, "id");
            String p = period(q.s("period"));
            JsonObject s = p.isEmpty() ? latest(cid) : stmt(cid, p);
            if (stmts(cid).isEmpty()) throw fail("暂无财务报表");
            // a month without a statement: zero figures and empty lists (the callers show "no data")
            if (s == null) return o("isDemo", c == null ? 1 : 0, "createDate", S(stmts(cid).get(0), "period"), "period", p,
                    "chartData", o("mainIncome", 0, "otherIncome", 0, "mainCost", 0, "businessFee", 0, "administrationCost", 0, "prompt", ""),
                    "assetsData", new JsonArray(), "equityData", new JsonArray(), "profitData", new JsonArray());
            double[] f = figures(s);
            JsonObject prev = previous(s);
            String prompt = prev == null ? String.format(Locale.ROOT, "本月利润%s元", money(f[2]))
                    : String.format(Locale.ROOT, "本月利润%s元，上月%s元", money(f[2]), money(figures(prev)[2]));
            List<JsonObject> assets = new ArrayList<>(), equity = new ArrayList<>(), profit = new ArrayList<>();
            for (String[] r : balances(s, "assets")) assets.add(o("asset", r[0], "assetYearInitBalanceBD", r[1], "assetEndBalanceBD", r[2]));
            for (String[] r : balances(s, "equity")) equity.add(o("equity", r[0], "equityYearInitBalanceBD", r[1], "equityEndBalanceBD", r[2]));
            for (String[] r : profitLines(s)) profit.add(o("item", r[0], "monthCashBD", r[1], "yearCashBD", r[2]));
            return o("isDemo", c == null ? 1 : 0, "createDate", S(stmts(cid).get(0), "period"), "period", S(s, "period"),
                    "chartData", o("mainIncome", D(s, "mainIncome"), "otherIncome", D(s, "otherIncome"), "mainCost", D(s, "mainCost"),
                            "businessFee", D(s, "businessFee"), "administrationCost", D(s, "administrationCost"), "prompt", prompt),
                    "assetsData", assets, "equityData", equity, "profitData", profit);
        });
        on("/cfo/finance_statements_all", true, q -> {
            String mail = q.s("email");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            long cid = cid(q);
            String p = period(q.s("period"));
            JsonObject s = p.isEmpty() ? latest(cid) : stmt(cid, p);
            if (s == null) throw fail("该期暂无财务报表");
            String subject = S(q.company(), "name") + " " + S(s, "period") + " 财务报表";
            add("outbox", o("to", mail, "subject", subject, "time", now(), "userId", q.uid()));
            log("MAIL to " + mail + ": " + subject);
            q.msg = "报表已发送至" + mail;
            return null;
        });
        on("/cfo/finance_tax_info", false, q -> { // logged out or no company: code 3 with demo figures
            JsonObject c = q.company();
            JsonObject s = c == null ? null : latest(L(c, "id"));
            if (s == null) {
                s = latest(0);
                q.code = 3;
                q.msg = "演示数据";
            }
            double[] f = figures(s);
            return o("period", S(s, "period"), "income", money(f[0]), "expend", money(f[1]), "profit", money(f[2]), "tax", money(f[3]));
        });
        on("/cfo/sheet_diagram", true, q -> { // 12 rows: type 1 [income, expense, profit, label], type 2 [VAT, label]
            long cid = cid(q);
            String year = q.s("date").length() >= 4 ? q.s("date").substring(0, 4) : today().substring(0, 4);
            JsonArray rows = new JsonArray();
            for (int m = 1; m <= 12; m++) {
                JsonObject s = stmt(cid, String.format(Locale.ROOT, "%s-%02d", year, m));
                double[] f = s == null ? new double[4] : figures(s);
                String label = year + "年" + m + "月";
                rows.add(arr(q.i("type") == 2 ? list(money(tax(s, "vaddedTax")), label) : list(money(f[0]), money(f[1]), money(f[2]), label)));
            }
            return rows;
        });
        on("/cfo/sheet_lists", false, q -> { // type 1 profit, 2 assets, 3 liabilities and equity; code 3 = demo
            JsonObject c = q.company();
            String p = period(q.s("date"));
            JsonObject s = null;
            if (c != null) {
                s = stmt(L(c, "id"), orLastMonth(p));
                if (s == null) throw fail("该期暂无报表");
            } else {
                s = latest(0);
                q.code = 3;
                q.msg = "演示数据";
            }
            List<JsonObject> l = new ArrayList<>();
            if (q.i("type") == 2 || q.i("type") == 3)
                for (String[] r : balances(s, q.i("type") == 2 ? "assets" : "equity"))
                    l.add(o("name", r[0], "monthCashs", r[1], "yearCashs", r[2])); // shown under 年初 and 年末
            else
                for (String[] r : profitLines(s)) l.add(o("name", r[0], "monthCashs", r[1], "yearCashs", r[2]));
            return arr(l);
        });
        on("/user/tax_calculator", false, q -> {
            // monthly individual income tax: (wage - insurance - special deductions - 5000) on the 7 brackets
            double wage = q.d("wage"), insure = q.d("insure"), other = q.d("other");
            if (wage <= 0) throw fail("请输入正确的工资");
            double payable = Math.max(0, wage - insure - other - 5000);
            double[][] b = {{3000, 3, 0}, {12000, 10, 210}, {25000, 20, 1410}, {35000, 25, 2660}, {55000, 30, 4410},
                    {80000, 35, 7160}, {Double.MAX_VALUE, 45, 15160}};
            double[] r = b[0];
            for (double[] x : b) {
                r = x;
                if (payable <= x[0]) break;
            }
            double tax = payable == 0 ? 0 : round2(payable * r[1] / 100 - r[2]);
            return o("payable", money(payable), "rate", (payable == 0 ? 0 : (int) r[1]) + "%", "deduct", money(payable == 0 ? 0 : r[2]),
                    "tax", money(tax), "income", money(wage - insure - tax));
        });
        on("80109", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            JsonObject c = q.company();
            if (c != null) l.add(o("companyId", L(c, "id"), "companyName", S(c, "name"), "name", S(c, "name")));
            else q.msg = "您还没有绑定公司";
            return o("listData", l);
        });

        // ---- business support and tax-reward withdrawal
        on("80301.gate", true, q -> {
            if (I(q.user, "isContract") != 1) throw fail("营业扶持仅对已签约企业开放");
            return null;
        });
        on("80302.support", true, q -> {
            List<JsonObject> r = rewards(q);
            double last = 0, month = 0, year = 0;
            if (!r.isEmpty()) {
                JsonObject newest = r.get(r.size() - 1);
                JsonObject s = stmt(cid(q), S(newest, "period"));
                last = s == null ? 0 : figures(s)[3];
                month = reward(q, newest);
                for (JsonObject x : r) if (S(x, "period").startsWith(S(newest, "period").substring(0, 4))) year += reward(q, x);
            }
            JsonObject bs = obj("businessSupport");
            return o("last_amount", money(last), "month_jiangli", money(month), "year_jiangli", money(year),
                    "rule", O(bs, "rule").deepCopy());
        });
        on("80303.reward", true, q -> { // data is an array
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : OpsUser.reversed(rewards(q))) l.add(o("nashui_time", S(x, "period"), "jiangli_money", round2(reward(q, x))));
            return arr(l);
        });
        on("80147", true, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : OpsUser.reversed(rewards(q))) {
                JsonObject s = stmt(cid(q), S(x, "period"));
                l.add(o("id", I(x, "id"), "date", S(x, "period"), "suodeshui", money(tax(s, "incomeTax")),
                        "zengzhishui", money(tax(s, "vaddedTax")), "taxTotal", money(s == null ? 0 : figures(s)[3]),
                        "taxReward", money(reward(q, x)), "isCarry", I(x, "isCarry")));
            }
            return o("listData", l);
        });
        on("80148", true, q -> {
            JsonObject c = q.company();
            if (c == null) throw fail("您还没有绑定公司");
            return o("companyName", S(c, "name"), "bankName", S(c, "bankName"), "bankNo", S(c, "bankNo"));
        });
        on("80149", true, q -> {
            String bank = q.need("bankName", "请输入开户银行"), no = q.need("bankNo", "请输入银行账号");
            if (!no.matches("\\d{8,30}")) throw fail("银行账号格式不正确");
            for (JsonObject x : rewards(q))
                if (S(x, "id").equals(q.s("taxRewardId"))) {
                    if (I(x, "isCarry") != 0 && I(x, "isCarry") != 9) throw fail("该奖励已申请提现");
                    x.addProperty("isCarry", 1);
                    x.addProperty("bankName", bank);
                    x.addProperty("bankNo", no);
                    x.addProperty("applyTime", now());
                    q.msg = "提现申请已提交，请等待审核";
                    return null;
                }
            throw fail("奖励记录不存在");
        });
    }

    // ------------------------------------------------------------------ figures

    /** "", "yyyyMM", "yyyy-MM" or "yyyy-MM-dd" to "yyyy-MM" ("" stays ""). */
    static String period(String p) {
        String d = p.replaceAll("\\D", "");
        return d.length() >= 6 ? d.substring(0, 4) + "-" + d.substring(4, 6) : "";
    }

    /** The screens' default period (sent as ""): last month, as they label it. */
    static String orLastMonth(String p) {
        if (!p.isEmpty()) return p;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(c.getTime());
    }

    /** The user's company id, or -1 without one (company 0 holds the demo figures). */
    static long cid(Req q) {
        return q.company() == null ? -1 : L(q.company(), "id");
    }

    static List<JsonObject> stmts(long companyId) {
        List<JsonObject> l = where("statements", "companyId", companyId);
        l.sort((a, b) -> S(a, "period").compareTo(S(b, "period")));
        return l;
    }

    static JsonObject stmt(long companyId, String period) {
        for (JsonObject s : stmts(companyId)) if (S(s, "period").equals(period)) return s;
        return null;
    }

    static JsonObject latest(long companyId) {
        List<JsonObject> l = stmts(companyId);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static JsonObject previous(JsonObject s) {
        JsonObject r = null;
        for (JsonObject x : stmts(L(s, "companyId"))) if (S(x, "period").compareTo(S(s, "period")) < 0) r = x;
        return r;
    }

    static double tax(JsonObject s, String k) {
        return s == null ? 0 : D(O(s, "tax"), k);
    }

    static String taxId(JsonObject s) {
        return S(s, "companyId") + "-" + S(s, "period").replace("-", "");
    }

    /** {income, expense, profit, total tax} of one month. */
    static double[] figures(JsonObject s) {
        double income = D(s, "mainIncome") + D(s, "otherIncome");
        double expend = D(s, "mainCost") + D(s, "businessFee") + D(s, "administrationCost");
        double tax = 0;
        for (String k : TAXES) tax += tax(s, k);
        return new double[]{round2(income), round2(expend), round2(income - expend), round2(tax)};
    }

    /** Profit statement lines {name, this month, year to date}. */
    static List<String[]> profitLines(JsonObject s) {
        double[] m = lines(s), y = new double[m.length];
        for (JsonObject x : stmts(L(s, "companyId")))
            if (S(x, "period").startsWith(S(s, "period").substring(0, 4)) && S(x, "period").compareTo(S(s, "period")) <= 0) {
                double[] v = lines(x);
                for (int i = 0; i < v.length; i++) y[i] += v[i];
            }
        String[] names = {"营业收入", "营业成本", "销售费用", "管理费用", "税金及附加", "利润总额", "所得税费用", "净利润"};
        List<String[]> l = new ArrayList<>();
        for (int i = 0; i < names.length; i++) l.add(new String[]{names[i], money(m[i]), money(y[i])});
        return l;
    }

    private static double[] lines(JsonObject s) {
        double income = D(s, "mainIncome") + D(s, "otherIncome");
        double surtax = tax(s, "conTax") + tax(s, "eduSurtax") + tax(s, "locEduTax") + tax(s, "stampTax");
        double gross = income - D(s, "mainCost") - D(s, "businessFee") - D(s, "administrationCost") - surtax;
        return new double[]{income, D(s, "mainCost"), D(s, "businessFee"), D(s, "administrationCost"), surtax, gross,
                tax(s, "incomeTax"), gross - tax(s, "incomeTax")};
    }

    /**
     * Balance-sheet lines {name, balance at the start of the year, balance at the end of the
     * month}. Each seed row is [name, opening, closing] of its month; the year's opening balance
     * is the opening of the earliest month of that year holding the line.
     */
    static List<String[]> balances(JsonObject s, String key) {
        List<String[]> l = new ArrayList<>();
        for (JsonElement e : A(s, key)) {
            JsonArray row = e.getAsJsonArray();
            String name = row.get(0).getAsString();
            double init = row.get(1).getAsDouble();
            for (JsonObject x : OpsUser.reversed(stmts(L(s, "companyId"))))
                if (S(x, "period").startsWith(S(s, "period").substring(0, 4)) && S(x, "period").compareTo(S(s, "period")) < 0)
                    for (JsonElement f : A(x, key))
                        if (f.getAsJsonArray().get(0).getAsString().equals(name)) init = f.getAsJsonArray().get(1).getAsDouble();
            l.add(new String[]{name, money(init), money(row.get(2).getAsDouble())});
        }
        return l;
    }

    static List<Object> list(Object... v) {
        List<Object> l = new ArrayList<>();
        for (Object x : v) l.add(x);
        return l;
    }

    /** The company's tax-reward records, oldest first. */
    static List<JsonObject> rewards(Req q) {
        List<JsonObject> l = where("taxRewards", "companyId", cid(q));
        l.sort((a, b) -> S(a, "period").compareTo(S(b, "period")));
        return l;
    }

    /** A month's reward: its total tax times the reward rate. */
    static double reward(Req q, JsonObject r) {
        JsonObject s = stmt(cid(q), S(r, "period"));
        return s == null ? 0 : round2(figures(s)[3] * D(obj("businessSupport"), "rewardRate"));
    }
}
