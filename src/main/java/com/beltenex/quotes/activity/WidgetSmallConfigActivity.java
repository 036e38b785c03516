/*
 * Small widget config screen: it sets the small size and its settings manager before the base
 * onCreate, which relies on both.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;

import com.beltenex.quotes.appwidget.WidgetContent;

/**
 * Configure small widget.
 */
public class WidgetSmallConfigActivity extends WidgetConfigActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        widgetSettingsManager = new WidgetContent(this, WidgetSize.SMALL);
        widgetSize = WidgetSize.SMALL;

        super.onCreate(savedInstanceState);
    }

}
