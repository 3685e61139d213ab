/*
 * Fills a spinner with companies using the platform's simple spinner layouts. ArrayAdapter labels
 * each entry with its toString, which for CompanyEntity is the company name.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calvotra.bean.CompanyEntity;

import java.util.List;

/**
 * 选择公司下拉框
 */
public class PickCompanySpinnerAdapter extends ArrayAdapter<CompanyEntity> {

    public PickCompanySpinnerAdapter(Context context, List<CompanyEntity> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
