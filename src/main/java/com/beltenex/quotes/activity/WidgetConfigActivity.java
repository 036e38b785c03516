/*
 * Configuration screen for a home-screen widget, shown as three tabbed pages. The size subclasses
 * set widgetSettingsManager and widgetSize before calling onCreate. onCreate reads the widget id,
 * sets the result to cancelled, and either shows an init dialog when the app is not prepared or
 * builds the pager. Taps on settings items go to onSettingsClick, which sends each item to a
 * picker dialog or refreshes the preview through widgetSettingsManager. The listener classes call
 * back into the shared dialog and widgetSettingsManager fields. The save button starts the update
 * service, schedules the widget alarm and returns RESULT_OK with the widget id.
 */
package com.beltenex.quotes.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.beltenex.quotes.BuildFlags;
import com.beltenex.quotes.R;
import com.beltenex.quotes.appwidget.IntervalDialog;
import com.beltenex.quotes.appwidget.WidgetContent;
import com.beltenex.quotes.appwidget.WidgetUpdateService;
import com.beltenex.quotes.cache.DialogManager;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.ResourceUtils;
import com.beltenex.quotes.dialog.TimePickerDialog;
import com.beltenex.quotes.notification.AlarmScheduler;
import com.beltenex.quotes.view.PagerSlidingTabStrip;
import com.beltenex.quotes.view.SettingsItem;
import com.beltenex.quotes.view.SettingsItemType;
import com.beltenex.quotes.view.colorpicker.ColorPicker;

/**
 * Widget configuration activity with tabs.
 */
public class WidgetConfigActivity extends FragmentActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private WidgetConfigPagerAdapter pagerAdapter;

    /**
     * Set by the subclass before super.onCreate; the pager adapter reads it to hide the navigation
     * option on small widgets.
     */
    protected WidgetSize widgetSize;
    /**
     * When false, onCreate stops after showing the init dialog and sets no layout, so subclasses
     * check it before touching views.
     */
    protected boolean appPrepared;

    /**
     * Set by the subclass before super.onCreate; the listeners call applyViewSettings on it to
     * refresh the preview.
     */
    protected WidgetContent widgetSettingsManager;

    /**
     * Stays at the int default 0 when the launch intent has no extras.
     */
    private int widgetId;

    /**
     * The picker dialog opened most recently; listeners dismiss it after a pick, and onPause
     * dismisses it if it is still showing.
     */
    Dialog dialog;
    /**
     * Shown when the app is not prepared; dismissed in onDestroy if still showing.
     */
    private Dialog mInitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // The widget id comes from the host's launch intent, with INVALID_APPWIDGET_ID when
            // the extra is absent.
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        final Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Cancelled stays the result until saveWidget replaces it, so any exit other than saving
        // reports cancelled to the widget host.
        setResult(RESULT_CANCELED);

        appPrepared = Preferences.isAppPrepared();
        if (!appPrepared) {
            showInitDialog();
            return;
        }

        Logger.logDebug("test", "id: " + widgetId);
        setContentView(R.layout.activity_appwidget_configuration);
        tabStrip = findViewById(R.id.appwidget_settings_indicator);
        viewPager = findViewById(R.id.appwidget_settings_pager);
        setupPager();

        // The preview is set up about 100 ms later by WidgetPreviewRunnable, after the layout and
        // pager exist.
        new Handler().postDelayed(new WidgetPreviewRunnable(this), 100);
    }

    private void showInitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.initialise_dialog_header)
                .setMessage(R.string.initialise_dialog_body)
                .setPositiveButton(R.string.ok, new RestartAppClickListener(this));
        mInitDialog = builder.create();
        mInitDialog.show();
    }

    /**
     * Sets up the settings pager and its tabs.
     */
    private void setupPager() {
        if (pagerAdapter == null) {
            // The adapter is made once and reused if setupPager runs again; the title order
            // matches the adapter's pages 0 to 2.
            pagerAdapter = new WidgetConfigPagerAdapter(this, this,
                    new String[]{"Appearance", "Content", "Save"});
        }

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    private void saveWidget() {
        Logger.logDebug("WidgetConfigActivity", "Saving widget...");
        final Intent intent = new Intent(this, WidgetUpdateService.class);
        intent.putExtra("action", "com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_RANDOM_QUOTE");
        startService(intent);
        AlarmScheduler.setWidgetAlarm(this, true);

        final Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // RESULT_OK with the widget id tells the host the widget is configured, and finish() hands
        // that result back.
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * Click target for every settings item; the view must be a SettingsItem or the cast throws.
     * Checks run in order and the first match returns. The promo, time and frequency items,
     * checkbox items with linked ids, and the background, colour and single-choice items each take
     * their own path, and anything left only refreshes the preview.
     */
    public void onSettingsClick(View v) {
        SettingsItem item = ((SettingsItem) v);

        if (item.getId() == R.id.settings_show_bg) {
        }

        if (item.getId() == R.id.settings_show_favourite_btn) {
        }

        if (item.getId() == R.id.settings_show_author_name) {
        }

        // When BuildFlags.loggingEnabled is true, this option shows a promo and is unchecked again
        // instead of taking effect.
        if (item.getId() == R.id.settings_content_type_use_multiple && BuildFlags.loggingEnabled) {
            DialogManager.showPromoDialog(getSupportFragmentManager(),
                    R.string.promo_appwidget_advanced);
            item.setChecked(false);
            return;
        }

        if (item.getId() == R.id.settings_time_picker_name) {
            showTimePicker(item);
            return;
        }

        if (item.getId() == R.id.settings_content_update_frequency) {
            showFrequencyPicker(item);
            return;
        }

        // For a checkbox, getColorValues holds view ids and needs at least two entries. The first
        // two ids are enabled when the box is unchecked, the rest when it is checked. E.g. ids {a,
        // b, c} with the box checked disable a and b and enable c; ids not found are skipped and
        // the preview is not refreshed.
        if (item.getType() == SettingsItemType.CHECKBOX) {
            int[] valuesToEnableList = item.getColorValues();
            if (valuesToEnableList != null) {
                boolean state = item.isChecked();

                SettingsItem targetItem = findViewById(valuesToEnableList[0]);
                if (targetItem != null) {
                    targetItem.setEnabledItem(!state);
                }
                targetItem = findViewById(valuesToEnableList[1]);
                if (targetItem != null) {
                    targetItem.setEnabledItem(!state);
                }
                for (int j = 2; j < valuesToEnableList.length; j++) {
                    targetItem = findViewById(valuesToEnableList[j]);
                    if (targetItem != null) {
                        targetItem.setEnabledItem(state);
                    }
                }
                return;
            }
        }

        if (item.getId() == R.id.settings_bg_image) {
            showBackgroundPicker(item);
            return;
        }

        if (item.getId() == R.id.settings_author_text_color
                || item.getId() == R.id.settings_body_text_color) {
            showColorPicker(item);
            return;
        }

        if (item.getType() == SettingsItemType.SIMPLE) {
            showSingleChoiceDialog(item);
            return;
        }

        widgetSettingsManager.applyViewSettings();
    }

    private void showTimePicker(final SettingsItem item) {
        // Stored as "hour,minute" with a default of 8:00; both parts must parse as ints.
        String value = Preferences.getString2("key_settings_time_picker_value", "8,0");
        final String[] valSplit = value.split(",");

        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                Integer.valueOf(valSplit[0]), Integer.valueOf(valSplit[1]),
                new TimeSettingListener(this, item));
        timePickerDialog.show();
    }

    private void showFrequencyPicker(final SettingsItem item) {
        // The current frequency is a long read under WidgetContent's key and seeds the interval
        // dialog.
        long value = Preferences.getLong2(WidgetContent.updateFrequencyValueKey);

        IntervalDialog intervalDialog = new IntervalDialog(this, value);
        intervalDialog.setListener(new IntervalSettingListener(this, item));
        intervalDialog.show();
    }

    private void showColorPicker(SettingsItem item) {
        // The picker starts at white; its Ok button passes the picker and item to
        // ColorPickedClickListener.
        final ColorPicker colorPicker = new ColorPicker(this, Color.WHITE);
        colorPicker.setOptionEnabled(true);
        colorPicker.setButton("Ok", new ColorPickedClickListener(this, colorPicker, item));
        colorPicker.setButton2("Cancel", new NoOpClickListener(this));
        colorPicker.show();
    }

    private void showBackgroundPicker(SettingsItem item) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        dialog = new Dialog(this);

        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        String[] bgArray = getResources()
                .getStringArray(R.array.appwidget_settings_background_values);

        // One image per item name, drawn from the background values array at the same index, so
        // that array needs at least as many entries as the item has names. The index goes in the
        // tag for the click listener.
        for (int i = 0; i < item.getNames().length; i++) {
            ImageView view = (ImageView) inflater.inflate(R.layout.widget_background_option, null);
            view.setImageResource(ResourceUtils.getDrawableId(this, bgArray[i]));
            view.setTag(i);
            content.addView(view);
            view.setOnClickListener(new WidgetBackgroundClickListener(this, item));

            View divider = new View(this);
            // Dividers are 2 pixels high and full width, in a fixed dark grey.
            divider.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 2));
            divider.setBackgroundColor(Color.rgb(44, 44, 44));
            content.addView(divider);
        }

        scroll.addView(content);
        dialog.setContentView(scroll);
        dialog.setTitle("Widget backgrounds");
        dialog.show();
    }

    /**
     * Options show the item's names; WidgetOptionClickListener handles the pick and can open a
     * second list through showChoiceList.
     */
    private void showSingleChoiceDialog(SettingsItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select option:")
                .setItems(item.getNames(), new WidgetOptionClickListener(this, item));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Called by WidgetOptionClickListener for lists not built from the item's names, such as
     * category names; it replaces dialog, so onPause only dismisses the newest one.
     */
    final void showChoiceList(SettingsItem item, String[] values) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select option:")
                .setItems(values, new WidgetChoiceClickListener(this, item, values));
        dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * onClick target from the layout; only the save button acts, other ids are ignored.
     */
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.settings_finish_save_btn:
                saveWidget();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the init dialog if it is still showing before the activity is destroyed.
        if (mInitDialog != null && mInitDialog.isShowing()) {
            mInitDialog.dismiss();
        }
        super.onDestroy();
    }

}
