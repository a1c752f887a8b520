package controllers;

/** One feature of the Pro upgrade, as the upgrade sheet lists it. */
public final class FeatureItem {
    /**
     * A drawable resource id; FeatureAdapter passes it to setImageResource.
     */
    public final int icon;
    public final String title;
    public final String description;

    public FeatureItem(int icon, String title, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}
