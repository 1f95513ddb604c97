package com.quamelio.bhabhivideocall;

import android.graphics.drawable.ColorDrawable;

public class PlaceholderProvider {
    /**
     * Every call throws NullPointerException, because throwing null raises it.
     */
    public ColorDrawable getPlaceholder() {
        throw null;
    }
}
