/*
 * Shows the risk control page of an investment's details: one text row per review item from the
 * checkInformation argument, stating whether that item has been reviewed.
 */
package com.calvotra.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.BaseFragment;
import com.calvotra.bean.CheckItemEntity;

/**
 * 投资详细 - 风控措施 (审核项 checkInformation)
 */
public class RiskControlMeasuresFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_control_measures, container, false);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.check_information_ll);
        // Needs a bundle holding checkInformation; rows are added in list order.
        for (CheckItemEntity entity : getArguments().<CheckItemEntity>getParcelableArrayList("checkInformation")) {
            TextView row = (TextView) inflater.inflate(R.layout.information_item, layout, false);
            // Only state 1 reads 已审核; any other value, such as 0, reads 未审核.
            row.setText(entity.getName() + "：" + (entity.getState() == 1 ? "已审核" : "未审核"));
            layout.addView(row);
        }
        return view;
    }
}
