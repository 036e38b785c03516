package com.beltenex.quotes.view.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker dialog: one slider each for red, green and blue, starting at the given colour.
 * The buttons are added by the caller with setButton and setButton2, and getColor gives the
 * colour picked so far.
 */
public class ColorPicker extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	private final SeekBar redBar;
	private final SeekBar greenBar;
	private final SeekBar blueBar;
	private final View preview;

	public ColorPicker(Context context, int initialColor) {
		super(context);

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);

		// The option shows the picked colour above the sliders; it starts hidden.
		preview = new View(context);
		preview.setVisibility(View.GONE);
		content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * padding));

		redBar = addBar(content, Color.red(initialColor));
		greenBar = addBar(content, Color.green(initialColor));
		blueBar = addBar(content, Color.blue(initialColor));
		preview.setBackgroundColor(getColor());

		setView(content);
	}

	private SeekBar addBar(LinearLayout content, int value) {
		SeekBar bar = new SeekBar(getContext());
		bar.setMax(255);
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(this);
		content.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return bar;
	}

	/**
	 * Shows or hides the preview of the picked colour.
	 */
	public void setOptionEnabled(boolean enabled) {
		preview.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * Always fully opaque.
	 */
	public int getColor() {
		return Color.rgb(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
