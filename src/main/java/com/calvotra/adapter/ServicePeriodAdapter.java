/*
 * Shows service periods, one row per ServicePeriodEntity: the company name, a start-end range, the
 * end date again as the renewal date, and the day count as emphasized text. Rows are recycled
 * through a Viewholder in the view tag. Each row's evaluate button opens ContactActivity through
 * the hosting BaseActivity with a fixed identityType of 1, which is the same for every row.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.ContactActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.ServicePeriodEntity;
import com.calvotra.util.Utils;

import java.util.List;

public class ServicePeriodAdapter extends BaseAdapter {
    private List<ServicePeriodEntity> list;
    private Context context;

    public ServicePeriodAdapter(Context context, List<ServicePeriodEntity> list) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        Viewholder holder;
        if (view == null) {
            // Inflating against viewGroup without attaching applies the parent's layout params to
            // the row while leaving the list to add it.
            view = LayoutInflater.from(context).inflate(R.layout.activity_service_period_item_layout, viewGroup, false);
            holder = new Viewholder();
            holder.companeyNameTv = (TextView) view.findViewById(R.id.companey_name_tv);
            holder.servicePeriodTv = (TextView) view.findViewById(R.id.service_period_tv);
            holder.renewDateTv = (TextView) view.findViewById(R.id.renew_date_tv);
            holder.periodTv = (TextView) view.findViewById(R.id.period_tv);
            holder.evaluateBtn = (Button) view.findViewById(R.id.evaluate_btn);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }
        ServicePeriodEntity entity = list.get(position);
        holder.companeyNameTv.setText(entity.getCompanyName());
        // Start and end are joined with a bare hyphen, so start A and end B give the text A-B.
        holder.servicePeriodTv.setText(entity.getStartDate()+"-"+entity.getEndDate());
        holder.renewDateTv.setText(entity.getEndDate());
        // Concatenating with an empty string turns the day count into text. For example, 30
        // becomes "30" with length 2, so each span below covers indexes 0 to 2, the whole number.
        String daysStr=""+entity.getDays();
        SpannableStringBuilder ss=new SpannableStringBuilder(daysStr);
        // The three spans share one range and stack, so primary colour, underline and bold italic
        // all apply to every character. EXCLUSIVE_EXCLUSIVE affects only text inserted later at
        // the edges, and this builder is not edited again.
        ss.setSpan(new ForegroundColorSpan(Utils.getColor(context, R.color.colorPrimary)), 0, daysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 0, daysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),0,daysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.periodTv.setText(ss);
        // The listener ignores position, so every row opens the same screen with the same bundle.
        // The context must be a BaseActivity, or the cast fails on click.
        holder.evaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("identityType", 1);
                ((BaseActivity) context).readyGo(ContactActivity.class,data);
            }
        });
        return view;
    }

    /**
     * Holds the cached child views of one row and is kept in the row's tag between binds.
     */
    class Viewholder {
        TextView companeyNameTv;
        TextView servicePeriodTv;
        TextView renewDateTv;
        TextView periodTv;
        Button   evaluateBtn;
    }
}
