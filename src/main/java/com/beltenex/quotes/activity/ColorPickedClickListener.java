/*
 * Dialog confirm handler for a colour setting: it reads the picker's colour, writes it into the
 * settings row as a hex string, then asks the activity's widgetSettingsManager to reapply view
 * settings.
 */
package com.beltenex.quotes.activity;

import android.content.DialogInterface;

import com.beltenex.quotes.view.SettingsItem;
import com.beltenex.quotes.view.colorpicker.ColorPicker;

class ColorPickedClickListener implements DialogInterface.OnClickListener {
    final WidgetConfigActivity configActivity;
    final ColorPicker colorPicker;
    final SettingsItem colorItem;

    ColorPickedClickListener(WidgetConfigActivity widgetConfigActivity, ColorPicker colorPicker, SettingsItem settingsItem) {
        this.configActivity = widgetConfigActivity;
        this.colorPicker = colorPicker;
        this.colorItem = settingsItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Masking with 0xFFFFFF drops the alpha byte so %06X always gives exactly six digits, e.g.
        // 0xFF336699 becomes #336699.
        String colorString = String.format("#%06X", 16777215 & this.colorPicker.getColor());
        colorItem.setColor(colorString);
        this.configActivity.widgetSettingsManager.applyViewSettings();
    }
}
