/*
 * Holds the TextView given at construction for the helper's use.
 */
package textsupport;

import android.widget.TextView;

/** Support for one TextView. */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
