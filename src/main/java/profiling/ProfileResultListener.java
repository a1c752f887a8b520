package profiling;

import java.io.Serializable;

/** Told the results of installing a baseline profile. */
public interface ProfileResultListener {
    void onResultReceived(int what, Serializable arg);

    void onDiagnosticReceived();
}
