package com.calvotra.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Kotlin adapters' base: CustomBaseAdapter's work (one row layout, its views looked up once
 * in the order getViews() lists their ids) with the members in the form they override
 * (getLayoutID(), getViews(), initData taking a List or a MutableList).
 */
public abstract class AbstractBaseAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList;

    public AbstractBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mDataList = list;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutID(), parent, false);
            List<View> views = new ArrayList<>();
            for (int id : getViews()) views.add(convertView.findViewById(id));
            convertView.setTag(views);
        }
        initData(mDataList.get(position), (List<View>) convertView.getTag(), position);
        return convertView;
    }

    protected abstract int getLayoutID();

    protected abstract List<Integer> getViews();

    protected abstract void initData(T data, List<View> views, int position);
}
