/*
 * Binds tax entries to ListView rows showing a company, a period, three tax amounts and their sum,
 * together with confirm and contact buttons whose visibility follows the entry's isConfirm flag.
 * Rows are reused through a Viewholder stored in the view tag, and every bind rewires both button
 * listeners so they act on the current row. The confirm button raises a warning dialog about the
 * deduction account balance, and the contact button opens ContactActivity through the hosting
 * BaseActivity.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.ContactActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.TaxInfoEntity;
import com.calvotra.util.Utils;

import java.util.List;

public class ConfirmTaxAdapter extends BaseAdapter {
    private List<TaxInfoEntity> list;
    private Context context;
    public ConfirmTaxAdapter(Context context, List<TaxInfoEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder vh;

        if(view==null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.confirm_tax_item_layout,viewGroup,false);
            vh=new Viewholder();

            vh.companeyNameTv=view.findViewById(R.id.companey_name_tv);
            vh.timeTv=view.findViewById(R.id.time_tv);
            vh.addedValueTaxTv=view.findViewById(R.id.added_value_tax_tv);
            vh.incomeTaxTv=view.findViewById(R.id.income_tax_tv);
            vh.otherTv=view.findViewById(R.id.other_tv);
            vh.sumTv=view.findViewById(R.id.sum_tv);
            vh.commitBtn=view.findViewById(R.id.commit_btn);
            vh.contactBtn=view.findViewById(R.id.contact_btn);
            // mButtonLL is the layout holding the two buttons; it is hidden and shown together
            // with them.
            vh.mButtonLL = view.findViewById(R.id.mButtonLL);

            view.setTag(vh);
        }else{
            vh=(Viewholder)view.getTag();
        }

        // Declared final so the click listeners created below can capture this row's entry.
        final TaxInfoEntity taxInfoEntity=list.get(i);

        vh.companeyNameTv.setText(taxInfoEntity.getCompanyName());
        vh.timeTv.setText(taxInfoEntity.getTime());
        // All four amounts go through Utils.stringAdd with the 元 unit, so they share one display
        // format.
        vh.addedValueTaxTv.setText(Utils.stringAdd(taxInfoEntity.getAddedValueTax(),"元"));
        vh.incomeTaxTv.setText(Utils.stringAdd(taxInfoEntity.getIncomeTax(),"元"));
        vh.otherTv.setText(Utils.stringAdd(taxInfoEntity.getOther(),"元"));
        vh.sumTv.setText(Utils.stringAdd(taxInfoEntity.getSum(),"元"));

        vh.commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from the adapter's context, so that context must be an
                // activity able to show a support AlertDialog.
                new AlertDialog.Builder(context)
                        .setTitle("警告")
                        .setMessage("请确认您的扣款帐户有足够余额？")
                        .setPositiveButton("余额足够", new DialogInterface.OnClickListener() {
                            @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();

            }
        });

        vh.contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // identityType 1 is the only extra passed. The cast that follows requires the
                // context to be a BaseActivity, or the click throws ClassCastException.
                bundle.putInt("identityType",1);

                ((BaseActivity)context).readyGo(ContactActivity.class,bundle);
            }
        });

        // isConfirm 1 hides both buttons and their container with GONE, so the row collapses to
        // its text; 0 makes all three visible.
        if (taxInfoEntity.getIsConfirm()==1) {
            vh.commitBtn.setVisibility(View.GONE);
            vh.contactBtn.setVisibility(View.GONE);
            vh.mButtonLL.setVisibility(View.GONE);
        } else if (taxInfoEntity.getIsConfirm()==0) {
            // a recycled row may still have the buttons hidden
            vh.commitBtn.setVisibility(View.VISIBLE);
            vh.contactBtn.setVisibility(View.VISIBLE);
            vh.mButtonLL.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class Viewholder{
        TextView companeyNameTv;
        TextView timeTv;
        TextView addedValueTaxTv;
        TextView incomeTaxTv;
        TextView otherTv;
        TextView sumTv;
        Button commitBtn;
        Button contactBtn;
        LinearLayout mButtonLL;

    }
}
