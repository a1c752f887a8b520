/*
 * Posted action carrying a target and an int, with kind choosing what run() does: report a load
 * state to a listener, report a suspension to a connection handler, complete EmojiCompat init
 * callbacks, or smooth-scroll a RecyclerView. The int serves as the load state, the suspension
 * value, the load result or the scroll position, depending on kind.
 */
package app.core;

import android.util.Log;

import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import editsupport.LoadStateListener;

import java.util.ArrayList;
import java.util.List;

public final class IndexedRunnable implements Runnable {
    // selects which action run() performs on target
    public final int kind;

    public final Object target;
    /**
     * Its meaning depends on kind; kind 2 treats 1 as success.
     */
    public final int position;


    public IndexedRunnable(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Checks for null, then copies the callbacks so later changes to the caller's list do not
     * affect delivery; reason becomes position.
     */
    public IndexedRunnable(List initCallbacks, int reason, Throwable throwable) {
        kind = 2;

        Checks.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        target = new ArrayList(initCallbacks);
        position = reason;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Skipped when the wrapper holds no listener.
            case 1: {
                ContentInfoWrapper wrapper = (ContentInfoWrapper) target;
                LoadStateListener state = (LoadStateListener) wrapper.value;
                if (state != null) {
                    state.onLoadState(position);
                }
                break;
            }
            case 0:
                ((ConnectionHandler) target).handleSuspended(position);
                break;
            case 2: {
                ArrayList<EmojiCompat.InitCallback> callbacks = (ArrayList) target;
                int count = callbacks.size();
                // Only reason 1 counts as success. Every other value fails each callback.
                boolean isLoadSuccess = position == 1;
                for (int i = 0; i < count; i++) {
                    EmojiCompat.InitCallback callback = callbacks.get(i);
                    if (isLoadSuccess) {
                        callback.onInitialized();
                    } else {
                        callback.onFailed(null);
                    }
                }
                break;
            }
            // Any other kind smooth-scrolls the view to position. It returns early while layout is
            // suppressed, and logs an error without scrolling when no LayoutManager is set.
            default: {
                RecyclerView recyclerView = (RecyclerView) target;
                if (recyclerView.isLayoutSuppressed()) return;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int currentPosition = position;
                if (layoutManager == null) {
                    String message = "Cannot smooth scroll without a LayoutManager set. "
                            + "Call setLayoutManager with a non-null argument.";
                    Log.e("RecyclerView", message);
                    return;
                }

                recyclerView.smoothScrollToPosition(currentPosition);
                break;
            }
        }
    }
}
