package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.entity.LoanAgreementEntity;

/**
 * 贷款声明: one row per clause.
 */
public class LoanAgreementAdapter extends BaseAdapter {
    private Context context;
    private LoanAgreementEntity entity;

    public LoanAgreementAdapter(Context context, LoanAgreementEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        return entity.getProtocol_content().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getProtocol_content().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_loan_agreement, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.content_tv)).setText(entity.getProtocol_content().get(position));
        return convertView;
    }
}
