/*
 * Shows the privacy policy from a fixed layout; it keeps no state and reads no extras.
 */
package com.telbenex.launcher.theme.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * The privacy policy page.
 */
public class PrivacyPolicyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy_activity);
	}
}
