// Stand-in for the store's billing library (see stubs/README.md): a subscription change, none here.
package upgrade;

public final class UpdateParams {
}
