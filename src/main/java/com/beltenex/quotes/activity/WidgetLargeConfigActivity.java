/*
 * Configuration screen for the large widget. It sets the large size and settings manager before
 * the base onCreate runs. Then, only when the app is prepared, it gives the preview holder a fixed
 * height.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.beltenex.quotes.R;
import com.beltenex.quotes.appwidget.WidgetContent;
import com.beltenex.quotes.cache.DensityUtils;

public class WidgetLargeConfigActivity extends WidgetConfigActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        widgetSettingsManager = new WidgetContent(this, WidgetSize.LARGE);
        widgetSize = WidgetSize.LARGE;

        super.onCreate(savedInstanceState);

        // Without a prepared app the base onCreate sets no layout, so the holder would not be
        // found.
        if (appPrepared) {
            LinearLayout container = findViewById(R.id.widget_config_preview_holder);
            // Full width, with a height of 140 scaled pixels converted to pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.spToPixels(this, 140));
            container.setLayoutParams(params);
        }
    }


}
