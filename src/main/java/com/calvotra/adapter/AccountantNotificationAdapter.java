/*
 * Binds a list of NotificationListEntity items to ListView rows that show a title, a push time and
 * an examine button, reusing inflated rows through a Viewholder stored in the view tag. The list
 * is held by reference, so getCount and getView read its current contents, and the item id is just
 * the position. The examine click opens AccountantNotificationDetailActivity with the row's pushId
 * through the hosting activity, which must be a BaseActivity.
 */
package com.calvotra.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotra.R;
import com.calvotra.activity.AccountantNotificationDetailActivity;
import com.calvotra.base.BaseActivity;
import com.calvotra.bean.NotificationListEntity;
import com.calvotra.util.Utils;

import java.util.List;

public class AccountantNotificationAdapter extends BaseAdapter {
    private List<NotificationListEntity>list;
    private Context context;
    public AccountantNotificationAdapter(Context context, List<NotificationListEntity>list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder vh;

        // The layout is inflated and the child views are looked up only for a new row; recycled
        // rows take their holder from the tag.
        if(view==null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.accountant_notification_item_layout,viewGroup,false);
            vh=new Viewholder();

            vh.titleTv=view.findViewById(R.id.title_tv);
            vh.pushTimeTv=view.findViewById(R.id.push_time_tv);
            vh.examineTv=view.findViewById(R.id.examine_tv);

            view.setTag(vh);
        }else{
            vh=(Viewholder)view.getTag();
        }

        final NotificationListEntity notificationEntity=list.get(i);

        vh.titleTv.setText(notificationEntity.getTitle());
        // Comparing from the literal keeps a null read flag safe. "1" gives the normal text color,
        // and anything else, including null, gives the primary color. Both branches set a color
        // because a recycled row keeps its old one.
        if ("1".equals(notificationEntity.getIsRead())) {
            vh.titleTv.setTextColor(Utils.getColor(context, R.color.common_text_color));
        } else {
            vh.titleTv.setTextColor(Utils.getColor(context, R.color.colorPrimary));
        }
        vh.pushTimeTv.setText(notificationEntity.getPushTime());
        // The listener is replaced on every bind so that it captures this position's entity, not
        // the one the recycled row last showed.
        vh.examineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putLong("pushId",notificationEntity.getPushId());
                ((BaseActivity)context).readyGo(AccountantNotificationDetailActivity.class,bundle);
            }
        });
        return view;
    }

    class Viewholder{
        TextView titleTv;
        TextView pushTimeTv;
        TextView examineTv;

    }
}
