/*
 * Loads the user's company, bank and card details from the server into a form and submits the
 * edited bank and card back. onCreate binds the views and reads the userID extra in initView, then
 * initData starts the load. userMessageListener, given to that request's ProgressObserver, parses
 * the reply into the three string fields and posts GET_DATA so that handler fills the views. A
 * commit click copies the form text into the same fields, and requireCommit sends them with the
 * id. revenueAwardCommit then either opens SystemInfoActivity and closes this screen or shows a
 * toast.
 */
package com.calvotra.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.activity.SystemInfoActivity;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RevenueAwardDialog extends Activity {

    /**
     * The only message what that handler acts on; it is posted once a load reply with code 0 has
     * been parsed.
     */
    private static final int GET_DATA = 1;

    /**
     * Shows the error view when the load fails and the content view when a reply arrives. Its
     * retry click runs initData again, so a new request is made.
     */
    private MultipleStatusView multiple_status_view;

    private TextView tv_company;
    private EditText et_bank;
    private EditText et_card;
    private Button btn_commit;
    private ImageView iv_close;

    /**
     * These are shared by load and submit. The load reply fills all three, and a commit click
     * replaces bankName and cardNumber with the trimmed form text before they are sent.
     */
    private String companyName;
    private String bankName;
    private String cardNumber;

    private int id;
    private int isCarry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_award_dialog_smart);
        initView();
        initData();
    }

    private void initData() {
        requestData();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("userID", 0);
            isCarry = intent.getIntExtra("isCarry", 0);
        }
        tv_company = findViewById(R.id.tv_company);
        et_bank = findViewById(R.id.et_bank);
        et_card = findViewById(R.id.et_card);
        iv_close = findViewById(R.id.iv_close);
        btn_commit = findViewById(R.id.btn_commit);
        multiple_status_view = findViewById(R.id.multiple_status_view);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is read at click time rather than at load time, so edits made after the
                // prefill are what get submitted. trim drops stray spaces around a pasted card
                // number.
                bankName = et_bank.getText().toString().trim();
                cardNumber = et_card.getText().toString().trim();
                requireCommit();
            }
        });
        multiple_status_view.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void requestData() {
        ProgressObserver<ResponseBody> observer = new ProgressObserver<ResponseBody>(this, userMessageListener) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                multiple_status_view.showError();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                multiple_status_view.showContent();
            }
        };
        ApiMethods.revenueAwardWithdraw(observer);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to that
     * thread's looper. The view writes in handleMessage run there, whatever thread delivered the
     * reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DATA) {
                tv_company.setText(checkString(companyName));
                // The editable fields are only overwritten when the server sent a real value, so
                // they never show the "unknown" fallback that the read-only company text gets.
                if (hasValue(bankName)){
                    et_bank.setText(checkString(bankName));
                }
                if (hasValue(cardNumber)){
                    et_card.setText(checkString(cardNumber));
                }
            }
        }
    };

    ObserverOnNextListener<ResponseBody> userMessageListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body. A read failure or a missing code or data key is
                // only logged, and a nonzero code does nothing, so in each of these cases the form
                // stays as it was.
                String data = responseBody.string().trim();
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    // get().toString() turns a JSON null into the text "null", which checkString
                    // and hasValue then treat as absent.
                    companyName = jsonData.get("companyName").toString();
                    bankName = jsonData.get("bankName").toString();
                    cardNumber = jsonData.get("bankNo").toString();
                    handler.sendEmptyMessage(GET_DATA);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the input unless it is null, empty or "null" in any letter case, in which case it
     * returns "unknown". For example, "NULL" gives "unknown" and "12" gives "12".
     */
    private String checkString(String data) {
        if (data != null && !data.equals("") && !data.equalsIgnoreCase("NULL")) {
            return data;
        }
        return "unknown";
    }

    private boolean hasValue(String data) {
        return data != null && !data.equals("") && !data.equalsIgnoreCase("NULL");
    }

    private void requireCommit() {
        ProgressObserver<ResponseBody> progressObserver = new ProgressObserver<ResponseBody>(this, revenueAwardCommit);
        ApiMethods.revenueAwardCommit(progressObserver, id, bankName, cardNumber);
    }

    ObserverOnNextListener<ResponseBody> revenueAwardCommit = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                String result = responseBody.string().trim();
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                // On code 0 the server's msg is forwarded as the reason next to a fixed success
                // title, and finish closes this screen so back navigation skips it.
                if (code == 0) {
                    Intent intent = new Intent(RevenueAwardDialog.this, SystemInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "提交成功");
                    bundle.putString("reason", jsonObject.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    // Any nonzero code shows the server's own msg text and keeps the form open for
                    // another try.
                    Toast.makeText(RevenueAwardDialog.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A reply that cannot be read or parsed gives a fixed message saying the result is
                // unknown, because the request was sent but its outcome could not be read.
                Toast.makeText(RevenueAwardDialog.this, "提交结果未知，请稍后查看", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(RevenueAwardDialog.this, "提交结果未知，请稍后查看", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
