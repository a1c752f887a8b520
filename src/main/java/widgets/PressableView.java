package widgets;

import android.content.Context;
import android.view.View;

/** A view that shows a pending drawable state until it is cleared. */
public class PressableView extends View {
    public int[] pendingState;

    public PressableView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // A non-null pendingState replaces the computed state entirely and extraSpace is ignored.
        // Set it to null to get the normal state back.
        return pendingState != null ? pendingState : super.onCreateDrawableState(extraSpace);
    }
}
