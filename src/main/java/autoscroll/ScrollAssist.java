package autoscroll;

import android.view.View;
import android.widget.ListView;

/** Scrolls a list on its own while a drag holds near its edge. */
public final class ScrollAssist {
    public final View target;
    public final ListView list;
    public final ScrollRamp scroller = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ScrollAssist(ListView list) {
        this.target = list;
        this.list = list;
    }

    /** Scrolling goes on while the list can still move the way the ramp drives it. */
    public boolean shouldAnimate() {
        // signum turns the ramp's velocity into -1, 0 or 1. A zero velocity stops scrolling
        // without asking the list.
        int direction = (int) Math.signum(scroller.targetVelocityY);
        return direction != 0 && list.canScrollList(direction);
    }
}
