package encoding.protobuf;

import java.io.OutputStream;

/**
 * An {@link OutputStream} that only counts the number of bytes from all the write calls.
 */
public final class CountingOutputStream extends OutputStream {
    public long count = 0L;

    public CountingOutputStream() {
    }

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b) {
        count += b.length;  // The b array must be non-null, otherwise NPE.
    }

    @Override
    public void write(byte[] b, int offset, int length) {
        // Same bounds rules as OutputStream.write. The offset + length < 0 test catches int
        // overflow, e.g. offset 1 with length Integer.MAX_VALUE.
        if (offset < 0 || offset > b.length || length < 0 || offset + length > b.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += length;
    }
}
