// Stand-in for the store's billing library (see stubs/README.md): an iterator over an ImmutableList.
package collect;

import java.util.Iterator;

public interface ImmutableListIterator extends Iterator<Object> {
}
