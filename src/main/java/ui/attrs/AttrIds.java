/*
 * Groups of attribute ids, one array for each styled widget or theme lookup.
 */
package ui.attrs;

/** Attribute resource ids grouped for styled attribute lookups. */
public abstract class AttrIds {
    /**
     * Each array is in ascending numeric order, as Android styled attribute lookups require.
     * Inserting an id shifts the position of every later one.
     */
    public static final int[] ACTION_BAR_ATTRS = {
            16843173,
            16843551,
            16844359,
            2130903092,
            2130903698
    };

    /**
     * Seven consecutive ids.
     */
    public static final int[] DIVIDER_ATTRS = {
            2130903577,
            2130903578,
            2130903579,
            2130903580,
            2130903581,
            2130903582,
            2130903583
    };

    public static final int[] SEARCH_VIEW_ATTRS = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903575,
            2130903584,
            2130903585,
            2130903586,
            2130904345
    };

    public static final int[] TOOLBAR_ATTRS = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Shares its first id with ACTION_BAR_ATTRS.
     */
    public static final int[] THEME_ATTRS = {
            16843173,
            16844052
    };
}
