/*
 * Builds the service menu and sends each tap to a screen through the host HomeActivity. When the
 * view is created, init checks BaseApplication.isPaid. If it is false, the fragment fetches the
 * fee details and getPayInfoListener shows PayDialogFragment. If it is true and the
 * show_pay_finish preference is set, PayOKDialogFragment is shown once and the flag is cleared.
 * The loan and business-support entries first ask the server, and a non-zero code sends the user
 * to SystemInfoActivity with the server's message instead.
 */
package com.calvotra.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvotra.R;
import com.calvotra.activity.ApplyForLoanActivity;
import com.calvotra.activity.BusinessSupportActivity;
import com.calvotra.activity.FinancialStatementsActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.activity.OutputTaxActivity;
import com.calvotra.activity.PayrollActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.activity.TaxActivity;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.MyObserver;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseFragment;
import com.calvotra.base.BaseApplication;
import com.calvotra.fragment.dialog.PayDialogFragment;
import com.calvotra.fragment.dialog.PayOKDialogFragment;
import com.calvotra.util.SharedPreferenceUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout mFinancialStatementLL;
    private LinearLayout mTaxStatementLL;
    private LinearLayout mSalaryStatementLL;
    private LinearLayout mValueAddLL;
    private LinearLayout mValueAddGSLL;
    private LinearLayout mApplyLoanLL;
    /**
     * Host activity, cast in onCreate. All navigation, the contract check and the preference calls
     * go through it, so if the host is not a HomeActivity the cast throws ClassCastException.
     */
    private HomeActivity mActivity;
    private LinearLayout BusinessSupportLL;

    /**
     * Filled from the reply's data object by getPayInfoListener and read only by popWindow, which
     * passes them to the dialog under the same key names.
     */
    private String basicCost;
    private String activityTitle;
    private String activitycontent;
    private String actualCost;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onCreate runs before onCreateView, and init needs mActivity for its
        // preference lookups.
        mActivity = (HomeActivity) getActivity();
    }

    private ObserverOnNextListener<ResponseBody> userInfoListener = new ObserverOnNextListener<ResponseBody>() {

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // Code 0 opens the loan application. Any other code opens SystemInfoActivity with
                // isOK false, a fixed title and the server's msg as the reason. A read or parse
                // failure opens nothing.
                if (code == 0) {
                    mActivity.readyGo(ApplyForLoanActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    mActivity.readyGo(SystemInfoActivity.class, bundle);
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
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                // Handles the code the same way as userInfoListener, but opens
                // BusinessSupportActivity; this reply is not logged.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    mActivity.readyGo(BusinessSupportActivity.class);
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOK", false);
                    bundle.putString("msg", "系统提示");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    mActivity.readyGo(SystemInfoActivity.class, bundle);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //获取基本费用接口
    ObserverOnNextListener<ResponseBody> getPayInfoListener = new ObserverOnNextListener<ResponseBody>(){

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // Only code 0 stores the fees and opens the pay dialog; a non-zero code is dropped
                // without any dialog or message. If a key is missing, fields set before it keep
                // their new values, but the JSONException stops popWindow from running.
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_service_layout, container, false);
        // initView runs first so the click listeners are in place before init starts a request or
        // shows a dialog.
        initView(view);
        init();
        return view;
    }

    private void init() {
        // The two checks exclude each other through isPaid: an unpaid user gets the fee request
        // and pay dialog, and a paid user may get the payment-done dialog.
        if(!BaseApplication.isPaid){
            requestBasicCost();
        }

        // The preference defaults to false when absent and is set back to false right after the
        // dialog is shown, so the dialog appears once each time the flag is set to true.
        if(BaseApplication.isPaid && SharedPreferenceUtils.getValue(mActivity, "show_pay_finish", false)){
            popPayOKWindow();
            SharedPreferenceUtils.putValue(mActivity, "show_pay_finish", false);
        }
    }

    private void initView(View view) {
        mFinancialStatementLL = (LinearLayout) view.findViewById(R.id.mFinancialStatementLL);
        mTaxStatementLL = (LinearLayout) view.findViewById(R.id.mTaxStatementLL);
        mSalaryStatementLL = (LinearLayout) view.findViewById(R.id.mSalaryStatementLL);
        mValueAddLL = (LinearLayout) view.findViewById(R.id.mValueAddLL);
        mValueAddGSLL = (LinearLayout) view.findViewById(R.id.mValueAddGSLL);
        mApplyLoanLL = (LinearLayout) view.findViewById(R.id.mApplyLoanLL);
        BusinessSupportLL = (LinearLayout) view.findViewById(R.id.BusinessSupportLL);

        mFinancialStatementLL.setOnClickListener(this);
        mTaxStatementLL.setOnClickListener(this);
        mSalaryStatementLL.setOnClickListener(this);
        mValueAddLL.setOnClickListener(this);
        mValueAddGSLL.setOnClickListener(this);
        mApplyLoanLL.setOnClickListener(this);
        BusinessSupportLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's ID. The financial, salary and service-shop entries open
        // directly. The tax and output-tax entries need isContract() to be true, otherwise a toast
        // is shown. The loan and business-support entries wait for a server reply.
        switch (v.getId()) {
            case R.id.mFinancialStatementLL:
                mActivity.readyGo(FinancialStatementsActivity.class);
                break;
            case R.id.mTaxStatementLL:
                if (mActivity.isContract()) {
                    mActivity.readyGo(TaxActivity.class);
                } else {
                    Toast.makeText(mActivity, "您还未进行签约认证!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mSalaryStatementLL:
                mActivity.readyGo(PayrollActivity.class);
                break;
            case R.id.mValueAddLL:
                if (mActivity.isContract()) {
                    mActivity.readyGo(OutputTaxActivity.class);
                } else {
                    Toast.makeText(mActivity, "您还未进行签约认证!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mValueAddGSLL:
                mActivity.readyGo(InnovationServiceShopActivity.class);
                break;
            case R.id.mApplyLoanLL:
                // Sends the request through a MyObserver instead of a ProgressObserver;
                // userInfoListener then chooses between the loan form and SystemInfoActivity.
                ApiMethods.fengyedaiInfo(new MyObserver<>(mActivity, userInfoListener));
                break;
            case R.id.BusinessSupportLL:
                canJumpBusinessSupport();
                break;
            default:
                break;
        }
    }

    private void canJumpBusinessSupport() {
        // Built on getActivity(); jumpBusinessSupportListener picks the destination from the reply
        // code.
        ProgressObserver<ResponseBody> observer = new ProgressObserver<>(getActivity(), jumpBusinessSupportListener);
        ApiMethods.canJumpBusinessSupport(observer);
    }

    /**
     * 获取支付基本费用
     */
    private void requestBasicCost() {
        ProgressObserver<ResponseBody> observer = new ProgressObserver<>(getActivity(), getPayInfoListener);
        ApiMethods.getPayInfo(observer);
    }

    //弹框
    private void popWindow() {
        // Passes the four fee strings fetched by requestBasicCost, plus flag 0, as the dialog's
        // arguments.
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("basicCost",basicCost);
        bundle.putString("activityTitle",activityTitle);
        bundle.putString("activitycontent",activitycontent);
        bundle.putString("actualCost",actualCost);
        bundle.putInt("flag", 0);
        fragment.setArguments(bundle);
        // The fee can arrive after this fragment left its activity (nothing to show it on), or after
        // the activity saved its state, when only a commit that allows state loss is taken.
        if (getActivity() == null) return;
        getActivity().getSupportFragmentManager().beginTransaction().add(fragment, "popWindow").commitAllowingStateLoss();
    }

    private void popPayOKWindow(){
        PayOKDialogFragment fragment = new PayOKDialogFragment();
        // DialogFragment.show commits the given transaction itself, under the tag popPayOKWindow.
        fragment.show(getActivity().getSupportFragmentManager().beginTransaction(),"popPayOKWindow");
    }
}
