// Stand-in for an internal of the AndroidX fragment library that it keeps private (see
// stubs/README.md): a pending special effect of a fragment's view, which can be cancelled or
// completed.
package androidx.fragment.app;

public class SpecialEffect {
    public boolean cancelled;
    public boolean completed;

    public void cancel() {
        cancelled = true;
    }

    public void complete() {
        completed = true;
    }
}
