package com.quamelio.bhabhivideocall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class PlaceholderProvider {
    /**
     * Returns a plain light grey drawable that stands in while an image loads.
     */
    public ColorDrawable getPlaceholder() {
        return new ColorDrawable(Color.LTGRAY);
    }
}
