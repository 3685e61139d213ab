/*
 * Shows a financial statement as an expandable list whose group titles come from a string array
 * and whose rows come from a map keyed by group index. Rows in group 0 are read as asset entries,
 * rows in group 1 as equity entries, and rows in any later group as profit entries. Each row shows
 * a trimmed name and two labelled amounts. Group and child views both reuse recycled rows through
 * holder objects kept in the view tag. The caller must fill map keys 0 to groups.length - 1 with
 * lists of the matching entity type, because each child is cast by group index alone.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.entity.FinancialStatementEntity;

import java.util.List;
import java.util.Map;

public class SimpleStatementAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The group count follows this array's length, so every index in it needs a matching key in
     * the map.
     */
    private String[] groups;
    /**
     * Raw List values keyed by group index; getChildrenCount and getChild throw a
     * NullPointerException for any index with no key.
     */
    private Map<Integer, List> map;

    public SimpleStatementAdapter(Context context, String[] groups, Map<Integer, List> map) {
        this.context = context;
        this.groups = groups;
        this.map = map;
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public int getChildrenCount(int i) {
        return map.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups[i];
    }

    @Override
    public Object getChild(int i, int i1) {
        return map.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // A child id is its index inside its group, so for example the first row of every group
        // has id 0.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_financial_statements_list_title, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = (TextView) view.findViewById(R.id.label_expand_group);
            groupViewHolder.arrowsIv = (ImageView) view.findViewById(R.id.arrows);
            view.setTag(groupViewHolder);
        } else
            groupViewHolder = (GroupViewHolder) view.getTag();
        groupViewHolder.tvTitle.setText(groups[i]);
        // b is the expanded flag, so an open group shows the down arrow and a closed one shows the
        // up arrow.
        if (b)
            groupViewHolder.arrowsIv.setImageResource(R.drawable.icon_arrow_down_white);
        else
            groupViewHolder.arrowsIv.setImageResource(R.drawable.icon_arrow_up_white);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_financial_statements_list_content, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.itemNameTv = (TextView) view.findViewById(R.id.item_name_tv);
            childViewHolder.item1TitleTv = (TextView) view.findViewById(R.id.item1_title_tv);
            childViewHolder.item1ContentTv = (TextView) view.findViewById(R.id.item1_content_tv);
            childViewHolder.item2TitleTv = (TextView) view.findViewById(R.id.item2_title_tv);
            childViewHolder.item2ContentTv = (TextView) view.findViewById(R.id.item2_content_tv);
            view.setTag(childViewHolder);
        } else
            childViewHolder = (ChildViewHolder) view.getTag();
        // The row type is picked only from group index i, not from the object, so a list of the
        // wrong type in a group throws ClassCastException at the cast below.
        Object object = map.get(i).get(i1);
        if (i == 0) {
            FinancialStatementEntity.DataBean.AssetsDataBean dataBean = (FinancialStatementEntity.DataBean.AssetsDataBean) object;
            // Names are trimmed before display, so a null name throws here.
            childViewHolder.itemNameTv.setText(dataBean.getAsset().trim());
            // Balance-sheet groups label their two amounts 年初 and 年末 and show the two balance
            // strings exactly as received.
            childViewHolder.item1TitleTv.setText("年初");
            childViewHolder.item2TitleTv.setText("年末");
            childViewHolder.item1ContentTv.setText(dataBean.getAssetYearInitBalanceBD());
            childViewHolder.item2ContentTv.setText(dataBean.getAssetEndBalanceBD());
        } else if (i == 1) {
            FinancialStatementEntity.DataBean.EquityDataBean equityDataBean = (FinancialStatementEntity.DataBean.EquityDataBean) object;
            childViewHolder.itemNameTv.setText(equityDataBean.getEquity().trim());
            childViewHolder.item1TitleTv.setText("年初");
            childViewHolder.item2TitleTv.setText("年末");
            childViewHolder.item1ContentTv.setText(equityDataBean.getEquityYearInitBalanceBD());
            childViewHolder.item2ContentTv.setText(equityDataBean.getEquityEndBalanceBD());
        } else {
            FinancialStatementEntity.DataBean.ProfitDataBean profitDataBean = (FinancialStatementEntity.DataBean.ProfitDataBean) object;
            childViewHolder.itemNameTv.setText(profitDataBean.getItem().trim());
            // Profit rows use their own pair of labels and show the month and year amount strings
            // unchanged.
            childViewHolder.item1TitleTv.setText("本月金额");
            childViewHolder.item2TitleTv.setText("本年累计金额");
            childViewHolder.item1ContentTv.setText(profitDataBean.getMonthCashBD());
            childViewHolder.item2ContentTv.setText(profitDataBean.getYearCashBD());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows can't be selected, so a tap on a child never counts as a selection.
        return false;
    }

    /**
     * The holders are static, so they keep no reference to the adapter that created them.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        ImageView arrowsIv;
    }

    static class ChildViewHolder {
        TextView itemNameTv;
        TextView item1TitleTv;
        TextView item1ContentTv;
        TextView item2TitleTv;
        TextView item2ContentTv;
    }
}
