/*
 * Fades in a text word by word. prepareAnimation picks the largest font that fits the laid-out
 * view, splits the text into word ranges that each get a random fade step, and posts the animation
 * runnable after 500 ms. Each buildAnimatedText call advances every word's alpha by one step and
 * returns the text with a color span per word.
 */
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

public class AnimatedTextView extends TextView {

	static final String TAG = AnimatedTextView.class.getName();

	private String fullText;
	ArrayList<Bounds> wordStates;
	private String[] words;
	/**
	 * Sum of all word alphas after the last buildAnimatedText call; it reaches 255 times the word
	 * count once every word is opaque.
	 */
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
		int fontSize = 60;

		while(true){
			textPaint.setTextSize(fontSize);
			StaticLayout sl = new StaticLayout(fullText, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
			if(fontSize > 30)
				Logger.logDebug(TAG, "textLayoutHeight:" + sl.getHeight() + " | viewHeight:" + height+" | fontSize:"+fontSize);
			else
				break;

			if(!(sl.getHeight() > height))
				break;
			fontSize -= 2;
		}
	return fontSize;
	}

	public float prepareAnimation() {
		fullText = getText().toString();
		// setTextSize takes scaled pixels, so the pixel size is divided by density: 48 px at
		// density 2 gives 24, and the int cast truncates 50 at density 3 to 16.
		int textSize = (int) (fitFontSize() / getContext().getResources().getDisplayMetrics().density);
		Logger.logDebug(TAG, "v:"+textSize);
		setTextSize(textSize);

		Random random = new Random();
		this.wordStates = new ArrayList<Bounds>();
		int pos = 0;
		// The ranges assume exactly one space between words: "Be kind" gives ranges 0–2 and 3–7.
		words = fullText.split(" ");
		for (int i = 0; i < words.length; i++) {
			Bounds word = new Bounds(this);
			word.start = pos;
			word.end = pos + words[i].length();
			// This is two values of 0..19 plus 2, so a step is 2 to 40. A word with step 2 needs
			// 128 calls to reach 255, and one with step 40 needs 7.
			word.alphaStep = random.nextInt(20) + random.nextInt(20) + 2;
			word.alpha = 0;
			pos += words[i].length() + 1;
			wordStates.add(word);
		}

		handler.postDelayed(animationRunnable, 500);
		return textSize;
	}

	final CharSequence buildAnimatedText() {
        SpannableStringBuilder str = new SpannableStringBuilder(fullText);

        totalAlpha = 0;
        for (int i = 0; i < wordStates.size(); i++) {
            Bounds word = wordStates.get(i);

            // Alpha is capped at 255, the top of Color.argb's alpha range.
            if ((word.alpha + word.alphaStep) < 255) {
                word.alpha += word.alphaStep;
            } else {
                word.alpha = 255;
            }

            totalAlpha += word.alpha;

            str.setSpan(new ForegroundColorSpan(Color.argb(word.alpha, 251, 196, 130)), word.start, word.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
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
