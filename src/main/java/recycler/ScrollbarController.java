package recycler;

import android.animation.ValueAnimator;

/** A list's scrollbar that fades in and out: state 0 hidden, 1 showing, 2 shown, 3 hiding. */
public final class ScrollbarController {
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0F, 1F);
    /**
     * Holds one of the four states 0 to 3 named above.
     */
    public int animationState;
}
