/*
 * Integer encoding modes; ProtobufTag always reports DEFAULT.
 */
package encoding.protobuf;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
