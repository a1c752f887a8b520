package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content that a keyboard commits, as the framework's InputContentInfo (API 25). */
public final class InputContentRecord {
    public final InputContentInfo info;

    public InputContentRecord(Uri contentUri, ClipDescription description, Uri linkUri) {
        // Builds the framework object at once, so this class needs API 25 or later.
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
