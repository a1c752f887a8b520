package app.task;

/** Tells its callback, under its lock, that a task has completed. */
public final class CompletionListener {
    public interface Callback {
        void onComplete(Task task);
    }

    public final Object lock = new Object();
    public final Callback callback;

    public CompletionListener(Callback callback) {
        this.callback = callback;
    }
}
