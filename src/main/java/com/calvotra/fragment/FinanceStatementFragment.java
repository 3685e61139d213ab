/*
 * Sends the financial statement to an email address. The send button checks that the field is not
 * blank, then calls ApiMethods.financeStatementsAll with the trimmed address and the host's
 * current date. A response with code 0 opens SystemInfoActivity with a success title and the
 * server msg as the reason. Any other code shows msg in a toast, and a read or parse failure shows
 * a generic failure toast. The host must be a FinancialStatementsActivity, because the request
 * casts the stored activity to that type.
 */
package com.calvotra.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvotra.R;
import com.calvotra.activity.FinancialStatementsActivity;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.base.BaseFragment;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceStatementFragment extends BaseFragment {
    private BaseActivity activity;

    @BindView(R.id.email_et)
    EditText emailEt;
    private Button cancel_btn;
    private long companyId;
    Unbinder unbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         // Kept for ProgressObserver and for navigation. This cast throws ClassCastException if
         // the host context is not a BaseActivity.
         activity = (BaseActivity) getContext();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_finance_statement_layout, container, false);
         // Must run before emailEt is read. The returned Unbinder is released in onDestroyView.
         unbinder= ButterKnife.bind(this, view);
        cancel_btn=view.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only clears the field; it makes no request.
                emailEt.setText("");
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.send_btn)
    public void onViewClicked() {
        if(verify()){
            // verify has already confirmed that the trimmed text is non-empty, so email is never
            // blank here.
            String email = emailEt.getText().toString().trim();
            getFinanceStatementRequest(email);
        }
    }
    private boolean verify(){
        // An empty or blank field is rejected; any other text is sent after trimming.
        if(TextUtils.isEmpty(emailEt.getText().toString().trim())){
            showToast("请输入邮箱");
            return false;
        }
        return  true;
    }
    /**
     * 获取财务报表
     */
    private void getFinanceStatementRequest(String email){

        // The arguments go in the order observer, email, date. ProgressObserver passes the parsed
        // body to financeStatementsAllListener.
        ApiMethods.financeStatementsAll(new ProgressObserver<ResponseBody>(activity,financeStatementsAllListener),email,((FinancialStatementsActivity)activity).getCurrentDate());
    }
    ObserverOnNextListener<ResponseBody> financeStatementsAllListener=new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body and may throw IOException, which is handled by the
                // first catch below.
                String result = responseBody.string().trim();
                JSONObject jsonObject = new JSONObject(result);
                Logger.json(jsonObject.toString());
                // Throws JSONException if "code" is missing or is not an int. That case is handled
                // the same way as unreadable JSON.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    Bundle bundle=new Bundle();
                    bundle.putString("msg","提交成功");
                    // The literal keys "msg" and "reason" have the same text as SysConstant.MSG
                    // and SysConstant.REASON.
                    bundle.putString("reason",jsonObject.getString("msg"));
                    activity.readyGo(SystemInfoActivity.class,bundle);
                } else {
                   // Any code other than 0 shows the server message. If "msg" is missing,
                   // getString throws and the generic failure toast appears instead.
                   showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast("提交失败");
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("提交失败");
            }
        }
    };
}
