/*
 * Writes objects as protobuf wire-format bytes into output. encodeObject picks a path by runtime
 * type: scalar, string, bytes, collection and map cases first, then encoders registered for the
 * exact class, then int wrappers and enums, and last the fallback encoder. Nested messages go
 * through encodeNested, which runs their encoder against a byte counter and then against the real
 * stream. Each tag is the field number shifted left by 3, ORed with the wire type.
 */
package encoding.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import defaults.ConfiguredObjectEncoder;
import encoders.DataEncoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import values.IntWrapper;

public final class ProtobufDataEncoder implements DataEncoder {

  public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

  public OutputStream output;

  /**
   * Both registries are keyed by the value's exact class, so subclasses are not matched.
   */
  public final HashMap objectEncoders;
  public final HashMap valueEncoders;
  public final ConfiguredObjectEncoder fallbackEncoder;

  public ProtobufDataEncoder(
      ByteArrayOutputStream output,
      HashMap objectEncoders,
      HashMap valueEncoders,
      ConfiguredObjectEncoder fallbackEncoder) {
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static final FieldDescriptor encode_entry_KEY =
      map_entry(1, "key");

  public static final FieldDescriptor encode_entry_VALUE =
      map_entry(2, "value");

  private static FieldDescriptor map_entry(int tag, String name) {
    final HashMap<Class<?>, Annotation> annotations = new HashMap<>();
    annotations.put(Protobuf.class, new ProtobufTag(tag));
    return new FieldDescriptor(name, Collections.unmodifiableMap(new HashMap<>(annotations)));
  }

  /** Encoder used for the entries of map fields. */
  public static final ConfiguredObjectEncoder MAP_ENCODER_CONFIG = new ConfiguredObjectEncoder(1);

  @Override
  public DataEncoder encode(FieldDescriptor field, Object value) throws IOException {
    // The top-level entry skips default values and returns this for chaining.
    encodeObject(field, value, true);
    return this;
  }

  /**
   * Writes a varint field with wire type 0: field 1 with value 150 gives 0x08, 0x96, 0x01. Zero is
   * skipped when skipDefault is set.
   */
  public void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }

    Protobuf annotation = (Protobuf) field.annotations.get(Protobuf.class);
    if (annotation == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }

    // The annotation is cast to ProtobufTag, so any other Protobuf implementation fails with
    // ClassCastException.
    writeVarInt32(((ProtobufTag) annotation).tag << 3);
    writeVarInt32(value);
  }

  @Override
  public DataEncoder encodeLong(FieldDescriptor field, long value) throws IOException {
    // Zero longs are always omitted here; there is no skipDefault switch.
    if (value != 0L) {
      final Protobuf annotation = (Protobuf) field.annotations.get(Protobuf.class);
      if (annotation == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }
      writeVarInt32(((ProtobufTag) annotation).tag << 3);
      writeVarInt64(value);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  public void encodeObject(FieldDescriptor field, Object object, boolean skipDefault)
      throws IOException {
    if (object == null) {
      return;
    }

    // Special cases
    if (object instanceof CharSequence) {
      CharSequence seq = (CharSequence) object;
      if (skipDefault && seq.length() == 0) {
        return;
      }
      writeVarInt32(
          (getFieldNumber(field) << 3)
              | 2);
      // Strings are length-delimited: the tag with wire type 2, the UTF-8 byte length as a varint,
      // then the bytes.
      byte[] cb = seq.toString().getBytes(UTF8_CHARSET);
      writeVarInt32(cb.length);
      output.write(cb);
      return;
    } else if (object instanceof Collection) {
      // Each element becomes a separate occurrence of the same field, with skipDefault false so
      // zero elements are kept.
      for (Object o : (Collection<?>) object) {
        encodeObject(field, o, /* skipDefault= */ false); // Write repeated values.
      }
      return;
    } else if (object instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
        // Each entry becomes its own nested message through MAP_ENCODER_CONFIG, and empty entries
        // are still written.
        encodeNested(MAP_ENCODER_CONFIG, field, entry, /* skipDefault= */ false);
      }
      return;
    } else if (object instanceof Double) {
      double d = (Double) object;
      if (skipDefault && d == 0) {
        return;
      }
      writeVarInt32(getFieldNumber(field) << 3 | 1); // WIRETYPE_FIXED64
      output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
      return;
    } else if (object instanceof Float) {
      float f = (Float) object;
      if (skipDefault && f == 0) {
        return;
      }
      writeVarInt32(getFieldNumber(field) << 3 | 5); // WIRETYPE_FIXED32
      output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
      return;
    } else if (object instanceof Number) {
      // Other numbers are widened to long and written as a varint, so a negative Integer takes 10
      // bytes.
      long number = ((Number) object).longValue();
      if (skipDefault && number == 0) {
        return;
      }
      final Protobuf annotation = (Protobuf) field.annotations.get(Protobuf.class);
      if (annotation == null) {
        throw new EncodingException("Field has no @Protobuf config");
      }
      writeVarInt32(((ProtobufTag) annotation).tag << 3);
      writeVarInt64(number);
      return;
    } else if (object instanceof Boolean) {
      boolean bool = (Boolean) object;
      // Booleans become 1 or 0 through encodeInt, so false is dropped when skipDefault is set.
      encodeInt(field, bool ? 1 : 0, skipDefault); // Boolean is encoded as int.
      return;
    } else if (object instanceof byte[]) {
      byte[] bytes = (byte[]) object;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarInt32(
          (getFieldNumber(field) << 3)
              | 2);
      writeVarInt32(bytes.length);
      output.write(bytes);
      return;
    }

    ObjectEncoder objectEncoder =
        (ObjectEncoder) objectEncoders.get(object.getClass());
    if (objectEncoder != null) {
      encodeNested(objectEncoder, field, object, skipDefault);
      return;
    }

    ValueEncoder valueEncoder =
        (ValueEncoder) valueEncoders.get(object.getClass());
    if (valueEncoder != null) {
      // The shared context is reset before each value encoder call so it accepts exactly one add.
      context.hasValue = false;
      context.fieldDescriptor = field;
      context.skipDefaults = skipDefault;
      valueEncoder.encode(object, context);
      return;
    }

    // Wrapped ints and enum ordinals always skip zero, whatever skipDefault the caller passed.
    if (object instanceof IntWrapper) {
      encodeInt(field, ((IntWrapper) object).value, /* skipDefault= */ true);
      return;
    }

    if (object instanceof Enum<?>) {
      encodeInt(field, ((Enum<?>) object).ordinal(), /* skipDefault= */ true);
      return;
    }

    // Anything left unmatched is encoded as a nested message by the fallback encoder.
    encodeNested(fallbackEncoder, field, object, skipDefault);
  }

  /**
   * Encodes an object as a length-delimited nested field.
   *
   * <p>
   * The object is first encoded into a {@link CountingOutputStream} to find its size, and then
   * encoded again into the real output after the tag and the size.
   * </p>
   *
   * @param objectEncoder encoder to encode given object
   * @param field         a field object
   * @param object        an object to encode
   * @param skipDefault   should we skip default value during encoding?
   * @throws IOException if doesn't manage to write target output
   */
  public void encodeNested(
      ObjectEncoder objectEncoder, FieldDescriptor field, Object object, boolean skipDefault)
      throws IOException {
    // Need to know size of nested message.
    final long size;
    // The counting pass writes nothing real. The encoder must produce the same bytes on both
    // passes, or the length prefix will not match the body.
    try (CountingOutputStream countingStream = new CountingOutputStream()) {
      final OutputStream outputWas = this.output;
      try {
        output = countingStream;
        //noinspection unchecked
        objectEncoder.encode(object, this);
      } finally {
        // Restored in finally so an exception during counting does not leave output pointing at
        // the counter.
        output = outputWas;
      }
      size = countingStream.count;
    }

    // An empty nested message is dropped only when skipDefault is set; otherwise the tag and
    // length 0 are written. A 3-byte body gives the tag, 0x03, then the 3 bytes.
    if (skipDefault && size == 0) {
      return;
    }

    writeVarInt32(getFieldNumber(field) << 3 | 2); // Write tag, type = 2 - for nested/bytes
    writeVarInt64(size);
    //noinspection unchecked
    objectEncoder.encode(object, this);
  }

  public void writeVarInt32(int value) throws IOException {
    // The unsigned shift makes a negative int end after 5 bytes. For example, 300 becomes 0xAC,
    // 0x02.
    while ((value & ~0x7F) != 0) {
      output.write((value & 0x7f) | 0x80);
      value >>>= 7;
    }
    output.write(value & 0x7f);
  }

  public void writeVarInt64(long value) throws IOException {
    while ((value & ~0x7FL) != 0) {
      output.write(((int) value & 0x7f) | 0x80);
      value >>>= 7;
    }
    output.write((int) value & 0x7f);
  }

  public static int getFieldNumber(FieldDescriptor field) {
    Protobuf protobuf = (Protobuf) field.annotations.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufTag) protobuf).tag;
    }
    throw new EncodingException("Field has no @Protobuf config");
  }

  /**
   * A single context, created during construction, is reused for every value encoder call.
   */
  public final ProtobufValueContext context = new ProtobufValueContext(this);
}
