/*
 * Binds a list of Invoice records to rows of an AdapterView such as a ListView, one inflated row
 * layout per invoice. getView reuses a recycled row through the Viewholder kept in the view's tag,
 * fills the title and duty number, and shows each of the four optional fields only when its value
 * is non-empty. It also wires the edit button to open EditInvoiceTitleActivity for that invoice.
 * The adapter keeps the caller's list reference, so changes to that list appear only after
 * notifyDataSetChanged.
 */
package com.calvotra.adapter;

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
import com.calvotra.activity.EditInvoiceTitleActivity;
import com.calvotra.entity.Invoice;

import java.util.List;

public class OldInvoiceAdapter extends BaseAdapter {
    /**
     * The caller's list is stored by reference, not copied, and every position passed to these
     * methods indexes straight into it.
     */
    private List<Invoice> lists;
    private Context      context;

    public OldInvoiceAdapter(Context context, List<Invoice> lists) {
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
        // Item ids are plain positions, so an id does not stay with an invoice if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Viewholder holder = null;
        // Only a freshly inflated row looks up its child views; a recycled row gets them back from
        // its tag, which skips the findViewById pass.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.old_invoice_item_layout, viewGroup, false);
            holder = new Viewholder();
            holder.invoiceTitleTv = (TextView) view.findViewById(R.id.invoice_title_tv);
            holder.dutyNumTv = (TextView) view.findViewById(R.id.duty_tv);
            holder.phoneNumTv = (TextView) view.findViewById(R.id.phone_num_tv);
            holder.addressTv = (TextView) view.findViewById(R.id.address_tv);
            holder.bankTv = (TextView) view.findViewById(R.id.bank_tv);
            holder.acountTv = (TextView) view.findViewById(R.id.account_tv);
            holder.editBtn = (ImageButton) view.findViewById(R.id.edit_btn);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        Invoice invoice = lists.get(position);
        holder.invoiceTitleTv.setText(invoice.getInvoiceTitle());
        holder.dutyNumTv.setText("税号 " + invoice.getDutyNum());
        // Each optional field is set to GONE when empty (null or zero length for
        // TextUtils.isEmpty) and set back to VISIBLE otherwise, because a recycled row may still
        // be GONE from an earlier invoice.
        if (TextUtils.isEmpty(invoice.getPhoneNum())) {
            holder.phoneNumTv.setVisibility(View.GONE);
        } else {
            holder.phoneNumTv.setVisibility(View.VISIBLE);
            holder.phoneNumTv.setText("电话号码 " + invoice.getPhoneNum());
        }
        if (TextUtils.isEmpty(invoice.getAddress())) {
            holder.addressTv.setVisibility(View.GONE);
        } else {
            holder.addressTv.setVisibility(View.VISIBLE);
            holder.addressTv.setText("单位地址 " + invoice.getAddress());
        }
        if (TextUtils.isEmpty(invoice.getBank())) {
            holder.bankTv.setVisibility(View.GONE);
        } else {
            holder.bankTv.setVisibility(View.VISIBLE);
            holder.bankTv.setText("开户银行 " + invoice.getBank());
        }
        if (TextUtils.isEmpty(invoice.getAcount())) {
            holder.acountTv.setVisibility(View.GONE);
        } else {
            holder.acountTv.setVisibility(View.VISIBLE);
            holder.acountTv.setText("银行账号 " + invoice.getAcount());
        }
        // A new listener is set on every bind so that a recycled button points at the current
        // position; the invoice id is read from the list when the button is clicked, not when the
        // row is bound.
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditInvoiceTitleActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("invoiceId", lists.get(position).getInvoiceId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class Viewholder {
        TextView    invoiceTitleTv;
        TextView    dutyNumTv;
        TextView    phoneNumTv;
        TextView    addressTv;
        TextView    bankTv;
        TextView    acountTv;
        ImageButton editBtn;
    }
}
