/*
 * Takes a custom amount, sends it to the server as a payment request, and passes the returned
 * payment parameters to the WeChat OpenSDK. The click handler only checks the field is non-empty;
 * requestPay parses it as a double before sending. The listener builds a PayReq from the reply's
 * data, sends it, and then sets the static BaseApplication.wxPayComeFrom to 1.
 */
package com.calvotra.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseApplication;
import com.calvotra.bean.WeiXinRequestEntity;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.utils.JsonUtil;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Title: 其他金额
*/
public class OtherMoneyActivity extends BaseActivity {

	/**
	 * Request ID echoed back as `what` to httpListener.
	 */
	private static final int REQUEST_PAY = 1;

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.other_money_et)
	EditText otherMoneyEt;
	/**
	 * Trimmed amount text, read fresh on each click.
	 */
	private String moneyStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_money);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		titleBar.setLeftClickFinish(this);
		titleBar.setTitle("其他金额");
	}

	@OnClick(R.id.determine_btn)
	public void onViewClicked() {
		// The empty check is here; the numeric check happens in requestPay.
		moneyStr = otherMoneyEt.getText().toString().trim();
		if (TextUtils.isEmpty(moneyStr)) {
			showToast("请输入金额");
		} else {

			// 发起支付
			requestPay();
		}
	}

	private void requestPay() {
		Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api.example", RequestMethod.POST);
		jsonObjectRequest.add("apiCode", 80128);
		jsonObjectRequest.add("tokenId", (long) SharedPreferenceUtils.getValue(this, "tokenId", 0L));
		jsonObjectRequest.add("token", (String) SharedPreferenceUtils.getValue(this, "token", ""));
		try {
			// Double.valueOf parses "12.5" as 12.5 and "1e3" as 1000.0; "abc" throws, shows a
			// toast, and no request is sent.
			jsonObjectRequest.add("transamt", Double.valueOf(moneyStr).doubleValue());
		} catch (NumberFormatException e) {
			showToast("请输入正确的金额");
			return;
		}
		request(REQUEST_PAY, jsonObjectRequest, httpListener, false, true);
	}

	private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {

		@Override
		public void onSucceed(int what, Response<JSONObject> response) {
			// Only HTTP 200 replies are parsed; other statuses are ignored.
			if (response.getHeaders().getResponseCode() == 200) {// 服务器响应码
				JSONObject jsonObject;
				switch (what) {
					case REQUEST_PAY:
						jsonObject = response.get();
						Logger.json(jsonObject.toString());
						try {
							int code = jsonObject.getInt("code");
							if (code == 0) {
								JSONObject data = jsonObject.getJSONObject("data");
								// Maps the reply's data object onto the payment fields PayReq
								// needs.
								WeiXinRequestEntity weiXinRequestEntity = JsonUtil.stringToObject(data.toString(), WeiXinRequestEntity.class);
								// 发起微信支付
								IWXAPI msgApi = WXAPIFactory.createWXAPI(OtherMoneyActivity.this, null);

								// The app is registered with the appid from the reply before the
								// request is sent.
								msgApi.registerApp(weiXinRequestEntity.getAppid());
								PayReq req = new PayReq();
								req.appId = weiXinRequestEntity.getAppid();
								req.partnerId = weiXinRequestEntity.getPartnerid();
								req.prepayId = weiXinRequestEntity.getPrepayid();
								// The package value comes from getPackageStr.
								req.packageValue = weiXinRequestEntity.getPackageStr();
								req.nonceStr = weiXinRequestEntity.getNoncestr();
								req.timeStamp = weiXinRequestEntity.getTimestamp();
								req.sign = weiXinRequestEntity.getSign();
								msgApi.sendReq(req);
								// Set only after sendReq, and only on a code-0 reply.
								BaseApplication.wxPayComeFrom = 1;
							} else {
								showToast(jsonObject.getString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Any missing or mistyped field in the reply ends here with a toast
							// and no payment.
							showToast("数据解析失败");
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
}
