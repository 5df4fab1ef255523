package com.telbenex.launcher.theme.base;

import android.graphics.drawable.Drawable;

import com.telbenex.base.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's launch screen: the theme detail screen for the theme packaged in this app.
 */
public class ThemeMainActivity extends ThemeBaseActivity {
	private static final String emptyUrl = "";

	@Override
	protected void prepareData() {
		retainEnabled = true;
	}

	@Override
	protected void initViews() {
		// The base finds and sets up every view of this screen.
	}

	@Override
	protected String resolveThemeKey() {
		return getPackageName();
	}

	@Override
	protected String resolveThemeName() {
		return getString(R.string.app_name);
	}

	@Override
	protected String getMarketUrl() {
		return StringDecoder.decode(emptyUrl);
	}

	@Override
	protected boolean hasPreview() {
		return getResources().getIdentifier("launcher_preview1", "drawable", getPackageName()) > 0;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.theme_main_activity;
	}

	@Override
	protected Drawable getBackgroundDrawable() {
		return getBlurWallpaper();
	}

	@Override
	protected List getThemeList() {
		return new ArrayList();
	}
}
