/*
 * A CheckedTextView that sets its font from the fontType layout attribute. The attribute's integer
 * indexes FontType, and that constant's name plus ".otf" is loaded from assets/fonts/ and kept in
 * a static cache shared by all instances. The one-argument constructor sets no custom font.
 */
package com.beltenex.quotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CheckedTextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.font.FontMarker;
import com.beltenex.quotes.font.FontType;

import java.util.HashMap;
import java.util.Map;

public class BQCheckedTextView extends CheckedTextView implements FontMarker {

	private static final String TAG = BQCheckedTextView.class.getName();

    public static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
    
	public BQCheckedTextView(Context context) {
		super(context);
	}
	
	public BQCheckedTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BQCheckedTextView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		// isInEditMode is true in the layout editor, and there this font loading is skipped.
		if(!isInEditMode()){
			setTypeface(attrs);
		}
	}
	
	public void setTypeface(AttributeSet attrs) {
		String fontName="";
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BQTextView);
        // A missing attribute gives index 0, the first FontType constant.
        fontName = FontType.values()[ta.getInt(R.styleable.BQTextView_fontType, 0)].name()+".otf";
        ta.recycle();

        Typeface tf = null;
        if (typefaceCache.containsKey(fontName)) {
            tf = typefaceCache.get(fontName);
            setTypeface(tf);
        } else {
            try {
            	tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
            } catch (Exception e) {
                Log.v(TAG, "Typeface " + fontName + " not found");
                return;
            }
            typefaceCache.put(fontName, tf);
            setTypeface(tf);
        }
    }
}
