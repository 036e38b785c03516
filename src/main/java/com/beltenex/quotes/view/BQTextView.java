/*
 * A TextView whose font comes from FontType. The constructors read the fontType attribute, using
 * index 0 when it is absent or there are no attributes, and setCustomTypeface switches fonts at
 * runtime. loadTypeface loads "fonts/<name>.otf" from assets once per name into a static cache
 * shared by all BQTextView instances, separate from BQCheckedTextView's cache.
 */
package com.beltenex.quotes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.font.FontMarker;
import com.beltenex.quotes.font.FontType;

import java.util.HashMap;
import java.util.Map;

public class BQTextView extends TextView implements FontMarker {

	private static final String TAG = BQTextView.class.getName();

    public static Map<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    public BQTextView(Context context) {
        super(context);

        if(!isInEditMode()){
        	applyTypefaceAttributes(null);
        }
    }

    public BQTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(!isInEditMode()){
        	applyTypefaceAttributes(attrs);
        }
    }

    public BQTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        if(!isInEditMode()){
        	applyTypefaceAttributes(attrs);
        }
    }

    public void setCustomTypeface(FontType fontType){
    	String fontName = fontType.name()+".otf";
    	loadTypeface(fontName);
    }

    /**
     * A name already in the cache reuses the same Typeface object. A failed load is logged, not
     * cached, and leaves the current typeface in place.
     */
    private void loadTypeface(String fontName){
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

	private void applyTypefaceAttributes(AttributeSet attrs) {
		int fontType = 0;
        if(attrs != null){
    		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BQTextView);
    		fontType = ta.getInt(R.styleable.BQTextView_fontType, 0);
    		ta.recycle();
        }
        // An attribute value outside FontType's range throws ArrayIndexOutOfBoundsException.
        String fontName = FontType.values()[fontType].name()+".otf";
        loadTypeface(fontName);
	}
}
