// Stand-in for AMap's MapView: a plain text view that shows what its map was given.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MapView extends TextView {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }
}
