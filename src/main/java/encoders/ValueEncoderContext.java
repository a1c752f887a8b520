package encoders;

import java.io.IOException;

/** Takes the one value that a ValueEncoder writes for a field. */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
