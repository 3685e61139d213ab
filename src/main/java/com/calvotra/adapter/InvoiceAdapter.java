/*
 * Shows invoice details in a ListView-style widget, one InvoiceEntity per row. The company name is
 * always shown, while the type, taxpayer number, bank name and card number each appear with a
 * fixed label only when they have a value. Child views are cached in a Viewholder tag on first
 * inflation, and every field is rebound on each call.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.InvoiceEntity;

import java.util.List;

public class InvoiceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the adapter reads it by position and never changes it.
     */
    private List<InvoiceEntity> lists;

    public InvoiceAdapter(Context context, List<InvoiceEntity> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Viewholder viewholder;
        if (convertView == null) {
            // A recycled row skips this inflation and reuses the views cached in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.invoice_item_layout, parent, false);
            viewholder = new Viewholder();
            viewholder.companyNameTv = (TextView) convertView.findViewById(R.id.companey_name_tv);
            viewholder.typeNameTv = (TextView) convertView.findViewById(R.id.type_name_tv);
            viewholder.itinTv = (TextView) convertView.findViewById(R.id.itin_tv);
            viewholder.bankNameTv = (TextView) convertView.findViewById(R.id.bank_name_tv);
            viewholder.bankCardTv = (TextView) convertView.findViewById(R.id.bank_card_tv);
            convertView.setTag(viewholder);
        } else viewholder = (Viewholder) convertView.getTag();

        final InvoiceEntity invoiceEntity = lists.get(position);
        viewholder.companyNameTv.setText(invoiceEntity.getCompanyName());
        // TextUtils.isEmpty is true for both null and "", so either value hides the line. For
        // example, an entity holding only a company name and a bank name shows just two lines.
        if (TextUtils.isEmpty(invoiceEntity.getTypeName())) {
            viewholder.typeNameTv.setVisibility(View.GONE);
        } else {
            // Visibility is set back to VISIBLE explicitly because a recycled row may have hidden
            // this view for an earlier entity.
            viewholder.typeNameTv.setVisibility(View.VISIBLE);
            viewholder.typeNameTv.setText("公司类型：" + invoiceEntity.getTypeName());
        }
        if (TextUtils.isEmpty(invoiceEntity.getITIN())) {
            viewholder.itinTv.setVisibility(View.GONE);
        } else {
            viewholder.itinTv.setVisibility(View.VISIBLE);
            viewholder.itinTv.setText("纳税人识别号：" + invoiceEntity.getITIN());
        }
        if (TextUtils.isEmpty(invoiceEntity.getBankName())) {
            viewholder.bankNameTv.setVisibility(View.GONE);
        } else {
            viewholder.bankNameTv.setVisibility(View.VISIBLE);
            viewholder.bankNameTv.setText("开户行名称：" + invoiceEntity.getBankName());
        }
        if (TextUtils.isEmpty(invoiceEntity.getBankCard())) {
            viewholder.bankCardTv.setVisibility(View.GONE);
        } else {
            viewholder.bankCardTv.setVisibility(View.VISIBLE);
            viewholder.bankCardTv.setText("开户行卡号：" + invoiceEntity.getBankCard());
        }

        return convertView;
    }

    /**
     * Caches the five text views of a row; only the company name is never hidden.
     */
    class Viewholder {
        TextView companyNameTv;
        TextView typeNameTv;
        TextView itinTv;
        TextView bankNameTv;
        TextView bankCardTv;
    }
}
