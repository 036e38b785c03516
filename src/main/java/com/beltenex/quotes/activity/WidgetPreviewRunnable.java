/*
 * Runnable that looks up the preview container in the config activity's layout and hands it to
 * widgetSettingsManager.getView, so it must run after that layout has been set.
 */
package com.beltenex.quotes.activity;

import android.widget.LinearLayout;

import com.beltenex.quotes.R;

class WidgetPreviewRunnable implements Runnable {
    final WidgetConfigActivity configActivity;

    WidgetPreviewRunnable(WidgetConfigActivity widgetConfigActivity) {
        this.configActivity = widgetConfigActivity;
    }

    @Override
    public void run() {
        LinearLayout previewLayout = (LinearLayout) configActivity.findViewById(R.id.widget_config_preview);
        configActivity.widgetSettingsManager.getView(previewLayout);
    }
}
