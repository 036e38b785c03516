/*
 * Handles a pick in the single-choice settings dialog opened by showSingleChoiceDialog.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.view.SettingsItem;

class WidgetOptionClickListener implements DialogInterface.OnClickListener {

    final WidgetConfigActivity activity;
    final SettingsItem item;

    WidgetOptionClickListener(WidgetConfigActivity widgetConfigActivity, SettingsItem item) {
        activity = widgetConfigActivity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Category choice dialog
        if (item.getNames()[which].equals("By Category")) {
            // The "By Category" option opens a second list of category names from the database;
            // the pick from that list is saved by WidgetChoiceClickListener instead.
            String[] values = BQApp.getDatabase().getCategoryNames();
            activity.showChoiceList(item, values);
            dialog.dismiss();
            return;
        }

        // More common dialogs
        item.setSummary(item.getNames()[which], true);
        // Any other option becomes the item's summary, and the preview is refreshed at once.
        activity.widgetSettingsManager.applyViewSettings();
        dialog.dismiss();
    }
}
