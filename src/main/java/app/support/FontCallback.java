package app.support;

import android.graphics.Typeface;

/** Gets a font once it is loaded. */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
