/*
 * Click handler for one image in the widget background picker.
 */
package com.beltenex.quotes.activity;

import android.view.View;

import com.beltenex.quotes.view.SettingsItem;

class WidgetBackgroundClickListener implements View.OnClickListener {

    final WidgetConfigActivity activity;
    final SettingsItem item;

    WidgetBackgroundClickListener(WidgetConfigActivity widgetConfigActivity, SettingsItem item) {
        activity = widgetConfigActivity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The tag is the option's index, set when the picker builds its list. It picks the name
        // shown as summary, then the preview is refreshed and the picker closed.
        int which = (int) v.getTag();
        item.setSummary(item.getNames()[which], true);
        activity.widgetSettingsManager.applyViewSettings();
        activity.dialog.dismiss();
    }
}
