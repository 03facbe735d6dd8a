package com.ixtevex.oper.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts loaded from the assets, each read once and then kept.
 */
public class FontCache {
	private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();

	/**
	 * Returns the font in the asset file of the given name, or null when it cannot be loaded.
	 */
	public static synchronized Typeface getTypeface(String name, Context context) {
		Typeface typeface = fonts.get(name);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), name);
			} catch (RuntimeException e) {
				Log.e(FontCache.class.getName(), "Cannot load font " + name, e);
				return null;
			}
			fonts.put(name, typeface);
		}
		return typeface;
	}
}
