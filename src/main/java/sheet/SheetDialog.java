package sheet;

import android.content.Context;
import android.view.View;
import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A dialog that shows a bottom sheet, with the callback that keeps it clear of the status bar. */
public class SheetDialog extends Dialog {
    /**
     * The constructor sets none of these fields. They must be assigned before the sheet is used.
     */
    public View bottomSheet;
    public BottomSheetBehavior behavior;
    public EdgeCallback edgeCallback;

    public SheetDialog(Context context) {
        super(context);
    }
}
