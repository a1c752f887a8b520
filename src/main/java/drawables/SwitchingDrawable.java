package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/** Cross-fades from its first drawable to its second, and back. */
public class SwitchingDrawable extends TransitionDrawable {
    public SwitchingDrawable(Drawable from, Drawable to) {
        super(new Drawable[]{from, to});
    }

    public void animate(boolean forward) {
        if (forward) {
            // Both directions take 200 ms; reverseTransition runs back from wherever the fade
            // currently is.
            startTransition(200);
        } else {
            reverseTransition(200);
        }
    }
}
