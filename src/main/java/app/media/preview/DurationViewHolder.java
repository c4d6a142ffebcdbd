/*
 * Shows a media item's duration in a preview list cell. The cell's text view is styled once, at
 * construction, from the shared PreviewStyle that MediaConfig.styleProvider supplies. Each style
 * field applies only when it is set: icon, colour and background use zero to mean unset, and the
 * text size must be positive. Unset fields keep the values from the layout. bind runs the base
 * binding first and then writes the formatted duration.
 */
package app.media.preview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraro.app.hwearpro.R;

import config.MediaConfig;

import entity.MediaItem;

import style.PreviewStyle;

import format.DurationFormatter;

public final class DurationViewHolder extends ApiServiceHolder {

    public final TextView durationText;

    public DurationViewHolder(View itemView, MediaConfig options) {
        super(itemView, options);

        durationText = itemView.findViewById(R.id.tv_duration);
        PreviewStyle style = MediaConfig.styleProvider.provide();
        // The icon goes in the start slot, so it sits to the left in left-to-right layouts and to
        // the right in right-to-left layouts.
        boolean hasIconRes = style.iconRes != 0;
        if (hasIconRes) {
            durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(style.iconRes, 0, 0, 0);
        }
        boolean hasTextSize = style.textSize > 0;
        if (hasTextSize) {
            durationText.setTextSize(style.textSize);
        }
        boolean hasTextColor = style.textColor != 0;
        if (hasTextColor) {
            durationText.setTextColor(style.textColor);
        }
        boolean hasBackgroundRes = style.backgroundRes != 0;
        if (hasBackgroundRes) {
            durationText.setBackgroundResource(style.backgroundRes);
        }
        boolean hasRuleList = style.ruleList != null && style.ruleList.length > 0;
        // Custom placement is applied only when the view's params are RelativeLayout params. The
        // bottom-alignment rule is removed first, then each id in ruleList is added as a rule with
        // no anchor view.
        if (hasRuleList && durationText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) durationText.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            for (int ruleId : style.ruleList) {
                ((RelativeLayout.LayoutParams) durationText.getLayoutParams()).addRule(ruleId);
            }
        }
    }

    @Override
    public void bind(MediaItem item, int position) {
        super.bind(item, position);
        durationText.setText(DurationFormatter.format(item.duration));
    }
}
