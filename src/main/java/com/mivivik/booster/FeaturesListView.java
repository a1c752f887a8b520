package com.mivivik.booster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of Pro features in the upgrade sheet. */
public class FeaturesListView extends ListView {
    public FeaturesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
