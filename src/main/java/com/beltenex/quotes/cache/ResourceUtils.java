/*
 * Looks up bundled resources by name: author photos stored as authors/<name>.jpg in the assets,
 * and layout, drawable and view ids inside the app's package.
 */
package com.beltenex.quotes.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beltenex.quotes.BQApp;

import java.io.InputStream;

public class ResourceUtils
{
	public static Bitmap loadAuthorImage(String imageName)
	{
		// Stays null when the asset can't be opened or decoded, because any exception is swallowed
		// below.
		Bitmap image = null;
		AssetManager am = BQApp.getContext().getAssets();
		try
		{
			InputStream in = am.open("authors/" + imageName + ".jpg");
			image = BitmapFactory.decodeStream(in);
			in.close();
		}
		catch (Exception e)
		{
		}
		return image;
	}

	public static String authorImageUrl(String imageName)
	{
		return "assets://" + "authors/" + imageName + ".jpg";
	}

	/**
	 * Resolves names inside "com.beltenex.quotes". Returns 0 when no resource has that name.
	 */
	public static int getLayoutId(Context context, String layoutName)
	{
		return context.getResources().getIdentifier(layoutName, "layout", "com.beltenex.quotes");
	}

	public static int getDrawableId(Context context, String drawableName)
	{
		return context.getResources().getIdentifier(drawableName, "drawable", "com.beltenex.quotes");
	}

	/**
	 * Returns an array with the same length and order as idNames. Names are trimmed first, and
	 * unknown names give 0.
	 */
	public static int[] getViewIds(Context context, String[] idNames)
	{
		int[] viewIds = new int[idNames.length];
		for (int i = 0; i < idNames.length; i++)
		{
			viewIds[i] = context.getResources().getIdentifier(idNames[i].trim(), "id", "com.beltenex.quotes");
		}
		return viewIds;
	}
}
