package viewsupport;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content received by a view: its clip, source, flags and the framework object. */
public interface ContentSource {
    int getSource();

    int getFlags();

    ClipData getClip();

    /**
     * Extras and the link URI are read from this framework object, not from the interface.
     */
    ContentInfo getWrapped();
}
