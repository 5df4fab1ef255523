/*
 * An Activity whose onCreate only calls the superclass, setting no content view or other state.
 */
package com.telbenex.base.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



}
