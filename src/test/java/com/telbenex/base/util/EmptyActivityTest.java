/*
 * Checks under Robolectric that EmptyActivity survives create, start and resume through setup
 * without finishing itself straight away.
 */
package com.telbenex.base.util;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {
    @Test
    public void starts() {
        EmptyActivity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }
}
