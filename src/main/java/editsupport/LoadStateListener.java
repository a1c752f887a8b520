package editsupport;

/** Told how loading has gone. */
public interface LoadStateListener {
    void onLoadState(int state);
}
