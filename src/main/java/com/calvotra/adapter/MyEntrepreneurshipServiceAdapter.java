package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.bean.MyEntrepreneurshipServiceEntity;

import java.util.List;

/**
 * 我的增值服务列表; type 1 unpaid, 2 paid.
 */
public class MyEntrepreneurshipServiceAdapter extends BaseAdapter {
    private Context context;
    private List<MyEntrepreneurshipServiceEntity> list;
    private int type;

    public MyEntrepreneurshipServiceAdapter(Context context, List<MyEntrepreneurshipServiceEntity> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_entrepreneurship_service, parent, false);
        }
        MyEntrepreneurshipServiceEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(entity.getTitle());
        ((TextView) convertView.findViewById(R.id.description_tv)).setText(entity.getDescription());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(entity.getApplyTime());
        ((TextView) convertView.findViewById(R.id.state_tv)).setText(
                context.getString(type == 2 ? R.string.service_paid : R.string.service_unpaid, entity.getPrice()));
        return convertView;
    }
}
