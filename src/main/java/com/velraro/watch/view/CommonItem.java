/*
 * Inflates a settings-row layout into this RelativeLayout and fills its title, left icon, right
 * arrow, right text and content text from styled attributes. The three setters and getRightContent
 * then replace or read those texts at runtime.
 */
package com.velraro.watch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraro.app.hwearpro.R;

public class CommonItem extends RelativeLayout {
    public TextView titleView;
    public ImageView iconView;
    public ImageView rightIconView;
    public TextView rightTextView;

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout here, so lookups on inflate and on this
        // find the same children, including contentView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_common_item, this);
        titleView = (TextView) inflate.findViewById(R.id.tv_title);
        iconView = (ImageView) inflate.findViewById(R.id.image);
        rightIconView = (ImageView) inflate.findViewById(R.id.iv_right_img);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relative);
        rightTextView = (TextView) inflate.findViewById(R.id.tv_right_text);
        contentView = (TextView) findViewById(R.id.tv_content_text);

        // Attributes are read by index into the CommonItem styleable, so the indices must match
        // that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.velraro.watch.R.styleable.CommonItem);

        Drawable drawable = typedArray.getDrawable(3);

        if (null == drawable) {
            // A missing icon falls back to the launcher mipmap, and an empty title falls back to a
            // fixed placeholder.
            drawable = getResources().getDrawable(R.mipmap.ic_launcher);
        }
        iconView.setImageDrawable(drawable);//图标设置

        String title = typedArray.getString(7);
        if (TextUtils.isEmpty(title)) {
            title = "标题";
        }
        titleView.setText(title);

        boolean anInt = typedArray.getBoolean(1, true);
        // INVISIBLE keeps the arrow's space in the row, whereas GONE for the left icon below also
        // removes its space.
        rightIconView.setVisibility(anInt ? VISIBLE : INVISIBLE);//右箭头

        anInt = typedArray.getBoolean(2, true);
        iconView.setVisibility(anInt ? VISIBLE : GONE);//左图标

        String s = typedArray.getString(5);
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        rightTextView.setText(s);//右文字

        // Right text and title fall back to the same color resource when their color attributes
        // are absent.
        int color1 = typedArray.getColor(6, getResources().getColor(R.color.color_303030));//右文字颜色
        rightTextView.setTextColor(color1);

        s = typedArray.getString(0);
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        contentView.setText(s);//内容

        color1 = typedArray.getColor(4, getResources().getColor(R.color.color_303030));//标题颜色
        titleView.setTextColor(color1);

        typedArray.recycle();
    }

    public TextView contentView;

    public String getRightContent() {
        // The text is trimmed, so leading or trailing spaces set through setRightContent are not
        // returned.
        return rightTextView.getText().toString().trim();
    }

    public void setContent(String str) {
        contentView.setText(str);
    }

    public void setRightContent(String str) {
        rightTextView.setText(str);
    }

    public void setTvTitle(String str) {
        titleView.setText(str);
    }

}
