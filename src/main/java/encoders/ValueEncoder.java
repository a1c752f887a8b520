package encoders;

import java.io.IOException;

/** Encodes an object as one single value. */
public interface ValueEncoder {
    void encode(Object object, ValueEncoderContext context) throws IOException;
}
