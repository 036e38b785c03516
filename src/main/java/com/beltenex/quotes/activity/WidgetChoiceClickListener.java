/*
 * Handles a pick from a list of values shown by showChoiceList, such as category names.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.view.SettingsItem;

class WidgetChoiceClickListener implements DialogInterface.OnClickListener {

    final WidgetConfigActivity activity;
    final SettingsItem item;
    final String[] values;

    WidgetChoiceClickListener(WidgetConfigActivity widgetConfigActivity, SettingsItem item,
                              String[] values) {
        activity = widgetConfigActivity;
        this.item = item;
        this.values = values;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same values array the list was built from, so the summary and the
        // preference stored under the item's key are the same string.
        item.setSummary(values[which], false);
        Preferences.putString2(item.getKey(), values[which]);
        dialog.dismiss();
    }
}
