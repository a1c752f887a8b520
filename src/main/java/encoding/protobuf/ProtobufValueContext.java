/*
 * Lets a ValueEncoder write one value into the field the encoder set up. ProtobufDataEncoder
 * resets hasValue, fieldDescriptor and skipDefaults before each call, and each add forwards to
 * encodeObject or encodeInt.
 */
package encoding.protobuf;

import java.io.IOException;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

public final class ProtobufValueContext implements ValueEncoderContext {

  public final ProtobufDataEncoder encoder;
  public boolean hasValue = false;
  public boolean skipDefaults = false;
  public FieldDescriptor fieldDescriptor;

  public ProtobufValueContext(ProtobufDataEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public ValueEncoderContext add(String value) throws IOException {
    // A second add before the next reset throws EncodingException instead of writing another
    // occurrence.
    if (hasValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    hasValue = true;
    encoder.encodeObject(fieldDescriptor, value, skipDefaults);
    return this;
  }

  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    if (hasValue) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    hasValue = true;
    // Booleans map to 1 or 0, so false is skipped when skipDefaults is set.
    encoder.encodeInt(fieldDescriptor, value ? 1 : 0, skipDefaults);
    return this;
  }
}
