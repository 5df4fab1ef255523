package com.telbenex.launcher.theme.base.view.share;

import android.content.Intent;
import android.net.Uri;

public class ShareIntentBuilder {
	/**
	 * A send intent with subject and text, and the image at imageUrl when one is given; a package
	 * name limits it to that app, a MIME type replaces the one chosen here.
	 */
	public static Intent build(String packageName, String imageUrl, String subject, String text, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		if (imageUrl != null) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
		}
		intent.setType(mimeType != null ? mimeType : imageUrl != null ? "image/*" : "text/plain");
		if (packageName != null) {
			intent.setPackage(packageName);
		}
		return intent;
	}
}
