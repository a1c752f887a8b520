package defaults;

import encoders.DataEncoder;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoding.protobuf.ProtobufDataEncoder;

import java.io.IOException;
import java.util.Map;

/**
 * Kind 1 encodes a map entry, its key as field 1 and its value as field 2; any other kind is the
 * fallback for an object with no registered encoder, which refuses it.
 */
public final class ConfiguredObjectEncoder implements ObjectEncoder {
    public final int kind;

    public ConfiguredObjectEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object object, DataEncoder encoder) throws IOException {
        // Every kind other than 1 throws, whatever the object; a null object throws
        // NullPointerException here instead.
        if (kind != 1) {
            throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        }
        // Kind 1 expects a Map.Entry, and anything else fails with ClassCastException. The key is
        // written before the value, field 1 before field 2.
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
        encoder.encode(ProtobufDataEncoder.encode_entry_KEY, entry.getKey());
        encoder.encode(ProtobufDataEncoder.encode_entry_VALUE, entry.getValue());
    }
}
