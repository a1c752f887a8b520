/*
 * Takes a content item's flags, extras and link URI, and builds the ContentItem.
 */
package viewsupport;

import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentItem. */
public interface ContentBuilder {
    ContentItem build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
