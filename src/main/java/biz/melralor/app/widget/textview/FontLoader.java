/*
 * Keeps one static map from asset path to Typeface, filled lazily by load; because the method is
 * synchronized, concurrent callers never use the map at the same time.
 */
package biz.melralor.app.widget.textview;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a Typeface from the app's assets once per path; null when it cannot be loaded.
 */
public final class FontLoader {
	private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

	public static synchronized Typeface load(Context context, String assetPath) {
		if (!cache.containsKey(assetPath)) {
			try {
				cache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
			} catch (Exception e) {
				// A failure is not stored, so the next call tries to load the font again.
				return null;
			}
		}
		return cache.get(assetPath);
	}
}
