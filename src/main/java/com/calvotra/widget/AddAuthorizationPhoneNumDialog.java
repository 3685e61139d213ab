/*
 * Shows a dialog with a phone-number field and two buttons. onCreate inflates the layout and then
 * wires the buttons in initView. The commit button checks the trimmed input and reports the
 * outcome with a toast. Only an input of at least eleven characters closes the dialog, while
 * cancel always closes it. The shown code does not keep the entered number or pass it anywhere.
 */
package com.calvotra.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calvotra.R;

/**
 * @Describe 添加授权手机号
 */

public class AddAuthorizationPhoneNumDialog extends Dialog {
    private Context mContext;
    private EditText mPhoneET;
    private Button mCommitBTN;
    private Button mCancelBTN;

    /**
     * This is the minimum length of the trimmed input. A shorter entry, e.g. ten digits, gets the
     * "enter the full phone number" toast and the dialog stays open.
     */
    private final int NUMBER_LENGTH = 11;

    public AddAuthorizationPhoneNumDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_authorization_phone_num);
        initView();
    }

    private void initView() {
        mPhoneET = (EditText) findViewById(R.id.mPhoneET);
        mCommitBTN = (Button) findViewById(R.id.mCommitBTN);
        mCancelBTN = (Button) findViewById(R.id.mCancelBTN);
        mCommitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming happens first, so an input of only spaces counts as empty and gets the
                // "enter a phone number" toast.
                String s = mPhoneET.getText().toString().trim();
                if (s != null && !s.isEmpty()) {
                    if (s.length() < NUMBER_LENGTH) {
                        Toast.makeText(mContext, "请输入完整手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                        AddAuthorizationPhoneNumDialog.this.cancel();
                    }
                } else {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mCancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAuthorizationPhoneNumDialog.this.cancel();
            }
        });
    }
}
