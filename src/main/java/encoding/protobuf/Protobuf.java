package encoding.protobuf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a field as a protobuf field; ProtobufTag carries its tag. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
}
