/*
 * Tests ProtobufDataEncoder writing wire bytes into a single stream. Each test registers object
 * and value encoders in the two maps handed to the encoder when it is built. The expected bytes
 * open each field with a key: the tag shifted left 3 plus the wire type. So 0x0A is field 1
 * length-delimited, 0x10 is field 2 varint, and 0x22 is field 4 length-delimited.
 */
package encoding.protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ProtobufDataEncoderTest {
    static final class Inner {
        int value = 1;
    }

    static final class Message {
        String name = "ab";
        long count = 150;
        Inner inner = new Inner();
        List<String> tags = Arrays.asList("x", "y");
        Map<String, Integer> map = Collections.singletonMap("k", 1);
    }

    /**
     * Each descriptor carries only a Protobuf entry holding the tag. The name is never asserted.
     */
    static FieldDescriptor field(int tag) {
        return new FieldDescriptor("f" + tag, Collections.singletonMap(Protobuf.class, new ProtobufTag(tag)));
    }

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final HashMap<Class<?>, Object> objectEncoders = new HashMap<>();
    final HashMap<Class<?>, Object> valueEncoders = new HashMap<>();
    final ProtobufDataEncoder encoder =
            new ProtobufDataEncoder(out, objectEncoders, valueEncoders, ProtobufEncoderConfig.ENCODER_CONFIG);

    @Test
    public void encodesAMessageWithNestedRepeatedAndMapFields() throws Exception {
        // Encoders are registered after the encoder was built, so the test relies on lookups at
        // encode time.
        objectEncoders.put(Inner.class, (ObjectEncoder) (o, e) -> e.encode(field(1), ((Inner) o).value));
        ObjectEncoder messageEncoder = (o, e) -> {
            Message m = (Message) o;
            e.encode(field(1), m.name).encodeLong(field(2), m.count).encode(field(3), m.inner)
                    .encode(field(4), m.tags).encode(field(5), m.map);
        };
        messageEncoder.encode(new Message(), encoder);
        // 150 becomes varint 0x96 0x01. Inner nests as 0x1A, length 2, then its own field 1 with
        // value 1. Each list element repeats the key 0x22. The map entry has length 5, with the
        // key as field 1 and the value as field 2.
        assertArrayEquals(new byte[]{
                0x0A, 2, 'a', 'b',
                0x10, (byte) 0x96, 0x01,
                0x1A, 2, 0x08, 1,
                0x22, 1, 'x', 0x22, 1, 'y',
                0x2A, 5, 0x0A, 1, 'k', 0x10, 1}, out.toByteArray());
    }

    @Test
    public void refusesAFieldWithoutProtobufAndAnObjectWithoutEncoder() {
        FieldDescriptor plain = new FieldDescriptor("plain", Collections.emptyMap());
        assertThrows(EncodingException.class, () -> encoder.encode(plain, 5));
        assertThrows(EncodingException.class, () -> encoder.encode(plain, "text"));
        EncodingException e = assertThrows(EncodingException.class, () -> encoder.encode(field(1), new Inner()));
        // The encoder refuses an object type with no encoder in either map and names the type.
        assertEquals("Couldn't find encoder for type " + Inner.class.getCanonicalName(), e.getMessage());
    }

    @Test
    public void valueEncoderContextTakesOneValue() throws Exception {
        // One add(true) writes field 2 as varint 1. A second add in the same call is refused.
        valueEncoders.put(Inner.class, (ValueEncoder) (o, c) -> c.add(true));
        encoder.encode(field(2), new Inner());
        assertArrayEquals(new byte[]{0x10, 1}, out.toByteArray());
        valueEncoders.put(Inner.class, (ValueEncoder) (o, c) -> c.add("a").add("b"));
        assertThrows(EncodingException.class, () -> encoder.encode(field(1), new Inner()));
    }

    @Test
    public void skipsDefaultValuesButNotInsideRepeatedFields() throws Exception {
        // Top-level defaults write nothing: empty string, the int and long zeros, 0.0, false and
        // an empty byte array.
        encoder.encode(field(1), "").encode(field(2), 0).encodeLong(field(3), 0L).encode(field(4), 0.0)
                .encode(field(5), false).encode(field(6), new byte[0]);
        assertEquals(0, out.size());
        // Inside a list each element is written anyway: 0x0A 0 for the empty string and 0x08 0 for
        // the zero, both under field 1.
        encoder.encode(field(1), Arrays.asList("", 0));
        assertArrayEquals(new byte[]{0x0A, 0, 0x08, 0}, out.toByteArray());
    }
}
