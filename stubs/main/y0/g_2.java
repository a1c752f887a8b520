// Stand-in for the store's billing library's pending-purchases params (see stubs/README.md).
package y0;

public final class g_2 {
}
