/*
 * Shows the clauses of a LoanAgreementEntity, one TextView row per string.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.base.CustomBaseAdapter;
import com.calvotra.entity.LoanAgreementEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 借款协议: one row per clause.
 */
public class LoanAgreementAdapter extends CustomBaseAdapter<String> {

    public LoanAgreementAdapter(Context context, LoanAgreementEntity entity) {
        // A null content list becomes an empty one, so the agreement shows no rows instead of
        // failing; the entity itself must not be null.
        super(context, entity.getContent() == null ? Collections.<String>emptyList() : entity.getContent());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_loan_agreement;
    }

    @Override
    protected List<Integer> getViews() {
        // content_tv is the only id, so it is views.get(0) in initData.
        List<Integer> list = new ArrayList<>();
        list.add(R.id.content_tv);
        return list;
    }

    @Override
    protected void initData(String clause, List<View> views, int position) {
        ((TextView) views.get(0)).setText(clause);
    }
}
