package encoders;

import java.io.IOException;

/** Writes the fields of one object into an encoded output. */
public interface DataEncoder {
    DataEncoder encode(FieldDescriptor field, Object value) throws IOException;

    DataEncoder encodeLong(FieldDescriptor field, long value) throws IOException;
}
