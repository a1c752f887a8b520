/*
 * Starts the animations for one batch of a FadeItemAnimator's records, then removes that batch
 * from the animator's matching running list. Moves translate back to zero, changes fade the old
 * view out and additions fade in, each with the animator's duration for that kind.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Runs one batch of an animator's work: kind 0 moves, 1 changes, 2 additions. */
public final class BatchRunnable implements Runnable {
    public final FadeItemAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public BatchRunnable(FadeItemAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The casts follow kind: the batch must hold only MoveRecord for 0, only ChangeRecord for
        // 1 and only ViewHolder otherwise, or a ClassCastException is thrown.
        for (Object record : batch) {
            if (kind == 0) {
                View view = ((MoveRecord) record).holder.itemView;
                view.animate().translationX(0F).translationY(0F).setDuration(animator.moveDuration).start();
            } else if (kind == 1) {
                ((ChangeRecord) record).oldHolder.itemView.animate().alpha(0F).setDuration(animator.changeDuration).start();
            } else {
                ((RecyclerView.ViewHolder) record).itemView.animate().alpha(1F).setDuration(animator.getAddDuration()).start();
            }
        }
        (kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList).remove(batch);
    }
}
