// Stand-in for an internal of the AndroidX fragment library that it keeps private, under the
// name the code gives it (see stubs/README.md): a pending special effect of a fragment's view,
// which a() cancels and d() completes.
package androidx.fragment.app;

public class T_2 {
    public boolean cancelled;
    public boolean completed;

    public void a() {
        cancelled = true;
    }

    public void d() {
        completed = true;
    }
}
