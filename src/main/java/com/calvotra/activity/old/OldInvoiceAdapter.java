/*
 * Fills a ListView with saved invoice-title records, one row per entry of the list the caller
 * passes in. getView inflates a row or reuses a recycled one and fills in the company name and tax
 * number. It shows each optional line (phone, address, bank, account) only when that value has
 * text. It also wires the row's edit button to open EditInvoiceTitleActivity for that record.
 */
package com.calvotra.activity.old;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvotra.R;

import java.util.List;

public class OldInvoiceAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied, so its size and order decide the rows; a
     * null list makes getCount throw.
     */
    private List<Invoice.DataBean.ListDataBean> lists;
    private Context context;

    public OldInvoiceAdapter(Context context, List<Invoice.DataBean.ListDataBean> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids move whenever the list is reordered or changed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder viewholder;
        // Each inflated row keeps its Viewholder in the view tag, so findViewById runs once per
        // row rather than on every bind.
        if (view == null) {
            // Passing the parent with attachToRoot false applies the layout's params without
            // adding the row, since the ListView attaches it itself.
            view = LayoutInflater.from(context).inflate(R.layout.old_invoice_item_layout, viewGroup, false);
            viewholder = new Viewholder();
            viewholder.invoiceTitleTv = (TextView) view.findViewById(R.id.invoice_title_tv);
            viewholder.dutyNumTv = (TextView) view.findViewById(R.id.duty_tv);
            viewholder.phoneNumTv = (TextView) view.findViewById(R.id.phone_num_tv);
            viewholder.addressTv = (TextView) view.findViewById(R.id.address_tv);
            viewholder.bankTv = (TextView) view.findViewById(R.id.bank_tv);
            viewholder.acountTv = (TextView) view.findViewById(R.id.account_tv);
            viewholder.editBtn = (ImageButton) view.findViewById(R.id.edit_btn);
            view.setTag(viewholder);
        } else {
            viewholder = (Viewholder) view.getTag();
        }

        Invoice.DataBean.ListDataBean listDataBean = lists.get(i);
        viewholder.invoiceTitleTv.setText(listDataBean.getCompanyName());
        viewholder.dutyNumTv.setText("税号 " + listDataBean.getTaxID());
        // Each optional line sets its visibility both ways because a recycled row may still be
        // hidden or shown from an earlier record; null or empty text hides the line.
        if (TextUtils.isEmpty(listDataBean.getPhoneNum())) {
            viewholder.phoneNumTv.setVisibility(View.GONE);
        } else {
            viewholder.phoneNumTv.setVisibility(View.VISIBLE);
            viewholder.phoneNumTv.setText("电话号码 " + listDataBean.getPhoneNum());
        }

        if (TextUtils.isEmpty(listDataBean.getAddress())) {
            viewholder.addressTv.setVisibility(View.GONE);
        } else {
            viewholder.addressTv.setVisibility(View.VISIBLE);
            viewholder.addressTv.setText("单位地址 " + listDataBean.getAddress());
        }

        if (TextUtils.isEmpty(listDataBean.getBankName())) {
            viewholder.bankTv.setVisibility(View.GONE);
        } else {
            viewholder.bankTv.setVisibility(View.VISIBLE);
            viewholder.bankTv.setText("开户银行 " + listDataBean.getBankName());
        }

        if (TextUtils.isEmpty(listDataBean.getBankCard())) {
            viewholder.acountTv.setVisibility(View.GONE);
        } else {
            viewholder.acountTv.setVisibility(View.VISIBLE);
            viewholder.acountTv.setText("银行账号 " + listDataBean.getBankCard());
        }

        // A fresh listener replaces the old one on every bind and reads lists.get(i) only at click
        // time, so it sends the id of whatever record is at that position then; INVOICE_TYPE is
        // always 1 from this adapter.
        viewholder.editBtn.setOnClickListener(view1 -> {
            Intent intent = new Intent(context, EditInvoiceTitleActivity.class);
            intent.putExtra("INVOICE_TYPE", 1);
            intent.putExtra("INVOICE_ID", lists.get(i).getInvoiceID());
            context.startActivity(intent);
        });

        return view;
    }

    /**
     * Caches one row's child views; it is created once per inflated row and reused through the
     * row's tag.
     */
    class Viewholder {
        TextView invoiceTitleTv;        //发票抬头
        TextView dutyNumTv;             //相应抬头的税号
        TextView phoneNumTv;            //公司电话号码
        TextView addressTv;             //单位地址
        TextView bankTv;                //开户银行
        TextView acountTv;              //银行账户

        ImageButton editBtn;            //编辑按钮
    }


}
