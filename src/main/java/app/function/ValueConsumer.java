package app.function;

/** Takes a value. */
public interface ValueConsumer {
    void accept(Object value);
}
