package encoders;

import java.io.IOException;

/** Encodes an object as a message: each of its fields through the given encoder. */
public interface ObjectEncoder {
    void encode(Object object, DataEncoder encoder) throws IOException;
}
