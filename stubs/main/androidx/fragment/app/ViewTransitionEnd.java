// Stand-in for an internal of the AndroidX fragment library that it keeps private (see
// stubs/README.md): the end of a fragment view's animation, with the container that runs it,
// the view and the special effect it completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class ViewTransitionEnd {
    public ViewGroup container;
    public View view;
    public SpecialEffect effect;
}
