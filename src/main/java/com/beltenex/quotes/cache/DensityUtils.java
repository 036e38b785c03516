/*
 * Converts sp sizes to pixels using the display's scaledDensity, dropping any fraction.
 */
package com.beltenex.quotes.cache;

import android.content.Context;

public class DensityUtils
{
	public static int spToPixels(Context context, int textSize)
	{
		return (int) (context.getResources().getDisplayMetrics().scaledDensity * textSize);

	}
}
