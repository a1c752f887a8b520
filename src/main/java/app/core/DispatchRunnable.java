/*
 * One Runnable type for many small posted actions: kind chooses what run() does, and target is
 * cast to the type that action expects. Only the auto-scroll action (kind 3) reposts itself, once
 * per animation frame, until a stop condition ends it. Kinds without their own case fall to the
 * default, which rebuilds the equalizer preset list. A kind paired with a target of another type
 * fails at the cast when run.
 */
package app.core;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.client.ApiClient;

import app.equalizer.EqualizerController;
import app.equalizer.PresetAdapter;

import autoscroll.ScrollAssist;
import autoscroll.ScrollRamp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import drag.DragHelper;

import drawables.SwitchingDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import logging.Logger;

import recycler.BatchRunnable;
import recycler.ChangeRecord;
import recycler.FadeItemAnimator;
import recycler.MoveRecord;
import recycler.RemoveAnimationListener;
import recycler.ScrollbarController;

import service.ConnectionTask;
import service.PresetTarget;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;

import sheet.SettleTracker;

import widgets.PressableView;

public final class DispatchRunnable implements Runnable {
    // selects which action run() performs on target
    public final int kind;

    /**
     * The object the action works on; its required type depends on kind.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchRunnable(DialogLifecycleCallback dialogLifecycleCallback, PresetTarget presetTarget) {
        this.kind = 2;

        this.target = presetTarget;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                throw null;
            case 0:
                ((ConnectionHandler) target).handleConnected();
                break;

            // target is a ContentInfoWrapper whose value is a ConnectionHandler; that handler's
            // client is disconnected with a reason naming the client's class.
            case 1: {
                ContentInfoWrapper ciw = (ContentInfoWrapper) target;
                ConnectionHandler l = (ConnectionHandler) ciw.value;
                ApiClient client = l.client;

                client.disconnect(client.getClass().getName()
                        .concat(" disconnecting because it was signed out."));
                break;
            }


            // Runs one frame of auto-scroll while animating is set. A frame that stops clears
            // animating and does not repost, so the loop ends there.
            case 3: {
                ScrollAssist that = (ScrollAssist) target;
                if (that.animating) {
                    // restart the ramp after a reset
                    if (that.needsReset) {
                        that.needsReset = false;

                        ScrollRamp drag = that.scroller;
                        long millis = AnimationUtils.currentAnimationTimeMillis();
                        drag.startTime = millis;
                        // A stopTime of -1 means no stop is pending, and deltaTime set to now
                        // makes the first frame's delta start near zero.
                        drag.stopTime = -1L;
                        drag.deltaTime = millis;
                        drag.stopValue = 0.5F;
                    }

                    // stop once the ramp-down has finished
                    long currentMillis = AnimationUtils.currentAnimationTimeMillis();
                    ScrollRamp drag = that.scroller;
                    // A stopTime of -1 or 0 never ends the loop here; a positive one ends it once
                    // effectiveRampDown ms have passed after it.
                    if (drag.stopTime > 0 && currentMillis > drag.stopTime + drag.effectiveRampDown) {
                        that.animating = false;
                        break;
                    }

                    // stop when scrolling is no longer needed
                    if (!that.shouldAnimate()) {
                        that.animating = false;
                        break;
                    }

                    // cancel the target's own touch handling once
                    View target = that.target;
                    // needsCancel is cleared before sending, so each time it is set the view gets
                    // exactly one synthetic ACTION_CANCEL at (0, 0).
                    if (that.needsCancel) {
                        that.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // The event is recycled right after delivery.
                        MotionEvent e =
                                MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                        target.onTouchEvent(e);
                        e.recycle();
                    }

                    // A deltaTime of 0 means the ramp was never started, since the reset above
                    // always sets it to the current time.
                    if (drag.deltaTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }

                    // scroll the list by the ramped velocity
                    long animationTime = AnimationUtils.currentAnimationTimeMillis();
                    float scalar = drag.getValueAt(animationTime);
                    // delta is the time since the previous frame; deltaTime moves forward before
                    // scrolling so the next frame measures from now.
                    long delta = animationTime - drag.deltaTime;
                    drag.deltaTime = animationTime;
                    // The factor 4s - 4s² is 0 at s = 0 and s = 1 and peaks at 1 for s = 0.5. For
                    // example, s = 0.5, a 16 ms frame and targetVelocityY 2 give 16 × 1 × 2 = 32
                    // px, while s = 0.25 gives factor 0.75 and 24 px. The int cast drops fractions
                    // toward zero.
                    int dY = (int) (delta * (scalar * 4.0F + -4.0F * scalar * scalar) * drag.targetVelocityY);
                    that.list.scrollListBy(dY);

                    // schedule the next frame
                    // The task reposts itself every frame until a stop condition clears animating.
                    target.postOnAnimation(this);
                }
                break;
            }
            case 4:
                ((DragHelper) target).setDragState(0);
                break;
            // isPosted is cleared first, marking this task as no longer pending. The target state
            // is applied only if the sheet is still settling, so any state reached in the meantime
            // is left alone.
            case 5: {
                SettleTracker tracker = (SettleTracker) target;
                tracker.isPosted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.setState(tracker.targetState);
                }
                break;
            }
            // Runs the activity's back handling but swallows two exceptions whose message exactly
            // matches a known text: acting after onSaveInstanceState, and the null
            // FragmentHostCallback handler. Any other exception, including one with a null
            // message, is rethrown.
            case 6:
                try {
                    ((androidx.activity.ComponentActivity) target).onBackPressed();
                } catch (IllegalStateException e) {
                    // java.lang.IllegalStateException: Can not perform this action after
                    // onSaveInstanceState
                    String s_e = "Can not perform this action after onSaveInstanceState";
                    if (!TextUtils.equals(e.getMessage(), s_e)) throw e;
                } catch (NullPointerException e) {
                    // java.lang.NullPointerException: Attempt to invoke virtual method
                    // 'android.os.Handler android.app.FragmentHostCallback.getHandler()'
                    // on a null object reference
                    String s_e =
                            "Attempt to invoke virtual method"
                                    + " 'android.os.Handler"
                                    + " android.app.FragmentHostCallback.getHandler()'"
                                    + " on a null object reference";
                    if (!TextUtils.equals(e.getMessage(), s_e)) throw e;
                }
                break;
            // The container ends the view transition before the effect is marked complete, so the
            // view leaves the transition first.
            case 7: {
                androidx.fragment.app.ViewTransitionEnd transitionEnd = (androidx.fragment.app.ViewTransitionEnd) target;
                transitionEnd.container.endViewTransition(transitionEnd.view);

                transitionEnd.effect.complete();
                break;
            }
            // Delivers dismissal with the fragment's current dialog, which can be null when none
            // exists.
            case 8: {
                androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) target;
                fragment.onDismiss(fragment.getDialog());
                break;
            }
            case 9:
                ((FragmentManager) target).executePendingTransactions();
                break;
            // Fades the scrollbar out. State 1 cancels the running animator and falls through;
            // states 1 and 2 both switch to state 3 and animate from the current animated value
            // down to 0 over 500 ms, so the fade starts where the last animation stood. State 0,
            // state 3 and any other value do nothing.
            case 10: {
                ScrollbarController scroller = (ScrollbarController) target;
                switch (scroller.animationState) {
                    case 0:
                        break;
                    case 1:
                        scroller.showHideAnimator.cancel();
                        // falls through
                    case 2:
                        scroller.animationState = 3;
                        ValueAnimator valueAnimator = scroller.showHideAnimator;
                        valueAnimator.setFloatValues(
                                (float) valueAnimator.getAnimatedValue(), 0.0F);
                        scroller.showHideAnimator.setDuration(500);
                        scroller.showHideAnimator.start();
                }
                break;
            }
            // Starts the item animator's pending work in order: removals now, then moves and
            // changes, then additions. Nothing happens when the view has no item animator or
            // nothing is pending.
            case 11: {
                RecyclerView v = (RecyclerView) target;
                RecyclerView.ItemAnimator itemAnimator = v.getItemAnimator();
                if (itemAnimator != null) {
                    FadeItemAnimator animator = (FadeItemAnimator) itemAnimator;
                    ArrayList removals = animator.pendingRemovals;
                    boolean pendingRemovals = !removals.isEmpty();
                    ArrayList pendingMoves = animator.pendingMoves;
                    boolean pendingMoves1 = !pendingMoves.isEmpty();
                    ArrayList pendingChanges = animator.pendingChanges;
                    boolean pendingChanges1 = !pendingChanges.isEmpty();
                    ArrayList pendingAdditions = animator.pendingAdditions;
                    boolean pendingAdditions1 = !pendingAdditions.isEmpty();

                    // With nothing pending, no animation starts.
                    if (!pendingRemovals && !pendingMoves1 && !pendingAdditions1 && !pendingChanges1) {
                    } else {
                        // The loop fades out every pending removal and tracks each holder in
                        // removeAnimations; when the iterator runs out, the other groups are
                        // scheduled once and the loop breaks.
                        Iterator i = removals.iterator();
                        while (true) {
                            boolean hasNext = i.hasNext();
                            long duration = animator.removeDuration;
                            if (hasNext) {
                                RecyclerView.ViewHolder remove = (RecyclerView.ViewHolder) i.next();
                                View V = remove.itemView;
                                ViewPropertyAnimator e1 = V.animate();
                                animator.removeAnimations.add(remove);
                                ViewPropertyAnimator alpha = e1.setDuration(duration).alpha(0.0F);

                                alpha.setListener(new RemoveAnimationListener(animator, remove, e1, V))
                                        .start();
                            } else {
                                removals.clear();
                                if (pendingMoves1) {
                                    // Pending items are copied into a new batch list before the
                                    // shared list is cleared, so the batch keeps its items; the
                                    // batch list is recorded in movesList.
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.addAll(pendingMoves);
                                    animator.movesList.add(arrayList);
                                    pendingMoves.clear();
                                    BatchRunnable batch = new BatchRunnable(animator, arrayList, 0);
                                    // With removals pending, the batch is posted on its first
                                    // item's view after removeDuration so it starts once the fades
                                    // end; otherwise it runs at once. Changes below follow the
                                    // same rule.
                                    if (pendingRemovals) {
                                        View view = ((MoveRecord) arrayList.get(0)).holder.itemView;
                                        view.postOnAnimationDelayed(batch, duration);
                                    } else {
                                        batch.run();
                                    }
                                }
                                if (pendingChanges1) {
                                    ArrayList<ChangeRecord> changes = new ArrayList();
                                    changes.addAll(pendingChanges);
                                    animator.changesList.add(changes);
                                    pendingChanges.clear();
                                    BatchRunnable batch = new BatchRunnable(animator, changes, 1);
                                    if (pendingRemovals) {
                                        View view = ((ChangeRecord) changes.get(0)).oldHolder.itemView;
                                        view.postOnAnimationDelayed(batch, duration);
                                    } else {
                                        batch.run();
                                    }
                                }
                                if (pendingAdditions1) {
                                    ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>();
                                    additions.addAll(pendingAdditions);
                                    animator.additionsList.add(additions);
                                    pendingAdditions.clear();
                                    BatchRunnable batch = new BatchRunnable(animator, additions, 2);
                                    // Additions wait for every earlier group: removeDuration if
                                    // there were removals, plus the longer of the move and change
                                    // durations. For example, removeDuration 120, moveDuration 250
                                    // and no changes give 120 + max(250, 0) = 370 ms.
                                    if (pendingRemovals || pendingMoves1 || pendingChanges1) {
                                        long delay = pendingRemovals ? duration : 0L;
                                        long moveDuration = pendingMoves1 ? animator.moveDuration : 0L;
                                        long changeDuration = pendingChanges1 ? animator.changeDuration : 0L;
                                        long totalDelay = delay + Math.max(moveDuration, changeDuration);
                                        View view = ((RecyclerView.ViewHolder) additions.get(0)).itemView;
                                        view.postOnAnimationDelayed(batch, totalDelay);
                                    } else {
                                        batch.run();
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 12:
                break;
            // Starts the drawable's animation, then asks it to redraw.
            case 13: {
                SwitchingDrawable e1 = (SwitchingDrawable) target;
                e1.animate(true);
                e1.invalidateSelf();
                break;
            }
            // Handles a connection timeout: the client state goes to 0, the timeout result is
            // logged with event codes 24 and 6, and then the result is delivered to the task.
            case 14: {
                ConnectionTask task = (ConnectionTask) target;
                BillingClientImpl client = task.client;
                client.setState(0);
                BillingResult result = BillingResults.timeoutResult;
                client.logEvent(24, 6, result);
                task.deliverResult(result);
                break;
            }
            // Drops the pending state and recomputes the view's drawable state.
            case 15: {
                PressableView pressableView = (PressableView) target;
                pressableView.pendingState = null;
                pressableView.drawableStateChanged();
                break;
            }
            case 16: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) target;
                break;
            }
            case 17: {
                Toolbar toolbar = (Toolbar) target;
                toolbar.showOverflowMenu();
                break;
            }
            // Clicks the end icon, then jumps its drawables to their current state so the press is
            // not shown animating.
            case 18: {
                TextInputLayout textInputLayout = (TextInputLayout) target;
                View endIcon = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                break;
            }
            // Runs the wrapped task and catches any Exception, so a failure is logged under
            // Executor instead of reaching the thread running it; Errors still propagate.
            case 19:
                try {
                    ((Runnable) target).run();
                } catch (Exception e1) {
                    Logger.logError("Executor", "Background execution failure.", e1);
                }
                break;
            // Any unlisted kind lands here: target is a TaskRunnable whose target is an
            // EqualizerController. Its preset adapter is rebuilt from its profiles, attached to
            // bassRecyclerView and refreshed.
            default: {
                TaskRunnable taskRunnable = (TaskRunnable) target;
                EqualizerController that = (EqualizerController) taskRunnable.target;
                that.profileAdapter = new PresetAdapter(that.context, that.profiles, that, 1);
                that.bassRecyclerView.setAdapter(that.profileAdapter);
                that.profileAdapter.notifyDataSetChanged();
            }
        }
    }
}
