package com.beltenex.quotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.ResourceUtils;

/**
 * One row of the widget settings: a title, a summary showing the current choice and, for
 * CHECKBOX rows, a check box. The row keeps its value in the preferences under its key, the form
 * WidgetContent reads: "true"/"false" for check boxes, the entry of values matching the chosen
 * name, or else the summary text itself. Clicks reach WidgetConfigActivity.onSettingsClick through
 * the layout's onClick.
 */
public class SettingsItem extends LinearLayout {

	private final String key;
	private final SettingsItemType type;
	private final String[] names;
	private final String[] values;
	private int[] colorValues;

	private final TextView summaryView;
	private CheckBox checkBox;
	private View colorView;

	public SettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsItem);
		key = ta.getString(R.styleable.SettingsItem_settingsKey);
		type = SettingsItemType.values()[ta.getInt(R.styleable.SettingsItem_settingsType, 0)];
		String title = ta.getString(R.styleable.SettingsItem_settingsTitle);
		String summary = ta.getString(R.styleable.SettingsItem_settingsSummary);
		String defaultValue = ta.getString(R.styleable.SettingsItem_settingsDefaultValue);
		int namesId = ta.getResourceId(R.styleable.SettingsItem_settingsNames, 0);
		int valuesId = ta.getResourceId(R.styleable.SettingsItem_settingsValues, 0);
		String colorValueNames = ta.getString(R.styleable.SettingsItem_settingsColorValues);
		ta.recycle();

		names = namesId != 0 ? getResources().getStringArray(namesId) : null;
		values = valuesId != 0 ? getResources().getStringArray(valuesId) : null;
		// A comma separated list of view id names.
		if (colorValueNames != null) {
			colorValues = ResourceUtils.getViewIds(context, colorValueNames.split(","));
		}

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(18);
		texts.addView(titleView);
		summaryView = new TextView(context);
		texts.addView(summaryView);
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

		String stored = key != null ? Preferences.getString2(key, defaultValue) : defaultValue;
		// The shown value is kept under the key, so the placed widget reads what the row shows.
		if (key != null && stored != null) {
			Preferences.putString2(key, stored);
		}
		if (type == SettingsItemType.CHECKBOX) {
			checkBox = new CheckBox(context);
			// The row handles the click, the box only shows the state.
			checkBox.setClickable(false);
			checkBox.setFocusable(false);
			checkBox.setChecked(Boolean.valueOf(stored));
			addView(checkBox);
		} else if (stored != null && stored.length() > 0) {
			int index = indexOf(values, stored);
			summary = index >= 0 && names != null ? names[index] : stored;
		}
		summaryView.setText(summary);
	}

	private static int indexOf(String[] array, String value) {
		if (array != null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i].equals(value)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * A CHECKBOX row flips its state before the click listener runs, so the listener reads the new
	 * state.
	 */
	@Override
	public boolean performClick() {
		if (type == SettingsItemType.CHECKBOX) {
			setChecked(!isChecked());
		}
		return super.performClick();
	}

	public String getKey() {
		return key;
	}

	public SettingsItemType getType() {
		return type;
	}

	public String[] getNames() {
		return names;
	}

	/**
	 * Ids of the rows a CHECKBOX row switches, or null.
	 */
	public int[] getColorValues() {
		return colorValues;
	}

	public boolean isChecked() {
		return checkBox != null && checkBox.isChecked();
	}

	public void setChecked(boolean checked) {
		if (checkBox != null) {
			checkBox.setChecked(checked);
			Preferences.putString2(key, String.valueOf(checked));
		}
	}

	/**
	 * Shows the summary, and with save stores the matching entry of values (or the summary
	 * itself when it is none of the names) under the key.
	 */
	public void setSummary(String summary, boolean save) {
		summaryView.setText(summary);
		if (save) {
			int index = indexOf(names, summary);
			Preferences.putString2(key, index >= 0 && values != null ? values[index] : summary);
		}
	}

	/**
	 * Stores an "#RRGGBB" colour under the key and shows it.
	 */
	public void setColor(String color) {
		setSummary(color, true);
		if (colorView == null) {
			colorView = new View(getContext());
			int size = (int) (24 * getResources().getDisplayMetrics().density);
			addView(colorView, new LayoutParams(size, size));
		}
		colorView.setBackgroundColor(Color.parseColor(color));
	}

	/**
	 * Enables or greys out the row and everything in it.
	 */
	public void setEnabledItem(boolean enabled) {
		setEnabled(enabled);
		setAlpha(enabled ? 1.0f : 0.5f);
	}
}
