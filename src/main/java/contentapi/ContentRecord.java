package contentapi;

import android.content.ClipDescription;
import android.net.Uri;

/** Content that a keyboard commits: its uri, description and link, held as plain values. */
public final class ContentRecord {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public ContentRecord(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
