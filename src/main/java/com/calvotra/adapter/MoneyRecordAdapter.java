/*
 * Fills money_record_item rows with each record's date, description and amount, and colours the
 * amount by its sign.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.bean.MoneyRecordEntity;
import com.calvotra.util.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * 资金记录 (时间、说明、金额: 收入绿色, 支出红色)
 */
public class MoneyRecordAdapter extends CustomBaseAdapter<MoneyRecordEntity> {

    public MoneyRecordAdapter(Context context, List<MoneyRecordEntity> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.money_record_item;
    }

    @Override
    protected List<Integer> getViews() {
        // This order sets the indices used in initData: 0 date, 1 description, 2 amount.
        return Arrays.asList(R.id.date_tv, R.id.description_tv, R.id.money_tv);
    }

    @Override
    protected void initData(MoneyRecordEntity entity, List<View> views, int position) {
        ((TextView) views.get(0)).setText(entity.getDateTime());
        ((TextView) views.get(1)).setText(entity.getDescription());
        TextView moneyTv = (TextView) views.get(2);
        moneyTv.setText(entity.getMoney());
        // The sign is read from the text: an amount such as -50.00 starts with a minus and shows
        // in financing_red, while 50.00 or +50.00 shows in money_green.
        moneyTv.setTextColor(Utils.getColor(moneyTv.getContext(), entity.getMoney().startsWith("-") ? R.color.financing_red : R.color.money_green));
    }
}
