// Stand-in for the store's billing library's client builder, under the name the code gives it
// (see stubs/README.md): a holds the pending-purchases params, c the purchases listener.
package androidx.emoji2.text;

import android.content.Context;

public final class f_2 {
    public final Context context;
    public Object a;
    public Object c;
    public boolean testing;

    public f_2(Context context) {
        this.context = context;
    }

    /** Whether a testing client was asked for. */
    public boolean a() {
        return testing;
    }
}
