// Stand-in for an internal of the AndroidX fragment library that it keeps private, under the
// name the code gives it (see stubs/README.md): a fragment view's animation, with the container
// (b) that runs it, the view (c) and the special effect (d) it completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class e {
    public ViewGroup b;
    public View c;
    public T_2 d;
}
