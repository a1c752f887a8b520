/*
 * Holds one shared ConfiguredObjectEncoder, built with argument 2, for protobuf encoder
 * configurations.
 */
package encoding.protobuf;

import config.EncoderConfig;
import defaults.ConfiguredObjectEncoder;

public abstract class ProtobufEncoderConfig implements EncoderConfig {

  public static final ConfiguredObjectEncoder ENCODER_CONFIG = new ConfiguredObjectEncoder(2);

}
