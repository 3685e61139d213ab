/*
 * Shows one investment item's terms and the user's available balance, lets the user set an amount,
 * and submits it. onCreate reads the item id, type and activity id from the intent and then sends
 * two POST requests, one for the item details and one for the balance. Those replies, and the
 * later commit reply, all arrive in the single httpListener. It switches on the request code,
 * parses the JSON, stores the result in a field and posts a message so the handler updates the
 * views. The amount field is changed by the all-select toggle and the plus and minus buttons, and
 * verify must pass before the commit request is sent.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.InvestmentEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestmentActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.item_title_tv)
    TextView itemTitleTv;
    @BindView(R.id.acfreebal_tv)
    TextView acfreebalTv;
    @BindView(R.id.money_et)
    EditText moneyEt;
    @BindView(R.id.counselor_code_et)
    EditText counselorCodeEt;
    @BindView(R.id.quota_tv)
    TextView quotaTv;
    @BindView(R.id.residue_tv)
    TextView residueTv;
    @BindView(R.id.earnings_tv)
    TextView earningsTv;
    @BindView(R.id.all_select_iv)
    ImageView allSelectIv;
    @BindView(R.id.all_select_ll)
    LinearLayout allSelectLl;
    @BindView(R.id.subtract_iv)
    ImageView subtractIv;
    @BindView(R.id.plus_iv)
    ImageView plusIv;
    @BindView(R.id.counselor_code_rl)
    RelativeLayout counselorCodeRl;

    /**
     * Tracks whether the all-select toggle is on; turning it off clears the amount field rather
     * than restoring an earlier value.
     */
    private boolean isAllInvest;
    /**
     * Starts as an empty entity and is replaced as a whole when the details reply comes back with
     * code 0.
     */
    private InvestmentEntity entity = new InvestmentEntity();

    private String itemId;
    /**
     * Set from the intent; the value 1 adds activityId to both the details and commit requests and
     * locks the amount to the server's invest amount.
     */
    private int type;
    private long activityId;

    /**
     * Available balance as the server sent it, possibly with thousands commas; it stays null until
     * the balance reply arrives, and while it is null the all-select toggle cannot be switched on.
     */
    private String acfreebal;

    private static final int UPDATE_VIEW = 1;
    private static final int UPDATE_ACFREEBAL = 2;
    /**
     * Request code passed to request() and handed back as what in the listener; request codes and
     * handler message codes are never compared with each other, so sharing the value 1 with
     * UPDATE_VIEW does not clash.
     */
    private final static int REQUIRE_DATA = 1;
    /**
     * The listener only stores parsed data and posts a message; this handler then writes that data
     * into the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_VIEW:
                    //更新view
                    itemTitleTv.setText(entity.getTitle());
                    quotaTv.setText(entity.getMaxInvest());//投资限额
                    residueTv.setText(entity.getSurplus());//剩余可投金额
                    earningsTv.setText(entity.getProfit());//预期年化收益率
                    moneyEt.setHint("起投金额" + entity.getMinInvest() + "元");
                    if (entity.getIsReferee() == 1) {
                        counselorCodeRl.setVisibility(View.VISIBLE);
                    } else {
                        counselorCodeRl.setVisibility(View.GONE);
                    }
                    // For type 1 the amount is fixed: the server's invest amount is filled in, the
                    // all-select, minus and plus controls are hidden, and the field is made
                    // non-focusable so it cannot be typed into.
                    if (type == 1) {
                        moneyEt.setText(entity.getInvestAmount() + "");
                        allSelectLl.setVisibility(View.INVISIBLE);
                        subtractIv.setVisibility(View.INVISIBLE);
                        plusIv.setVisibility(View.INVISIBLE);
                        moneyEt.setFocusable(false);
                    }
                    break;
                case UPDATE_ACFREEBAL:
                    //更新可用余额
                    acfreebalTv.setText(acfreebal);
                    break;
            }
        }
    };
    private static final int REQUEST_ACFREEBAL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment);
        ButterKnife.bind(this);
        init();
        initData();
    }

    /**
     * Sends the details and balance requests back to back; their replies may arrive in either
     * order, and each updates only its own views.
     */
    private void initData() {
        requireData();
        requestAcfreebal();
    }

    private void init() {
        titleBar.setTitle("投资");
        titleBar.setLeftClickFinish(this);
        titleBar.setRootBg(Utils.getColor(this, R.color.financing_red));
        StatusBarCompat.setStatusBarColor(this, Utils.getColor(this, R.color.financing_red));
        itemId = getIntent().getStringExtra("itemId");
        // Defaults to 2 when the intent has no extra, so only an explicit 1 switches on the
        // activity path.
        type = getIntent().getIntExtra("type", 2);
        activityId = getIntent().getLongExtra("activityId", 0);
    }

    /**
     * Posts the details request with the token pair saved in preferences; activityId is added only
     * for type 1, in the same way as in the commit request.
     */
    private void requireData() {
        Request<JSONObject> requestData = NoHttp.createJsonObjectRequest("https://api.finance-app.example", RequestMethod.POST);
        requestData.add("apiCode", 80323);
        // The 0l default makes the stored tokenId read back as a long.
        requestData.add("tokenId", SharedPreferenceUtils.getValue(mContext, "tokenId", 0l));
        requestData.add("token", SharedPreferenceUtils.getValue(mContext, "token", ""));
        requestData.add("itemId", itemId);
        if (type == 1) {
            requestData.add("activityId", activityId);
        }
        request(REQUIRE_DATA, requestData, httpListener, true, true);

    }


    /**
     * Posts the balance request, which carries only the token pair and no item id.
     */
    private void requestAcfreebal() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance-app.example", RequestMethod.POST);
        request.add("apiCode", 80303);
        request.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", 0l));
        request.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
        request(REQUEST_ACFREEBAL, request, httpListener, true, false);
    }

    private static final int REQUEST_COMMIT = 3;

    /**
     * Called only after verify() succeeds, so the amount text is known to parse as a number here.
     */
    private void requestCommit() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.finance-app.example", RequestMethod.POST);
        request.add("apiCode", 80326);
        request.add("tokenId", SharedPreferenceUtils.getValue(this, "tokenId", 0l));
        request.add("token", SharedPreferenceUtils.getValue(this, "token", ""));
        request.add("itemId", itemId);
        // The amount is sent as a Double parsed from the trimmed field; for example, "1000" is
        // sent as 1000.0.
        request.add("InvestAmount", Double.valueOf(moneyEt.getText().toString().trim()));
        if (type == 1) {
            request.add("activityId", activityId);
        }
        // The referee id is sent only when the item asks for one, which is also the only case in
        // which its input row is visible.
        if (entity.getIsReferee() == 1) {
            //咨询师编号
            request.add("refereeId", counselorCodeEt.getText().toString().trim());
        }
        request(REQUEST_COMMIT, request, httpListener, true, true);
    }

    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only HTTP 200 replies are handled; any other status ends here with no view change
            // and no message to the user.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case REQUIRE_DATA:
                        JSONObject requireDataJson = response.get();
                        Logger.json(requireDataJson.toString());
                        try {
                            int requireDataCode = requireDataJson.getInt("code");
                            // Code 0 carries the data; 1 and 3 open the info page with the
                            // server's msg as the reason, and 3 also sets a button text and
                            // funType 3 and goes through readyGoThenKill; 2 goes to the mandates
                            // screen through readyGoThenKill; any other code shows the server's
                            // msg as a toast.
                            if (requireDataCode == 0) {
                                JSONObject data = requireDataJson.getJSONObject("data");
                                // The data object is turned back into a string and mapped onto
                                // InvestmentEntity, which replaces the empty default before the
                                // handler fills in the views.
                                entity = JsonUtil.stringToObject(data.toString(), InvestmentEntity.class);
                                handler.sendEmptyMessage(UPDATE_VIEW);
                            } else if (requireDataCode == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isOK", false);
                                bundle.putString("msg", "操作失败");
                                bundle.putString("reason", requireDataJson.getString("msg"));
                                bundle.putBoolean("isBackHome", true);
                                readyGo(FinancialSystemInfoActivity.class, bundle);
                            } else if (requireDataCode == 2) {
                                //跳委托管理页面
                                readyGoThenKill(InvestmentMandatesActivity.class);
                            } else if (requireDataCode == 3) {
                                //跳系统受理页面
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isOK", false);
                                bundle.putString("msg", "系统提示");
                                bundle.putString("reason", requireDataJson.getString("msg"));
                                bundle.putBoolean("isBackHome", true);
                                bundle.putString("btnTxt", "立即开通");
                                bundle.putInt("funType", 3);
                                readyGoThenKill(FinancialSystemInfoActivity.class, bundle);
                            } else {
                                showToast(requireDataJson.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_ACFREEBAL:
                        JSONObject requestAcfreebalJson = response.get();
                        Logger.json(requestAcfreebalJson.toString());
                        try {
                            int code = requestAcfreebalJson.getInt("code");
                            if (code == 0) {
                                JSONObject data = requestAcfreebalJson.getJSONObject("data");
                                // Kept as the raw string so that the all-select toggle can strip
                                // the commas itself when it compares values.
                                acfreebal = data.getString("acfreebal");
                                handler.sendEmptyMessage(UPDATE_ACFREEBAL);
                            } else {
                                showToast(requestAcfreebalJson.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_COMMIT:
                        JSONObject requestCommitJson = response.get();
                        Logger.json(requestCommitJson.toString());
                        try {
                            int code = requestCommitJson.getInt("code");
                            // On success the info page gets funType 2 and the server's msg; this
                            // branch uses readyGo, not readyGoThenKill.
                            if (code == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", "操作成功");
                                bundle.putString("reason", requestCommitJson.getString("msg"));
                                bundle.putInt("funType", 2);
                                readyGo(FinancialSystemInfoActivity.class, bundle);
                            } else {
                                showToast(requestCommitJson.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
        }
    };

    /**
     * One handler serves all six clickable views, which ButterKnife binds by id.
     */
    @OnClick({R.id.all_select_ll, R.id.subtract_iv, R.id.plus_iv,
            R.id.agreement_rl, R.id.agreement2_rl, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_select_ll:
                // Turning the toggle on fills in the smaller of the limit and the balance, each
                // with commas removed; for example, a limit of "50,000" and a balance of
                // "12,345.67" give 12345.67. When the two values are equal, the balance is used.
                if (isAllInvest) {
                    isAllInvest = false;
                    allSelectIv.setImageResource(R.drawable.radio);
                    moneyEt.setText("");
                } else {
                    if (acfreebal == null) {
                        break;
                    }
                    isAllInvest = true;
                    allSelectIv.setImageResource(R.drawable.radio_checked);
                    if (Double.valueOf(entity.getMaxInvest().replaceAll(",", "")) <
                            Double.valueOf(acfreebal.replaceAll(",", ""))) {
                        moneyEt.setText(entity.getMaxInvest().replaceAll(",", ""));
                    } else {
                        moneyEt.setText(acfreebal.replaceAll(",", ""));
                    }
                }
                break;
            case R.id.subtract_iv:
                // Minus subtracts 100 and floors the result at 0; for example, 150 gives 50.0 and
                // 80 gives 0.0. Empty or non-numeric text leaves the field unchanged, and the
                // minimum invest amount is not used as a floor.
                String moneyStrSubtract = moneyEt.getText().toString().trim();
                if (!TextUtils.isEmpty(moneyStrSubtract)) {
                    double moneySubtract;
                    try {
                        moneySubtract = Double.valueOf(moneyStrSubtract);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    moneySubtract -= 100;
                    if (moneySubtract < 0) {
                        moneySubtract = 0;
                    }
                    // Concatenating the double gives its text form, so the field always shows a
                    // decimal point, for example "50.0".
                    moneyEt.setText(moneySubtract + "");
                }
                break;
            case R.id.plus_iv:
                String moneyStr = moneyEt.getText().toString().trim();
                // Plus on an empty field starts at 100.0; otherwise it adds 100 and caps the
                // result at the limit, so with a limit of "1,000", 950 gives 1000.0. The balance
                // is not considered here.
                if (TextUtils.isEmpty(moneyStr)) {
                    moneyEt.setText("100.0");
                } else {
                    double moneyPlus;
                    try {
                        moneyPlus = Double.valueOf(moneyStr);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    moneyPlus += 100;
                    if (moneyPlus > Double.valueOf(entity.getMaxInvest().replaceAll(",", ""))) {
                        moneyPlus = Double.valueOf(entity.getMaxInvest().replaceAll(",", ""));
                    }
                    moneyEt.setText(moneyPlus + "");
                }
                break;
            // Both agreement rows open AgreementActivity with the item id and the untrimmed amount
            // text; they differ only in agreementType, which is 2 or 3.
            case R.id.agreement_rl:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("agreementType", 2);
                bundle1.putString("itemId", itemId);
                bundle1.putString("money", moneyEt.getText().toString());
                readyGo(AgreementActivity.class, bundle1);
                break;
            case R.id.agreement2_rl:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("agreementType", 3);
                bundle2.putString("itemId", itemId);
                bundle2.putString("money", moneyEt.getText().toString());
                readyGo(AgreementActivity.class, bundle2);
                break;
            case R.id.commit_btn:
                // The commit request is sent only when verify passes; if it fails, verify has
                // already shown the matching toast.
                if (verify()) {
                    requestCommit();
                }
                break;
        }
    }

    /**
     * The checks run in order: empty or not a number, then above the limit, then below the
     * minimum. Both bounds are inclusive, so an amount equal to either passes. Only the limit and
     * minimum have their commas stripped.
     */
    private boolean verify() {
        // This parse only tests the text; an empty field also throws NumberFormatException, so it
        // gets the same toast as non-numeric input.
        try {
            Double.valueOf(moneyEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast("请输入金额");
            return false;
        }
        // The field is parsed again for each comparison. With a limit of "10,000" and a minimum of
        // "100", both 10000 and 100 pass, 10000.01 fails the limit check and 99 fails the minimum
        // check.
        if (Double.valueOf(moneyEt.getText().toString().trim()) >
                Double.valueOf(entity.getMaxInvest().replaceAll(",", ""))) {
            showToast("输入金额超出投资限额");
            return false;
        }
        if (Double.valueOf(moneyEt.getText().toString().trim()) <
                Double.valueOf(entity.getMinInvest().replaceAll(",", ""))) {
            showToast("输入金额低于起投金额");
            return false;
        }
        return true;
    }
}
