// Stand-in for the store's billing library (see stubs/README.md): sizes for its immutable lists.
package collect;

public final class ImmutableSupport {
    public static final int CAPACITY_HINT = 4;

    private ImmutableSupport() {
    }
}
