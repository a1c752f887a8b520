/*
 * Finishes one item's removal fade when its animation ends: it detaches itself from the view's
 * animator, restores full opacity so the recycled view is visible when rebound, reports the
 * removal finished to FadeItemAnimator and drops the holder from that animator's removeAnimations
 * list.
 */
package recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/** Ends an item's removal: its view shows again for reuse and the animator is told. */
public final class RemoveAnimationListener extends AnimatorListenerAdapter {
    public final FadeItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public RemoveAnimationListener(FadeItemAnimator animator, RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.setListener(null);
        view.setAlpha(1F);
        // this. is needed because the callback's parameter is also named animator.
        this.animator.dispatchRemoveFinished(holder);
        this.animator.removeAnimations.remove(holder);
    }
}
