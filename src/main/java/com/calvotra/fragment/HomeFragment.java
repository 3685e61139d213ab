package com.calvotra.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.activity.BusinessAppreciationActivity;
import com.calvotra.activity.BusinessSupportActivity;
import com.calvotra.activity.ConfirmTaxActivity;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.MyInhouseLegal;
import com.calvotra.activity.NotificationListActivity;
import com.calvotra.activity.PayrollActivity;
import com.calvotra.activity.PickCompanyActivity;
import com.calvotra.activity.RecommendCustomerActivity;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.base.BaseApplication;
import com.calvotra.fragment.dialog.PayDialogFragment;
import com.calvotra.fragment.dialog.PayOKDialogFragment;
import com.calvotra.nohttp.HttpListener;
import com.calvotra.util.SharedPreferenceUtils;
import com.calvotra.util.Utils;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    private static final int REQUEST_HOME_DATA = 1;
    private static final int UPDATE_VIEW = 1;
    @BindView(R.id.get_gift_ll)
    LinearLayout getGiftLl;
    @BindView(R.id.microfinance_ll)
    LinearLayout microfinanceLl;
    @BindView(R.id.shade)
    View shade;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.accountant_notification_msg_num)
    TextView accountantNotificationMsgNum;
    @BindView(R.id.counselor_msg_num_tv)
    TextView counselorMsgNumTv;
    @BindView(R.id.accountant_msg_num_tv)
    TextView accountantMsgNumTv;
    @BindView(R.id.csfw_tv)
    TextView csfwTv;
    @BindView(R.id.contact_counselor_tv)
    TextView contactCounselorTv;
    @BindView(R.id.contact_accountant_tv)
    TextView contactAccountantTv;
    @BindView(R.id.financial_statements_tv)
    TextView financialStatementsTv;
    @BindView(R.id.accountant_notification_tv)
    TextView accountantNotificationTv;
    @BindView(R.id.enterprise_salary_tv)
    TextView enterpriseSalaryTv;
    @BindView(R.id.enterprise_tax_tv)
    TextView enterpriseTaxTv;
    @BindView(R.id.foundation_services_ll)
    LinearLayout foundationServicesLl;
    @BindView(R.id.microfinance_iv)
    ImageView microfinanceIv;
    private LinearLayout mBusinessSupport;
    private int pushNum;
    private int acctNum;
    private int adviserNum;
    private int isAccount;
    private int isLoan;
    private int isLoss;
    private boolean isPaid;
    private String basicCost;
    private String activityTitle;
    private String activitycontent;
    private String actualCost;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_VIEW) {
                if (shade == null) {
                    return;
                }
                if (adviserNum > 0) {
                    counselorMsgNumTv.setVisibility(View.VISIBLE);
                    counselorMsgNumTv.setText("" + adviserNum);
                    if (adviserNum > 99) {
                        counselorMsgNumTv.setText("99");
                    }
                } else {
                    counselorMsgNumTv.setVisibility(View.INVISIBLE);
                }


                if (acctNum > 0) {
                    accountantMsgNumTv.setVisibility(View.VISIBLE);
                    accountantMsgNumTv.setText("" + acctNum);
                    if (acctNum > 99) {
                        accountantMsgNumTv.setText("99");
                    }
                } else {
                    accountantMsgNumTv.setVisibility(View.INVISIBLE);
                }

                if (pushNum > 0) {
                    accountantNotificationMsgNum.setVisibility(View.VISIBLE);
                    accountantNotificationMsgNum.setText("" + pushNum);
                    if (pushNum > 99) {
                        accountantNotificationMsgNum.setText("99");
                    }
                } else {
                    accountantNotificationMsgNum.setVisibility(View.INVISIBLE);
                }

                if (isLoss == 1) {
                    shade.setVisibility(View.VISIBLE);
                    csfwTv.setTextColor(Utils.getColor(activity, R.color.inactive_grey));
                    contactCounselorTv.setTextColor(Utils.getColor(activity, R.color.inactive_grey));
                    contactAccountantTv.setTextColor(Utils.getColor(activity, R.color.inactive_grey));
                    financialStatementsTv.setTextColor(Utils.getColor(activity, R.color.inactive_grey));
                    accountantNotificationTv.setTextColor(Utils.getColor(activity, R.color.inactive_grey));
                    enterpriseSalaryTv.setTextColor(Utils.getColor(activity, R.color.inactive_grey));
                    enterpriseTaxTv.setTextColor(Utils.getColor(activity, R.color.inactive_grey));

                } else {
                    shade.setVisibility(View.GONE);
                    csfwTv.setTextColor(Color.parseColor("#4b4b4b"));
                    contactCounselorTv.setTextColor(Utils.getColor(activity, R.color.common_text_color));
                    contactAccountantTv.setTextColor(Utils.getColor(activity, R.color.common_text_color));
                    financialStatementsTv.setTextColor(Utils.getColor(activity, R.color.common_text_color));
                    accountantNotificationTv.setTextColor(Utils.getColor(activity, R.color.common_text_color));
                    enterpriseSalaryTv.setTextColor(Utils.getColor(activity, R.color.common_text_color));
                    enterpriseTaxTv.setTextColor(Utils.getColor(activity, R.color.common_text_color));
                }
            }
        }
    };
    Unbinder unbinder;
    private HomeActivity activity;
    private HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            if (multipleStatusView != null) {
                multipleStatusView.showContent();
            }
            if (response.getHeaders().getResponseCode() == 200) {
                if (what == REQUEST_HOME_DATA) {
                    JSONObject object = response.get();
                    Logger.json(object.toString());
                    try {
                        int code = object.getInt("code");
                        if (code == 0) {
                            JSONObject data = object.getJSONObject("data");
                            pushNum = data.getInt("pushNum");
                            adviserNum = data.getInt("adviserNum");
                            acctNum = data.getInt("acctNum");
                            isLoan = data.getInt("isLoan");
                            isAccount = data.getInt("isAccount");
                            isLoss = data.getInt("isLoss");
                            handler.sendEmptyMessage(UPDATE_VIEW);
                        } else {
                            showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (srl != null) {
                srl.setRefreshing(false);
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            if ("debug".equals("release")) {
                activity.showMessageDialog(R.string.request_failed, response.getException().getMessage());
            }
            if (srl != null) {
                srl.setRefreshing(false);
            }
            if (multipleStatusView != null) {
                multipleStatusView.showError();
            }
        }
    };
    ObserverOnNextListener<ResponseBody> getPayInfoListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    basicCost = data.getString("basicCost");
                    activityTitle = data.getString("activityTitle");
                    activitycontent = data.getString("activitycontent");
                    actualCost = data.getString("actualCost");
                    popWindow();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private ObserverOnNextListener<ResponseBody> jumpBusinessSupportListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody value) {
            try {
                JSONObject jsonObject = new JSONObject(value.string().trim());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    activity.readyGo(BusinessSupportActivity.class);
                } else {
                    showToast(jsonObject.get("msg").toString());
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (HomeActivity) getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initEvent();
        initData();
        return view;
    }

    private void initView(View view) {
        mBusinessSupport = view.findViewById(R.id.BusinessSupportLL);
        mBusinessSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canJumpBusinessSupport();
            }
        });
    }

    private void initData() {
        request();
    }


    private void initEvent() {
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });

        if (!BaseApplication.isPaid) {
            requestBasicCost();
        }

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.contact_counselor_ll, R.id.contact_accountant_ll,
            R.id.my_law_service_ll,
            R.id.gongshangzengzhi_ll, R.id.vip_grade_ll, R.id.accountant_notification_ll,
            R.id.enterprise_salary_ll, R.id.enterprise_tax_ll, R.id.financial_statements_ll,
            R.id.get_gift_ll, R.id.shade, R.id.microfinance_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.microfinance_ll:
                showToast("该功能暂未开放");
                break;
            case R.id.contact_counselor_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("identityType", 2);
                activity.readyGo(ContactActivity.class, bundle);
                break;
            case R.id.contact_accountant_ll:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("identityType", 1);
                activity.readyGo(ContactActivity.class, bundle1);
                break;
            case R.id.my_law_service_ll:
                activity.readyGo(MyInhouseLegal.class);
                break;
            case R.id.gongshangzengzhi_ll:
                activity.readyGo(BusinessAppreciationActivity.class);
                break;
            case R.id.vip_grade_ll:
                activity.readyGo(RecommendCustomerActivity.class);
                break;
            case R.id.accountant_notification_ll:
                activity.readyGo(NotificationListActivity.class);
                break;
            case R.id.enterprise_salary_ll:
                activity.readyGo(PayrollActivity.class);
                break;
            case R.id.enterprise_tax_ll:
                activity.readyGo(ConfirmTaxActivity.class);
                break;
            case R.id.financial_statements_ll:
                activity.readyGo(PickCompanyActivity.class);
                break;
            case R.id.get_gift_ll:
                activity.readyGo(InnovationServiceShopActivity.class);
                break;
            case R.id.shade:
                showToast("请咨询服务热线：400-000-0000");
                break;
        }
    }


    private void request() {
        requestHomeData();
    }

    private void requestHomeData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://api.ledger-app.example", RequestMethod.POST);
        request.add("apiCode", 80100);
        request.add("tokenId", (long) SharedPreferenceUtils.getValue(getContext(), "tokenId", 0L));
        request.add("token", (String) SharedPreferenceUtils.getValue(getContext(), "token", ""));
        activity.request(REQUEST_HOME_DATA, request, httpListener, true, false);
    }

    private void requestBasicCost() {
        ApiMethods.getPayInfo(new ProgressObserver<ResponseBody>(getActivity(), getPayInfoListener));
    }

    private void popWindow() {
        PayDialogFragment payDialogFragment = new PayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("basicCost", basicCost);
        bundle.putString("activityTitle", activityTitle);
        bundle.putString("activitycontent", activitycontent);
        bundle.putString("actualCost", actualCost);
        bundle.putInt("flag", 0);
        payDialogFragment.setArguments(bundle);
        // As in MyServiceFragment: the fee can arrive after the fragment left or its activity saved its state.
        if (getActivity() == null) return;
        getActivity().getSupportFragmentManager().beginTransaction().add(payDialogFragment, "popWindow").commitAllowingStateLoss();
    }

    private void popPayOKWindow() {
        new PayOKDialogFragment().show(getActivity().getSupportFragmentManager().beginTransaction(), "popPayOKWindow");
    }

    private void canJumpBusinessSupport() {
        ApiMethods.canJumpBusinessSupport(new ProgressObserver<ResponseBody>(getActivity(), jumpBusinessSupportListener));
    }


}
