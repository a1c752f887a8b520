// Stand-in for the store's billing library (see stubs/README.md): done once every element is read.
package collect;

import java.util.List;

public final class ImmutableIteratorImpl implements ImmutableListIterator {
    private final List<?> list;
    private int index;
    public boolean done;

    public ImmutableIteratorImpl(List<?> list) {
        this.list = list;
        this.done = list.isEmpty();
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    /**
     * Reading past the end throws IndexOutOfBoundsException, not the NoSuchElementException that
     * Iterator specifies.
     */
    @Override
    public Object next() {
        Object element = list.get(index++);
        done = index >= list.size();
        return element;
    }
}
