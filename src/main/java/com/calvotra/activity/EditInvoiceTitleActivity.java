/*
 * Lets the user add a new invoice title or edit and delete an existing one, choosing the mode from
 * the "type" intent extra. In edit mode the saved entry is fetched by "invoiceId" and its values
 * are copied into the form. The copy happens in the handler message, after the fetch listener has
 * stored the result in invoice. Save checks the title and tax number, then sends an add or an edit
 * request. Delete runs only after a confirmation dialog. Add, edit and delete responses are JSON
 * where code 0 means success; on success the screen calls readyGoThenKill with
 * OldInvoiceInfoActivity, and otherwise it shows the server's msg.
 */
package com.calvotra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotra.R;
import com.calvotra.api.http.ApiMethods;
import com.calvotra.api.observer.ObserverOnNextListener;
import com.calvotra.api.progress.ProgressObserver;
import com.calvotra.base.BaseActivity;
import com.calvotra.entity.Invoice;
import com.calvotra.utils.JsonUtil;
import com.calvotra.widget.CommonTitleBar;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInvoiceTitleActivity extends BaseActivity {
    @BindView(R.id.mTitleBar)
    CommonTitleBar titleBar;

    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;
    @BindView(R.id.edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.invoice_title_et)
    EditText invoiceTitleEt;
    @BindView(R.id.duty_num_et)
    EditText dutyNumEt;
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.bank_et)
    EditText bankEt;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.save_invoice_btn)
    Button saveBtn;

    /**
     * Set only by invoiceSeeListener on a code-0 reply, and read only by the handler, which runs
     * after it is set.
     */
    private Invoice invoice;
    /**
     * Read from the intent only when type is 1. Each request parses it with Long.valueOf, so "42"
     * is sent as 42L.
     */
    private String invoiceId;
    /**
     * Read from the intent with default 0. Any value other than 0 or 1 keeps the title set first
     * in init, and the save button then sends nothing.
     */
    private int type;//0, 添加， 1编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_invoice_title);
        // Binding must run before init, because init reads titleBar, editRl and the other bound
        // fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Set before the type check, so this title stays for a type that matches neither branch.
        titleBar.setTitle("编辑发票抬头");
        titleBar.setLeftClickFinish(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            titleBar.setTitle("添加发票抬头");
            // In add mode there is no saved entry, so the edit-only section is hidden.
            editRl.setVisibility(View.GONE);

        } else if (type == 1) {
            titleBar.setTitle("编辑发票抬头");
            editRl.setVisibility(View.VISIBLE);
            invoiceId = intent.getStringExtra("invoiceId");
            // Fetches the saved entry so its values can fill the form before the user edits it.
            requestInvoiceEntry();
        }

    }

    /**
     * Both views are routed here by the generated binding; the view id selects the action.
     */
    @OnClick({R.id.delete_ll, R.id.save_invoice_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_ll:
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否要删除该发票抬头？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The delete request is sent only from the positive button; the
                                // negative button's listener does nothing.
                                requestDeleteInvoice();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .show();
                break;
            case R.id.save_invoice_btn:
                // Type picks add or edit, and verify runs first in both cases, so no request goes
                // out without a title and a tax number.
                if (type == 0) {
                    if (verify()) {
                        requestAddInvoice();
                    }
                } else if (type == 1) {
                    if (verify()) {
                        requestEditInvoice();
                    }
                }
                break;

        }
    }

    /**
     * Input is trimmed before the check, so whitespace alone counts as empty. The title is checked
     * first, so when both are blank only the title toast appears. The phone, address, bank and
     * account fields are optional.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(invoiceTitleEt.getText().toString().trim())) {
            Toast.makeText(this, "请输入抬头名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(dutyNumEt.getText().toString().trim())) {
            Toast.makeText(this, "请输入税号", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Shared by add and edit, because both succeed and fail the same way.
     */
    ObserverOnNextListener<ResponseBody> invoiceAddOrEditListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // Read or parse errors are only printed; no toast is shown for them.
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    showToast("操作成功");
                    readyGoThenKill(OldInvoiceInfoActivity.class);
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Each optional field is sent as null when blank. For example, an address of "  " trims to ""
     * and is sent as null.
     */
    private void requestAddInvoice() {
        String phoneNum = phoneNumEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String bank = bankEt.getText().toString().trim();
        String account = accountEt.getText().toString().trim();
        ApiMethods.invoiceAdd(new ProgressObserver<ResponseBody>(this, invoiceAddOrEditListener),
                invoiceTitleEt.getText().toString().trim(),
                dutyNumEt.getText().toString().trim(),
                TextUtils.isEmpty(phoneNum) ? null : phoneNum,
                TextUtils.isEmpty(address) ? null : address,
                TextUtils.isEmpty(bank) ? null : bank,
                TextUtils.isEmpty(account) ? null : account);
    }

    private void requestEditInvoice() {
        String phoneNum = phoneNumEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String bank = bankEt.getText().toString().trim();
        String account = accountEt.getText().toString().trim();
        // Sends the same fields as add, with the parsed invoiceId placed first.
        ApiMethods.invoiceEdit(new ProgressObserver<ResponseBody>(this, invoiceAddOrEditListener),
                Long.valueOf(invoiceId),
                invoiceTitleEt.getText().toString().trim(),
                dutyNumEt.getText().toString().trim(),
                TextUtils.isEmpty(phoneNum) ? null : phoneNum,
                TextUtils.isEmpty(address) ? null : address,
                TextUtils.isEmpty(bank) ? null : bank,
                TextUtils.isEmpty(account) ? null : account);
    }


    ObserverOnNextListener<ResponseBody> invoiceDelListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                // Same success rule as add and edit; a non-zero code shows the server's msg.
                if (code == 0) {
                    showToast("删除成功");
                    readyGoThenKill(OldInvoiceInfoActivity.class);
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void requestDeleteInvoice() {
        ApiMethods.invoiceDel(new ProgressObserver<ResponseBody>(this, invoiceDelListener), Long.valueOf(invoiceId));
    }

    /**
     * On success, stores the parsed data object in invoice and posts GET_EDIT_ENTRY_UI. The form
     * is filled in the handler, not in this callback.
     */
    ObserverOnNextListener<ResponseBody> invoiceSeeListener = new ObserverOnNextListener<ResponseBody>() {
        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody.string().trim());
                Logger.json(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    invoice = JsonUtil.stringToObject(jsonObject.getJSONObject("data").toString(), Invoice.class);
                    handler.sendEmptyMessage(GET_EDIT_ENTRY_UI);
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void requestInvoiceEntry() {
        ApiMethods.invoiceSee(new ProgressObserver<ResponseBody>(this, invoiceSeeListener), Long.valueOf(invoiceId));
    }

    /**
     * The only message id the handler acts on; other ids are ignored.
     */
    private static final int GET_EDIT_ENTRY_UI = 0x10;
    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_EDIT_ENTRY_UI) {
                // The title and tax number are always written. The four optional fields are
                // written only when non-empty, so blank ones keep what the layout shows.
                invoiceTitleEt.setText(invoice.getInvoiceTitle());
                dutyNumEt.setText(invoice.getDutyNum());
                if (!TextUtils.isEmpty(invoice.getPhoneNum())) {
                    phoneNumEt.setText(invoice.getPhoneNum());
                }
                if (!TextUtils.isEmpty(invoice.getAddress())) {
                    addressEt.setText(invoice.getAddress());
                }
                if (!TextUtils.isEmpty(invoice.getBank())) {
                    bankEt.setText(invoice.getBank());
                }
                if (!TextUtils.isEmpty(invoice.getAcount())) {
                    accountEt.setText(invoice.getAcount());
                }
            }
        }
    };
}
