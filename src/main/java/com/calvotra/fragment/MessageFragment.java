/*
 * Shows a menu of tiles on the message tab. Each tile click asks the hosting HomeActivity to open
 * a screen through readyGo, and two contact tiles pass an extra. Views are looked up with
 * findViewById in onCreateView, and the fragment itself is the click listener for every tile.
 */
package com.calvotra.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.classic.common.MultipleStatusView;
import com.calvotra.R;
import com.calvotra.activity.ConfirmTaxActivity;
import com.calvotra.activity.ContactActivity;
import com.calvotra.activity.HomeActivity;
import com.calvotra.activity.NotificationListActivity;
import com.calvotra.activity.PayrollActivity;
import com.calvotra.base.BaseFragment;

public class MessageFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mMessageList;
    private LinearLayout mCollectTicket;
    private LinearLayout mCompanyTax;
    private LinearLayout mCompanySalary;
    private LinearLayout mContactAccountManager;
    private LinearLayout mContactAccountant;
    private HomeActivity mActivity;
    private MultipleStatusView multiple_status_view;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a HomeActivity, because onClick uses its readyGo
        // methods.
        mActivity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        multiple_status_view = view.findViewById(R.id.multiple_status_view);
        mMessageList = view.findViewById(R.id.mMessageList);
        mCollectTicket = view.findViewById(R.id.mCollectTicket);
        mCompanyTax = view.findViewById(R.id.mCompanyTax);
        mCompanySalary = view.findViewById(R.id.mCompanySalary);
        mContactAccountManager = view.findViewById(R.id.mContactAccountManager);
        mContactAccountant = view.findViewById(R.id.mContactAccountant);

        // The fragment listens to every tile itself, and onClick tells them apart by view id.
        mMessageList.setOnClickListener(this);
        mCollectTicket.setOnClickListener(this);
        mCompanyTax.setOnClickListener(this);
        mCompanySalary.setOnClickListener(this);
        mContactAccountManager.setOnClickListener(this);
        mContactAccountant.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mMessageList:
                mActivity.readyGo(NotificationListActivity.class);
                break;
            case R.id.mCollectTicket:
                break;
            case R.id.mCompanyTax:
                mActivity.readyGo(ConfirmTaxActivity.class);
                break;
            case R.id.mCompanySalary:
                mActivity.readyGo(PayrollActivity.class);
                break;
            case R.id.mContactAccountManager:
                Bundle mContactAccountManagerData = new Bundle();
                // Both contact tiles open ContactActivity and differ only in the identityType
                // extra: 2 for the account-manager tile and 1 for the accountant tile.
                mContactAccountManagerData.putInt("identityType",2);
                mActivity.readyGo(ContactActivity.class,mContactAccountManagerData);
                break;
            case R.id.mContactAccountant:
                Bundle mContactAccountantData = new Bundle();
                mContactAccountantData.putInt("identityType",1);
                mActivity.readyGo(ContactActivity.class,mContactAccountantData);
                break;
        }
    }
}
