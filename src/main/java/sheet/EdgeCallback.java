/*
 * Keeps a bottom sheet's content below the status bar. On every slide step and state change, it
 * pads the sheet's top by however much of the top inset the sheet covers and leaves the other
 * paddings unchanged.
 */
package sheet;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Pads a bottom sheet's top by the status bar inset while the sheet reaches under the bar. */
public final class EdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View bottomSheet;
    public final WindowInsetsCompat insets;
    public Window window;

    public EdgeCallback(View bottomSheet, WindowInsetsCompat insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(View sheet, int newState) {
        fitTop(sheet);
    }

    @Override
    public void onSlide(View sheet, float slideOffset) {
        fitTop(sheet);
    }

    private void fitTop(View sheet) {
        int inset = insets.getSystemWindowInsetTop();
        // Example: an inset of 63 and a sheet top of 20 give padding 43; a top of 63 or more gives
        // 0.
        int top = sheet.getTop() < inset ? inset - sheet.getTop() : 0;
        sheet.setPadding(sheet.getPaddingLeft(), top, sheet.getPaddingRight(), sheet.getPaddingBottom());
    }
}
