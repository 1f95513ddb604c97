/*
 * Checks under Robolectric that a new PlaceholderProvider's placeholder reports the plain color
 * Color.LTGRAY, with no other setup needed.
 */
package com.quamelio.bhabhivideocall;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderProviderTest {

    @Test
    public void givesAPlainPlaceholderDrawable() {
        assertEquals(Color.LTGRAY, new PlaceholderProvider().getPlaceholder().getColor());
    }
}
