/*
 * State of a fading item animator. The pending lists collect work queued before a run, and
 * movesList, changesList and additionsList hold the running batches that BatchRunnable removes
 * once it has started them. Durations come from the DefaultItemAnimator values when the instance
 * is created.
 */
package recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

/** An item animator that fades items: its pending work, and the batches that are running. */
public class FadeItemAnimator extends DefaultItemAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList<ArrayList> movesList = new ArrayList<>();
    public final ArrayList<ArrayList> changesList = new ArrayList<>();
    public final ArrayList<ArrayList> additionsList = new ArrayList<>();
    /**
     * Copied once at construction, so a later setRemoveDuration call does not change this field.
     */
    public long removeDuration = getRemoveDuration();
    public long moveDuration = getMoveDuration();
    public long changeDuration = getChangeDuration();
}
