/*
 * Lists service-shop offers in a ListView-style widget, one InnovationServiceShopEntity.DataBean
 * per row. Each row shows a title, a bracketed slogan, a description, an applicant count and an
 * image loaded by Glide. Rows reuse their cached child views through a Viewholder tag, and each
 * row's check button passes the offer's ID back to the hosting InnovationServiceShopActivity.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvotra.R;
import com.calvotra.activity.InnovationServiceShopActivity;
import com.calvotra.bean.InnovationServiceShopEntity;

import java.util.List;

public class InnovationServiceShopAdapter extends BaseAdapter {
    private Context context;

    private List<InnovationServiceShopEntity.DataBean> list;

    public InnovationServiceShopAdapter(Context context, List<InnovationServiceShopEntity.DataBean> list) {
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
        // Inflation and the six lookups happen only for a new row; a recycled row gets its
        // Viewholder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_innovation_service_shop_item, parent, false);
            viewholder = new Viewholder();
            viewholder.iconIv = (ImageView) convertView.findViewById(R.id.img);
            viewholder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            viewholder.tabTv = (TextView) convertView.findViewById(R.id.tab_tv);
            viewholder.descriptionTv = (TextView) convertView.findViewById(R.id.description_tv);
            viewholder.moneyTv = (TextView) convertView.findViewById(R.id.money_tv);
            viewholder.checkBtn = (TextView) convertView.findViewById(R.id.check_btn);

            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }

        final InnovationServiceShopEntity.DataBean entity = list.get(position);
        viewholder.titleTv.setText(entity.getTitle());
        // The slogan is wrapped in square brackets, so a slogan of "new" is shown as "[new]".
        viewholder.tabTv.setText("[" + entity.getSlogan() + "]");
        viewholder.descriptionTv.setText(entity.getDescription());
        // The applicant count sits inside a fixed phrase, so 12 applicants is shown as "已有12人申请".
        viewholder.moneyTv.setText("已有" + entity.getApply_num() + "人申请");
        // Glide shows not_img until the offer image loads into the recycled ImageView.
        Glide.with(context).load(entity.getImg()).placeholder(R.drawable.not_img).into(viewholder.iconIv);
        // The listener is replaced on every bind and captures this row's entity, so a recycled row
        // always reports the offer it now shows. The context must be an
        // InnovationServiceShopActivity, or the cast throws when the button is tapped.
        viewholder.checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InnovationServiceShopActivity) context).iNeed(entity.getProID());
            }
        });

        return convertView;
    }

    class Viewholder {
        ImageView iconIv;
        TextView titleTv;//标题
        TextView tabTv;//标签
        TextView descriptionTv;//描述
        TextView moneyTv;//申请人数
        TextView checkBtn;//查看
    }
}
