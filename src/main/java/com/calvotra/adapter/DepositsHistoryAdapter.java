/*
 * Binds each DepositsHistoryEntity of a caller-supplied list to one row of a ListView-style
 * widget, showing nine text fields and a corner badge. getView inflates the row layout only when
 * no recycled view is passed in, and caches the looked-up child views in a Viewholder stored as
 * the view's tag. On every call it then rewrites all fields from the entity at that position. The
 * list is kept by reference rather than copied, so the count and items always follow its current
 * contents.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.DepositsHistoryEntity;

import java.util.List;

public class DepositsHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so a null list makes getCount throw; pass an empty list when there is
     * nothing to show.
     */
    private List<DepositsHistoryEntity> list;

    public DepositsHistoryAdapter(Context context, List<DepositsHistoryEntity> list) {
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
        // The position doubles as the id, so a row's id changes whenever items are inserted or
        // removed ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Viewholder viewholder;
        // A null convertView means the widget has no row to recycle. Only then is the layout
        // inflated and each child looked up once, so later binds of a reused row skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deposits_history_item, parent, false);
            viewholder = new Viewholder();
            viewholder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            viewholder.investmentAmountTv = (TextView) convertView.findViewById(R.id.investment_amount_tv);
            viewholder.investmentHorizonTv = (TextView) convertView.findViewById(R.id.investment_horizon_tv);
            viewholder.incomepproachTv = (TextView) convertView.findViewById(R.id.income_approach_tv);
            viewholder.yieldTv = (TextView) convertView.findViewById(R.id.yield_tv);
            viewholder.valueDateTv = (TextView) convertView.findViewById(R.id.value_date_tv);
            viewholder.financingPartyTv = (TextView) convertView.findViewById(R.id.financing_party_tv);
            viewholder.prospectiveEarningsTv = (TextView) convertView.findViewById(R.id.prospective_earnings_tv);
            viewholder.realarningsTv = (TextView) convertView.findViewById(R.id.real_earnings_tv);
            viewholder.jiaobiaoIv = (ImageView) convertView.findViewById(R.id.jiaobiao_icon);
            convertView.setTag(viewholder);
        } else viewholder = (Viewholder) convertView.getTag();

        // Every field is set on each call because a recycled row still shows the values of
        // whichever entity it displayed before.
        final DepositsHistoryEntity entity = list.get(position);
        viewholder.titleTv.setText(entity.getTitle());
        viewholder.investmentAmountTv.setText(entity.getInvestAmount());
        viewholder.investmentHorizonTv.setText(entity.getTerm());
        viewholder.incomepproachTv.setText(entity.getProfit());
        viewholder.yieldTv.setText(entity.getYield());
        viewholder.valueDateTv.setText(entity.getStartDate());
        viewholder.financingPartyTv.setText(entity.getBorrowerNickname());
        viewholder.prospectiveEarningsTv.setText(entity.getExpectProfit());
        viewholder.realarningsTv.setText(entity.getActualProfit());

        // The state code picks the badge drawable: 1 shows the investing icon, 2 the full icon, 3
        // the repaying icon and 4 the repaid icon.
        if (entity.getState() == 1) {
            //投资中
            viewholder.jiaobiaoIv.setImageResource(R.drawable.touzizhong_icon);
        } else if (entity.getState() == 2) {
            //满标
            viewholder.jiaobiaoIv.setImageResource(R.drawable.manbiao_icon);
        } else if (entity.getState() == 3) {
            //回款中
            viewholder.jiaobiaoIv.setImageResource(R.drawable.huikuanzhong_icon);
        } else if (entity.getState() == 4) {
            //已回款
            viewholder.jiaobiaoIv.setImageResource(R.drawable.yihuikuan_icon);
        }

        return convertView;
    }

    /**
     * Caches a row's child views so a recycled row can be rebound without searching its view
     * hierarchy again.
     */
    class Viewholder {
        TextView financingPartyTv;//融资方 (项目名称）
        TextView investmentAmountTv;//投资额
        TextView incomepproachTv;//收益方式
        TextView yieldTv;//收益率
        TextView investmentHorizonTv;//投资期限
        TextView valueDateTv;//起息日
        TextView prospectiveEarningsTv;//预期收益
        TextView realarningsTv;//实际收益
        TextView titleTv;//标题
        ImageView jiaobiaoIv;//角标icon

    }
}
