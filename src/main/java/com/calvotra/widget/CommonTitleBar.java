/*
 * A reusable title bar that inflates its layout into itself on construction. It keeps references
 * to the left group (icon and text), the centre title and the right text. Callers then change
 * text, visibility, listeners and backgrounds through setters, and several setters return the bar
 * so calls can be chained. There are two backgrounds: the bar's own, set by the constructor,
 * noBackground and defaultBackground, and the inner root layout's, set by setTitleBarBgImg and
 * setRootBg and hidden by setVisibility(boolean).
 */
package com.calvotra.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotra.R;

/**
 * @Describe {公共标题栏}
 */
public class CommonTitleBar extends RelativeLayout {

    private TextView titleBarLeftTv;

    private ImageView titleBarLeftIv;

    private TextView titleBarRightTv;

    private TextView titleBarTitleTv;

    private RelativeLayout titleBarRootRl;

    private Context mContext;

    private LinearLayout	leftSide;	//左边整体


    /**
     * This is the only constructor, so the bar is created from layout XML. Inflating with this
     * view as parent attaches the children at once, which is why the lookups that follow find
     * them.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View view = View.inflate(context, R.layout.layout_titlebar, this);
        leftSide = (LinearLayout) findViewById(R.id.ll_fctitlebar_left);
        titleBarLeftIv = (ImageView) view.findViewById(R.id.iv_fctitlebar_left);
        titleBarLeftTv = (TextView) view.findViewById(R.id.left_tv);
        titleBarRootRl = (RelativeLayout) view.findViewById(R.id.rl_titlebar_root);
        titleBarTitleTv = (TextView) view.findViewById(R.id.title_tv);
        titleBarRightTv = (TextView) view.findViewById(R.id.right_tv);
        setBackgroundResource(R.drawable.app_title);
    }

    public void setLeftTv(final String str){
        titleBarLeftTv.setText(str);
    }

    public void setLeftVisibility(final int visibility){
        leftSide.setVisibility(visibility);
    }

    public void hideLeftSide() {
        leftSide.setVisibility(View.GONE);
    }

    public void showLeftSide() {
        leftSide.setVisibility(View.VISIBLE);
    }

    public void setRightTv(final String str){
        titleBarRightTv.setText(str);
    }

    public void setRightVisibility(final int visibility){
        titleBarRightTv.setVisibility(visibility);
    }

    /**
     * This sets only the right text's listener. setRightVisibility hides that same text, and a
     * right side set to GONE receives no clicks.
     */
    public void setRightClick(OnClickListener listener){
        titleBarRightTv.setOnClickListener(listener);
    }

    public CommonTitleBar setTitle(final String str){
        titleBarTitleTv.setText(str);
        return this;
    }

    private void setTitleTextColor(final int resId){
        titleBarTitleTv.setTextColor(ContextCompat.getColor(mContext, resId));
    }

    public void setTitleBarBgImg(final int resId){
        titleBarRootRl.setBackground(ContextCompat.getDrawable(mContext, resId));
    }

    public void setBlackArrow(){
        titleBarLeftIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.back_black));
    }

    /**
     * 左上角返回键点击监听
     */
    public CommonTitleBar setLeftClickFinish(OnClickListener listener) {
        leftSide.setOnClickListener(listener);
        return this;
    }

    /**
     * Makes the left group close the given activity and play a slide animation. Calling this
     * method or the listener overload again replaces the earlier listener, because a view holds a
     * single click listener.
     */
    public CommonTitleBar setLeftClickFinish(final Activity aty) {
        leftSide.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                aty.finish();
                // This must follow finish(), because overridePendingTransition applies to the
                // transition that finish just started.
                aty.overridePendingTransition(R.anim.in_left, R.anim.out_right);
            }
        });

        return this;
    }

    public CommonTitleBar setTitle(String title, int res) {
        titleBarTitleTv.setText(title);

        titleBarTitleTv.setTextColor(getResources().getColor(res));

        return this;
    }

    /**
     * Unlike View.setVisibility(int), this overload changes only the inner root layout and leaves
     * this outer view's own visibility as it is.
     */
    public CommonTitleBar setVisibility(boolean isDisplay) {
        if (isDisplay) {
            titleBarRootRl.setVisibility(View.VISIBLE);
        }else {
            titleBarRootRl.setVisibility(View.GONE);
        }
        return this;
    }
    public void noBackground(){
        this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    }

    public void defaultBackground(){
        this.setBackgroundResource(R.drawable.app_title);
    }
    public void setRootBg(int res){
        titleBarRootRl.setBackgroundColor(res);
    }

}
