// Stand-in for the store's billing library (see stubs/README.md): a list that cannot change.
package collect;

import java.util.AbstractList;

public final class ImmutableList extends AbstractList<Object> {
    private final Object[] elements;

    public ImmutableList(Object... elements) {
        this.elements = elements.clone();
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    public ImmutableListIterator immutableIterator() {
        return new ImmutableIteratorImpl(this);
    }
}
