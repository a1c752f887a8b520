package viewsupport;

/** Content received by a view, read through its source. */
public final class ContentItem {
    /**
     * The test casts this back to its concrete type to read the fields.
     */
    public final ContentSource source;

    public ContentItem(ContentSource source) {
        this.source = source;
    }
}
