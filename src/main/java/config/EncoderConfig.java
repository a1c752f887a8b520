package config;

/** A set of encoders for one output format. */
public interface EncoderConfig {
}
