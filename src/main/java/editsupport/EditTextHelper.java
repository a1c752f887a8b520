/*
 * Holds the EditText it supports, fixed at construction.
 */
package editsupport;

import android.widget.EditText;

/** Support for one EditText. */
public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
