/*
 * Fills ListView rows with an entry's image, title, bracketed tab, description and applicant
 * count, reusing rows through a Viewholder kept in the view tag. The text is set from the list,
 * held by reference, on each getView call, and the image is loaded asynchronously with Glide.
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
import com.calvotra.bean.BusinessAppreciationEntity;

import java.util.List;

public class BusinessAppreciationAdapter extends BaseAdapter{
    private List<BusinessAppreciationEntity>list;
    private Context context;
    public BusinessAppreciationAdapter(Context context, List<BusinessAppreciationEntity>list) {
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder vh;

        if(view==null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.activity_business_appreciation_item,viewGroup,false);
            vh=new Viewholder();

            vh.iconIv=view.findViewById(R.id.img);
            vh.titleTv=view.findViewById(R.id.title_tv);
            vh.tabTv=view.findViewById(R.id.tab_tv);
            vh.descriptionTv=view.findViewById(R.id.description_tv);
            vh.checkBtn=view.findViewById(R.id.check_btn);
            vh.applyNumTv=view.findViewById(R.id.apply_num_tv);

            view.setTag(vh);
        }else{
            vh=(Viewholder)view.getTag();
        }

        BusinessAppreciationEntity businessAppreciationEntity=list.get(i);

        vh.titleTv.setText(businessAppreciationEntity.getTitle());
        // The tab is wrapped in square brackets by string concatenation, so tab "new" becomes
        // "[new]" and a null tab prints as "[null]".
        vh.tabTv.setText("["+businessAppreciationEntity.getTab()+"]");
        vh.descriptionTv.setText(businessAppreciationEntity.getDescription());
        // The count sits inside a fixed sentence, so applyNum 12 gives "已有12人申请".
        vh.applyNumTv.setText("已有"+businessAppreciationEntity.getApplyNum()+"人申请");

        // Glide shows not_img while loading. Because into() clears any earlier request on the same
        // ImageView, a recycled row does not later receive the previous item's image.
        Glide.with(context)
                .load(businessAppreciationEntity.getImgUrl())
                .placeholder(R.drawable.not_img)
                .into(vh.iconIv);

        return view;
    }

    class Viewholder{
        ImageView iconIv;
        TextView titleTv;
        TextView tabTv;
        TextView descriptionTv;
        TextView checkBtn;
        TextView applyNumTv;

    }
}
