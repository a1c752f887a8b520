/*
 * Hand-built Protobuf annotation value that carries only a field number; its intEncoding is always
 * DEFAULT. annotationType returns Protobuf.class, the key under which descriptors store it.
 */
package encoding.protobuf;

/** An implementation of the Protobuf annotation. */
public final class ProtobufTag implements Protobuf {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends java.lang.annotation.Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTag)) {
            return false;
        }
        ProtobufTag other = (ProtobufTag) obj;
        // Equality depends only on the tag, so two instances with the same number are
        // interchangeable.
        return tag == other.tag
                && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
    }

    @Override
    public int hashCode() {
        // Equal tags give equal hashes, matching equals.
        return (0xde0d66 ^ tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(" +
                "tag=" + tag + "" +
                "intEncoding=" + IntEncoding.DEFAULT +
                ")";
    }
}
