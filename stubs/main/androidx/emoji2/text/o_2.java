// Stand-in for the store's billing library's acknowledge params, under the name the code gives
// them (see stubs/README.md): b is the purchase token.
package androidx.emoji2.text;

public final class o_2 {
    public String b;
}
