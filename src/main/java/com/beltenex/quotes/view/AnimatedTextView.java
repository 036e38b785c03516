package com.beltenex.quotes.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltenex.quotes.cache.Logger;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fades words in independently. Each call to buildAnimatedText raises every word's alpha by its
 * own random step.
 */
public class AnimatedTextView extends TextView {

	static final String TAG = AnimatedTextView.class.getName();

	private String text2;
	ArrayList<Bounds> wordStates;
	private String[] text;
	int totalAlpha;

	private int width;
	private int height;

	Runnable animationRunnable = new TextUpdateRunnable(this);
	Handler handler = new Handler();

	public AnimatedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// shrinks the font size in steps of 2 until the text fits the view height, down to 30
	private int fitFontSize() {
		TextPaint textPaint = new TextPaint();
		// Sizes are in pixels. width and height come from onLayout, so this must run after layout.
		// Example: if 60 already fits, the loop returns 60; the smallest result is 30.
		int v = 60;

		while(true){
			textPaint.setTextSize(v);
			StaticLayout sl = new StaticLayout(text2, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
			if(v > 30)
				Logger.logDebug(TAG, "textLayoutHeight:" + sl.getHeight() + " | viewHeight:" + height+" | fontSize:"+v);
			else
				break;

			if(!(sl.getHeight() > height))
				break;
			v -= 2;
		}
	return v;
	}

	public float prepareAnimation() {
		text2 = (String) getText().toString();
		// Pixels divided by density, truncated. Example: 58 px at density 2 gives 29.
		int v = (int) (fitFontSize() / getContext().getResources().getDisplayMetrics().density);
		Logger.logDebug(TAG, "v:"+v);
		setTextSize(v);

		Random ran = new Random();
		this.wordStates = new ArrayList<Bounds>();
		int pos = 0;
		text = text2.split(" ");
		for (int i = 0; i < text.length; i++) {
			Bounds bl = new Bounds(this);
			bl.start = pos;
			bl.end = pos + text[i].length();
			// Two nextInt(20) plus 2 gives steps 2–40, clustered mid-range. A word is fully opaque
			// after 7 to 128 calls.
			bl.alphaStep = ran.nextInt(20) + ran.nextInt(20) + 2;
			bl.alpha = 0;
			// The +1 skips the single space. Double spaces yield empty words, which keeps the
			// offsets aligned.
			pos += text[i].length() + 1;
			wordStates.add(bl);
		}

		handler.postDelayed(animationRunnable, 500);
		return v;
	}

	final CharSequence buildAnimatedText() {
        SpannableStringBuilder str = new SpannableStringBuilder(text2);

        // Equals 255 × word count once every word is fully opaque.
        totalAlpha = 0;
        for (int i = 0; i < wordStates.size(); i++) {
            Bounds bl = wordStates.get(i);

            if ((bl.alpha + bl.alphaStep) < 255) {
                bl.alpha += bl.alphaStep;
            } else {
                bl.alpha = 255;
            }

            totalAlpha += bl.alpha;

            str.setSpan(new ForegroundColorSpan(Color.argb(bl.alpha, 251, 196, 130)), bl.start, bl.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return str;
	}

	 @Override
	    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	        super.onLayout(changed, left, top, right, bottom);
	        width = right - left;
	        height = bottom - top;
	    }
}
