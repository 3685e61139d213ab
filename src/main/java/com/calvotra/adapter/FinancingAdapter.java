/*
 * Renders a mixed list in which each FinancingEntity is either a section title or a product card.
 * Both kinds come from one row layout, which shows one of its two containers and hides the other.
 * For a card row, the region type decides which detail screen the button opens. The state sets the
 * button's label and background and whether it accepts taps, while the tag colour, yield, term,
 * totals and funding progress are filled from the entity's strings. Child views are cached in a
 * Viewholder tag, so recycled rows skip the lookups but are always fully rebound.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.InvestmentInDetailActivity;
import com.calvotra.activity.StartUpPetrolStationActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.FinancingEntity;

import java.util.List;

public class FinancingAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the title and card entries must already be in display order, because the
     * adapter only reads them by position.
     */
    private List<FinancingEntity> list;

    public FinancingAdapter(Context context, List<FinancingEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Viewholder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.financial_item1, parent, false);
            viewholder = new Viewholder();
            viewholder.itemTitle = (RelativeLayout) convertView.findViewById(R.id.itemTitle);
            viewholder.content = (LinearLayout) convertView.findViewById(R.id.content);
            viewholder.btn = (Button) convertView.findViewById(R.id.btn);
            viewholder.listTitleTv = (TextView) convertView.findViewById(R.id.list_title_tv);
            viewholder.descriptionTv = (TextView) convertView.findViewById(R.id.description_tv);
            viewholder.typeTv = (TextView) convertView.findViewById(R.id.type_tv);
            viewholder.yieldTv = (TextView) convertView.findViewById(R.id.yield_tv);
            viewholder.termTv = (TextView) convertView.findViewById(R.id.term_tv);
            viewholder.profitTv = (TextView) convertView.findViewById(R.id.profit_tv);
            viewholder.totalTv = (TextView) convertView.findViewById(R.id.total_tv);
            viewholder.minInvestTv = (TextView) convertView.findViewById(R.id.minInvest_tv);
            viewholder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);

            convertView.setTag(viewholder);
        } else viewholder = (Viewholder) convertView.getTag();

        final FinancingEntity entity = list.get(position);
        // One layout serves both kinds, so each branch sets both visibilities; a recycled view may
        // last have shown the other kind.
        if (entity.getType() == FinancingEntity.TITLE) {//标题
            viewholder.itemTitle.setVisibility(View.VISIBLE);
            viewholder.content.setVisibility(View.GONE);
            viewholder.listTitleTv.setText(entity.getItemTitle());
        } else {
            viewholder.itemTitle.setVisibility(View.GONE);
            viewholder.content.setVisibility(View.VISIBLE);

            // Region ONE opens the petrol-station screen and region TWO opens the investment
            // detail screen, each passed the entity's itemId under the key "itemId". The entity is
            // final, so the listener keeps the item bound on this call.
            if (entity.getRegionType() == FinancingEntity.ONE) {//加油站的
                viewholder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", entity.getItemId());
                        ((BaseActivity) context).readyGo(StartUpPetrolStationActivity.class, bundle);
                    }
                });

            } else if (entity.getRegionType() == FinancingEntity.TWO) {//投资的
                viewholder.btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("itemId", entity.getItemId());
                        ((BaseActivity) context).readyGo(InvestmentInDetailActivity.class, bundle);
                    }
                });
            }

            // This block runs after the listener is set because setOnClickListener makes the
            // button clickable again. Setting clickability last lets states 2 to 4 ignore taps,
            // while only state 1 accepts taps and gets the active background.
            if (entity.getState() == 1) {//投资
                viewholder.btn.setText("投资");
                viewholder.btn.setClickable(true);
                viewholder.btn.setBackgroundResource(R.drawable.button_bg3);
            } else if (entity.getState() == 2) {//满标
                viewholder.btn.setText("已满标");
                viewholder.btn.setClickable(false);
                viewholder.btn.setBackgroundResource(R.drawable.button_pressed);
            } else if (entity.getState() == 3) {//还款中
                viewholder.btn.setText("还款中");
                viewholder.btn.setClickable(false);
                viewholder.btn.setBackgroundResource(R.drawable.button_pressed);
            } else if (entity.getState() == 4) {//已完成
                viewholder.btn.setText("已完成");
                viewholder.btn.setClickable(false);
                viewholder.btn.setBackgroundResource(R.drawable.button_pressed);
            }

            viewholder.descriptionTv.setText(entity.getTitle());
            viewholder.typeTv.setText(entity.getTag());


            // A fresh rounded rectangle, with a 14-pixel radius, is built on each bind so every
            // tag gets its own fill colour. Color.parseColor accepts forms such as "#FF8800" and
            // throws IllegalArgumentException for an unrecognised colour string.
            GradientDrawable myGrad = new GradientDrawable();
            //设置矩形的圆角半径
            myGrad.setCornerRadius(14);
//设置矩形的形状为矩形（默认）
            myGrad.setShape(GradientDrawable.RECTANGLE);
//设置矩形的填充颜色
            myGrad.setColor(Color.parseColor(entity.getTagColor()));
            viewholder.typeTv.setBackgroundDrawable(myGrad);
            viewholder.yieldTv.setText(entity.getYield());
            viewholder.termTv.setText(entity.getTerm());
            viewholder.profitTv.setText(entity.getProfit());

            viewholder.totalTv.setText(entity.getTotal());
            // For example, a minInvest of "100" is shown as "100起投".
            viewholder.minInvestTv.setText(entity.getMinInvest() + "起投");
            // The ratio string must hold a plain integer such as "45", which sets the bar to 45
            // out of its maximum. A decimal such as "45.5", or an empty string, throws
            // NumberFormatException here.
            viewholder.progressBar.setProgress(Integer.valueOf(entity.getInRatio()));
        }

        return convertView;
    }

    /**
     * Holds the title container and the card container together with the card's child views, so
     * one cached holder serves both row kinds.
     */
    class Viewholder {
        RelativeLayout itemTitle;
        LinearLayout content;
        TextView listTitleTv;//标题
        Button btn;

        TextView descriptionTv;//描述
        TextView typeTv;//类型
        TextView yieldTv;//参考年收益率
        TextView termTv;//融资期限
        TextView profitTv;//年化收益
        TextView totalTv;//融资总额
        TextView minInvestTv;//最小投资额度
        ProgressBar progressBar;//投资进度

    }

}
