/*
 * Shows the project information page of an investment's details. It inflates one layout and fills
 * two column lists with text rows: one from the financeInformation argument and one from
 * borrowerInformation.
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
import com.calvotra.bean.ItemEntity;

import java.util.List;

/**
 * 投资详细 - 项目信息 (项目信息 financeInformation, 借款人信息 borrowerInformation)
 */
public class ProjectInformationFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_information, container, false);
        // Both lists come from the arguments, so the fragment must be created with a bundle that
        // holds both parcelable lists. Without the bundle or either list, this fails.
        addRows(inflater, (LinearLayout) view.findViewById(R.id.finance_information_ll), getArguments().<ItemEntity>getParcelableArrayList("financeInformation"));
        addRows(inflater, (LinearLayout) view.findViewById(R.id.borrower_information_ll), getArguments().<ItemEntity>getParcelableArrayList("borrowerInformation"));
        return view;
    }

    private void addRows(LayoutInflater inflater, LinearLayout layout, List<ItemEntity> list) {
        for (ItemEntity entity : list) {
            // Inflated with attachToRoot false, so the row gets layout params from layout, while
            // addView below does the attaching.
            TextView row = (TextView) inflater.inflate(R.layout.information_item, layout, false);
            // Each row reads name, a full-width colon, then value; for example, name Rate and
            // value 8% give Rate：8%.
            row.setText(entity.getName() + "：" + entity.getValue());
            layout.addView(row);
        }
    }
}
