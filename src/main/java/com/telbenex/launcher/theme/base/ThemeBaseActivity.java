/*
 * Runs a theme detail screen that checks whether a companion launcher package is installed and
 * lets the user apply, share or fetch the theme, reporting each step through StatisticsReporter.
 * onCreate measures the screen, builds a GL view tree, resolves the install state by querying
 * services, binds the theme service only when the state is CanApply, registers a package
 * add/remove receiver and sends the open reports. Subclasses supply the theme key, name, market
 * URL, views and data through the abstract methods. Screen sides and the current theme key and
 * name live in static fields, so every instance shares them and static getters read them. While
 * applying is true, back presses and clicks are ignored.
 */
package com.telbenex.launcher.theme.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.gl.app.GLActivity;
import com.cmcm.gl.engine.GLEngine;
import com.cmcm.gl.widget.GLFrameLayout;
import com.renrenix.scene.config.ScreenConfig;
import com.support.core.base.res.ResourcesInitializer;
import com.telbenex.base.util.FileUtils;
import com.telbenex.base.util.PackageUtils;
import com.telbenex.base.util.StorageUtils;
import com.telbenex.base.util.StringDecoder;
import com.telbenex.launcher.cmbase.utils.PolicyUtils;
import com.telbenex.launcher.cmbase.utils.TaskExecutor;
import com.telbenex.launcher.theme.base.report.StatisticsReporter;
import com.telbenex.launcher.theme.base.view.GuideDialog;
import com.telbenex.launcher.theme.base.view.QuitDialog;
import com.telbenex.launcher.theme.base.view.ThemeDetail;
import com.telbenex.launcher.theme.base.view.share.ShareIntentBuilder;
import com.telbenex.launcher.theme.base.view.share.ShareLauncher;
import com.telbenex.launcher.theme.service.ThemeServiceBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public abstract class ThemeBaseActivity extends GLActivity implements View.OnClickListener {
	private static final String emptyLabel = "";
	private static final String emptyTitle = "";
	private static final String emptyUri = "";
	private static final String emptyName = "";
	private static final String emptyPath = "";
	private static final String emptyText = "";
	private static final String emptySuffix = "";
	public static final String emptyHost = "";

	private static final String prefLaunched = "pref_launched";
	private static final String shareImageUrlPref = "pref_share_img_url";
	private static final String fromCmlExtra = "from_cml";
	private static final String fromCmlThemeExtra = "from_cml_theme";
	private static final String moveToDefaultExtra = "Theme_moveToDefault";
	public static final String gaidInfoKey = "key_gaid_info";
	static final String gaidStampKey = "key_gaid_stamp";
	static final String gaidEnableKey = "key_gaid_enable";

	private static final String operaPackage = "ibd_apk_opera";
	private static final String samsungPackage = "ibd_apk_samsung";

	private static final int bindFlag = BIND_AUTO_CREATE;
	private static final int defaultMinVersionCode = 32203;
	private static final int modeValue = 2;
	private static final int zeroCount = 0;
	private static final long oneMinuteMillis = 60 * 1000;
	private static final long oneDayMillis = 60 * 60 * 24 * 1000;

	private static final boolean enabled = false;
	private static final String logTag = "ThemeBaseActivity";

	protected GLFrameLayout rootLayout;
	protected ThemeDetail themeDetail;
	private GLFrameLayout containerView;
	private OverlayView overlayView;

	/**
	 * Starts true and is cleared once the quit dialog has been shown, so the next back press
	 * leaves without a dialog.
	 */
	boolean showQuitDialog = true;

	/**
	 * Set by applyTheme; while true, onBackPressed and onClick return at once.
	 */
	boolean applying;
	private String serviceClassName;

	/**
	 * Filled in by getInstallState and empty until then; goToHome, isVersionAtLeast,
	 * openLauncherActivity and bindThemeService all target whatever package the latest scan
	 * stored.
	 */
	String servicePackage = emptyText;

	ThemeServiceBinding serviceBinding;
	ThemeServiceConnection serviceConnection = new ThemeServiceConnection(this);

	private PackageChangeReceiver packageReceiver;

	/**
	 * Resolved lazily by isVideoTheme and kept afterwards, so the resource lookup runs once.
	 */
	private ThemeType themeType = ThemeType.UNKNOWN;
	private List pendingList;
	Timer timer;

	public Uri themeUri;
	private ThemeLoadTask loadTask;
	String pendingText;

	/**
	 * Defaults used until updateScreenSize runs in onCreate.
	 */
	private static int screenShortSide = 480;
	private static int screenLongSide = 800;
	/**
	 * Static and overwritten by each onCreate, so the most recently created screen decides what
	 * the getters return.
	 */
	private static String themeName = null;
	private static String themeKey = null;
	private QuitDialog quitDialog;
	public boolean retainEnabled;

	protected GLEngine glEngine;

	Handler handler = new ThemeHandler(this);

	private boolean fromCml = false;
	private boolean fromCmlTheme = false;

	public static int getScreenShortSide() {
		return screenShortSide;
	}

	public static int getScreenLongSide() {
		return screenLongSide;
	}

	public static String getThemeName() {
		return themeName;
	}

	public static String getThemeKey() {
		return themeKey;
	}

	/**
	 * Joins a resource message with a decoded suffix, builds the share intent with the given image
	 * URL and shows it through ShareLauncher over this activity.
	 */
	void shareTheme(String imageUrl) {
		String text = getString(R.string.share_theme_msg) + StringDecoder.decode(emptyText);
		String subject = getString(R.string.share_title);
		Intent intent = ShareIntentBuilder.build(null, imageUrl, subject,
				text, null);
		new ShareLauncher(this, intent, null).show(this);
	}

	private File getPreviewFile() {
		return new File(StorageUtils.getCacheDir(this), getPackageName() + ".preview.jpg");
	}

	/**
	 * Equal only when FileUtils.compare returns 0; note that the arguments are passed in swapped
	 * order.
	 */
	private boolean isSameUrl(String url1, String url2) {
		return FileUtils.compare(url2, url1) == 0;
	}

	/**
	 * Reads text from a location made of a decoded prefix and this package name, then parses it as
	 * JSON; a null read, bad JSON or a missing image_url key all give null.
	 */
	private String fetchShareImageUrl() {
		String response = FileUtils.readString(StringDecoder.decode(emptyText) + getPackageName());
		if(response != null) {
			try {
				JSONObject object = new JSONObject(response);
				return object.getString("image_url");
			} catch(Exception ignored) {
			}
		}
		return null;
	}

	/**
	 * Adds 0.5 before truncating, so the result rounds to the nearest pixel: 3dp at density 1.5 is
	 * 4.5, plus 0.5 is 5.0, giving 5.
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (dp * metrics.density + 0.5f);
	}

	/**
	 * Looks up the string resource named theme_id by name in the caller's package and appends it
	 * to a decoded prefix.
	 */
	public static String getThemeLink(Context context) {
		int resId = context.getResources().getIdentifier("theme_id", "string", context.getPackageName());
		String themeId = context.getResources().getString(resId);
		return StringDecoder.decode(emptyText) + themeId;
	}

	/**
	 * Does nothing when the screen was opened with the from_cml extra. Otherwise it sends a home
	 * intent restricted to servicePackage with the move-to-default extra, and any launch failure
	 * is swallowed.
	 */
	final void goToHome() {
		if(fromCml) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.putExtra(moveToDefaultExtra, emptyName);
		try {
			intent.setPackage(servicePackage);
			startActivity(intent);
		} catch(Exception ignored) {
		}
	}

	/**
	 * Clears the detail view first so no old preview state stays during apply. The share image is
	 * loaded only when the policy is agreed to or no agreement is needed, and then the apply
	 * starts with the subclass's key.
	 */
	void applyTheme() {
		if (themeDetail != null) {
			themeDetail.clearResources();
			themeDetail.resetState();
		}
		applying = true;
		if(PolicyUtils.isAgreed(this) || !PolicyUtils.needsAgreement(this)) {
			loadShareImage();
		}
		startApplyTheme(resolveThemeKey());
	}

	private void loadShareImage() {
		TaskExecutor.execute(6, new ShareImageTask(this));
	}

	/**
	 * Returns true only when a cached or freshly fetched share URL matches imageUrl. The first
	 * fetched URL is stored with a synchronous commit, so later calls skip the read. On a mismatch
	 * or when no URL is known, the bundled preview is copied to the cache file if it is missing,
	 * and the method returns false.
	 */
	boolean ensureShareImage(String imageUrl) {
		String cachedImageUrl = PreferenceManager.getDefaultSharedPreferences(this).getString(shareImageUrlPref, null);
		if(cachedImageUrl == null) {
			cachedImageUrl = fetchShareImageUrl();
			if(cachedImageUrl != null) {
				PreferenceManager.getDefaultSharedPreferences(this).edit().putString(shareImageUrlPref, cachedImageUrl).commit();
			}
		}

		if (cachedImageUrl == null || !isSameUrl(imageUrl, cachedImageUrl)) {
			File previewFile = getPreviewFile();
			if(!previewFile.exists()) {
				savePreviewImage(previewFile);
			}
			return false;
		}

		return true;
	}

	/**
	 * getIdentifier returns 0 when no launcher_preview1 drawable exists, and then nothing is
	 * written.
	 */
	private void savePreviewImage(File file) {
		int resId = getResources().getIdentifier("launcher_preview1", "drawable", getPackageName());
		if(resId > 0) {
			InputStream is = getResources().openRawResource(resId);
			FileUtils.writeStream(file.getAbsolutePath(), is);
			if(is != null) {
				try {
					is.close();
				} catch(IOException ignored) {
				}
			}
		}
	}

	/**
	 * Short and long sides follow the orientation: a landscape 1920x1080 display gives short 1080
	 * and long 1920. ScreenConfig always gets the raw width and height as reported.
	 */
	public static void updateScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Configuration config = activity.getResources().getConfiguration();
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			screenShortSide = dm.heightPixels;
			screenLongSide = dm.widthPixels;
		} else {
			screenShortSide = dm.widthPixels;
			screenLongSide = dm.heightPixels;

		}
		ScreenConfig.screenWidth = dm.widthPixels;
		ScreenConfig.screenHeight = dm.heightPixels;
	}

	/**
	 * False when servicePackage is not installed or the lookup throws, as well as when the version
	 * is lower.
	 */
	boolean isVersionAtLeast(int minVersionCode) {
		boolean result = false;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(servicePackage, 0);
			if(info.versionCode >= minVersionCode) {
				result = true;
			}
		} catch(Exception ignored) {
		}
		return result;
	}

	/**
	 * Opens an explicit component inside servicePackage with fixed target, page and inlet extras;
	 * if no such activity exists, the failure is ignored.
	 */
	private void openLauncherActivity() {
		Intent intent = new Intent();
		String className = StringDecoder.decode(emptyText);
		intent.setClassName(servicePackage, className);
		intent.putExtra("target", 2);
		intent.putExtra("TARGET_PAGE", 1);
		intent.putExtra("inlet", "22");
		try {
			startActivity(intent);
		} catch(Exception ignored) {
		}
	}

	/**
	 * Returns false only on ActivityNotFoundException; other exceptions from startActivity
	 * propagate to the caller.
	 */
	public static boolean openUrl(Context context, String url) {
		boolean success = true;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch(ActivityNotFoundException e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * First tries a VIEW intent restricted to the store package. On any failure it falls back to
	 * ThemeHelper.openMarketBrowser when the package from PackageUtils.getMarketPackage is
	 * installed, and otherwise starts a ThemeLoadTask on a decoded URI. Click codes are 8 or 6 for
	 * the direct path, 12 for the browser fallback and 11 for the load task. The method returns
	 * false for a null context or url, or when the browser fallback fails.
	 */
	final boolean openMarketLink(Context context, String url, boolean notInstalled) {
		boolean success = true;

		if (context != null && url != null) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage("com.android.vending");

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				context.startActivity(intent);
				StatisticsReporter.report(false, "beautify_theme_detail", "click", notInstalled ? "8" : "6", "inlet", "2", "context", "1");
			} catch(Exception e) {
				if(PackageUtils.isInstalled(this, PackageUtils.getMarketPackage())) {
					success = ThemeHelper.openMarketBrowser(this);
					StatisticsReporter.report(false, "beautify_theme_detail", "click", "12", "inlet", "2", "context", "1");
				} else {
					startLoadTask(StringDecoder.decode(emptyText));
					StatisticsReporter.report(false, "beautify_theme_detail", "click", "11", "inlet", "2", "context", "1");
				}
			}
		} else {
			success = false;
		}

		return success;
	}

	/**
	 * Creates the parent directories when the target does not yet exist. A non-200 status returns
	 * false before any file is opened, and the finally block closes both streams on every path.
	 */
	public static boolean downloadFile(String url, File file) {
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		}
		InputStream is = null;
		FileOutputStream fos = null;
		boolean success = false;
		try {
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = new DefaultHttpClient().execute(httpget);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return false;
			}
			is = response.getEntity().getContent();
			fos = new FileOutputStream(file);
			byte[] buffer = new byte[1028];
			int len;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}

		return success;
	}

	/**
	 * cmlinstalled is reported as 0 for UnInstall, 2 for NeedUpdate and 1 otherwise; the action
	 * value is 2 when the screen was launched before and 1 on the first open.
	 */
	private void reportOpenTheme(InstallState state, boolean launchedBefore) {
		StatisticsReporter.report(false, "beautify_theme_detail", "click", "0", "inlet", "2", "context", "1");
		boolean isPackageInstalled = isPackageInstalled();
		String cmlInstalledValue = state == InstallState.UnInstall ? "0" : state == InstallState.NeedUpdate ? "2" : "1";
		StatisticsReporter.report(true, "beautify_theme_open", "action", launchedBefore ? "2" : "1", "inlet", fromCmlTheme ? "1" : "2", "cmlinstalled", cmlInstalledValue, "lockerinstalled", isPackageInstalled ? "1" : "0", "context", "1", "hdinstalled", "0", "bigtheme", "");
		StatisticsReporter.report(true, "beautify_theme_source", "source", "0");
	}

	/**
	 * True when at least one activity resolves for an intent restricted to the decoded package; a
	 * query exception leaves the result false.
	 */
	private boolean isPackageInstalled() {
		boolean isInstalled = false;
		PackageManager pm = getPackageManager();
		if(pm != null) {
			Intent intent = new Intent();
			intent.setPackage(StringDecoder.decode(emptyText));
			try {
				List<ResolveInfo> apps = pm.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
				isInstalled = apps != null && apps.size() > zeroCount;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return isInstalled;
	}

	private void startBackgroundTask(BackgroundTask task) {
		TaskExecutor.execute(6, new BackgroundTaskRunner(this, task));
	}

	/**
	 * Scans the services that answer a decoded action. A match in the decoded preferred package
	 * wins and stops the loop; otherwise the last non-empty package seen is kept. servicePackage
	 * is never cleared here, so a package found earlier stays when the scan finds none. The
	 * installed version is then compared with the MIN_LAUNCHER_VERCODE meta-data or with 32203:
	 * versionCode 32100 gives NeedUpdate, and 32203 gives CanApply.
	 */
	final InstallState getInstallState() {
		PackageManager pm = getPackageManager();
		if(pm == null) {
			return InstallState.UnInstall;
		}

		String action = StringDecoder.decode(emptyText);
		Intent intent = new Intent(action);
		List<ResolveInfo> services = null;
		try {
			services = getPackageManager().queryIntentServices(intent, PackageManager.GET_SERVICES);
		} catch(Exception e) {
			e.printStackTrace();
		}
		if(services != null) {
			for(ResolveInfo info : services) {
				if(info == null || info.serviceInfo == null) {
					continue;
				}
				String packageName = info.serviceInfo.packageName;
				if(!TextUtils.isEmpty(packageName)) {
					String launcherPackageName = StringDecoder.decode(emptyText);
					if(launcherPackageName.equals(packageName)) {
						servicePackage = launcherPackageName;
						serviceClassName = StringDecoder.decode(emptyText);
						break;
					} else {
						servicePackage = packageName;
						serviceClassName = info.serviceInfo.name;
					}
				}
			}
		}

		if(!TextUtils.isEmpty(servicePackage)) {
			PackageInfo info = null;
			try {
				info = pm.getPackageInfo(servicePackage, 0);
			} catch(Exception ignored) {
			}
			if(info != null) {
				int minVersionCode = defaultMinVersionCode;
				try {
					ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
					if(appInfo.metaData != null && appInfo.metaData.containsKey("MIN_LAUNCHER_VERCODE")) {
						minVersionCode = appInfo.metaData.getInt("MIN_LAUNCHER_VERCODE");
					}
				} catch(PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				if(info.versionCode < minVersionCode) {
					return InstallState.NeedUpdate;
				}
				return InstallState.CanApply;
			}
		}
		return InstallState.UnInstall;
	}

	/**
	 * Binds explicitly to the scanned package and class with BIND_AUTO_CREATE. It uses the
	 * application context so that the unbind in onDestroy goes through the same context.
	 */
	boolean bindThemeService() {
		Intent intent = new Intent(StringDecoder.decode(emptyText));
		intent.setClassName(servicePackage, serviceClassName);
		return getApplicationContext().bindService(intent, serviceConnection, bindFlag);
	}

	public boolean isThemeInstalled() {
		return getInstallState() != InstallState.UnInstall;
	}


	/**
	 * Starts a refresh when no info is cached or the stamp is more than one day away in either
	 * direction; the abs call also catches a clock moved backwards. The default stamp of 0 always
	 * triggers a refresh.
	 */
	private void refreshGaidInfo() {
		String info = PreferenceManager.getDefaultSharedPreferences(this).getString(gaidInfoKey, emptyText);
		long stamp = PreferenceManager.getDefaultSharedPreferences(this).getLong(gaidStampKey, 0);
		if(Math.abs(System.currentTimeMillis() - stamp) > oneDayMillis || TextUtils.isEmpty(info)) {
			startBackgroundTask(new GaidRefreshTask(this));
		}
	}

	protected abstract boolean hasPreview();

	public boolean isOverlayShown() {
		return overlayView != null;
	}

	final void reportBackClick(String cmlInstalled, String source) {
		StatisticsReporter.report(false, "beautify_theme_back_click", "cminstalled", cmlInstalled, "click", source);
	}

	/**
	 * Checks run in order: an apply in progress ignores the press, an overlay is removed, a
	 * disabled quit dialog or a from_cml_theme launch reports source 3 and leaves, and otherwise
	 * the dialog is shown once.
	 */
	@Override
	public void onBackPressed() {
		if (applying) return;
		if (overlayView != null) {
			removeOverlayView();
			return;
		}
		if (!showQuitDialog || fromCmlTheme) {
			reportBackClick(isThemeInstalled() ? "1" : "2", "3");
			goToHome();
			finish();
			return;
		}
		reportBackClick(isThemeInstalled() ? "1" : "2", "1");

		InstallState state = getInstallState();
		// True only when no companion package was found. Together with retainEnabled, it switches
		// the dialog to the retain text and action 22.
		boolean canBackToAd = state == InstallState.UnInstall;

		Drawable d = getResources().getDrawable(R.drawable.theme_quit_dialog_img);
		quitDialog = new QuitDialog(this);
		quitDialog.setContentView(R.layout.custom_alert_dialog);

		TextView btnTxt = (TextView) quitDialog.findViewById(R.id.title_text);
		Button btn = (Button) quitDialog.findViewById(R.id.btn_positive);

		ImageView closeImageView = (ImageView) quitDialog.findViewById(R.id.dialog_iv_close);
		closeImageView.setOnClickListener(this);
		String dialogAction;
		if(btnTxt != null && btn != null) {
			if(retainEnabled && canBackToAd) {
				btnTxt.setText(R.string.quit_retain);
				dialogAction = "22";
			} else {
				btnTxt.setText(R.string.dialog_text);
				dialogAction = "27";
			}
		} else {
			dialogAction = "27";
		}
		quitDialog.setCanceledOnTouchOutside(false);
		quitDialog.findViewById(R.id.btn_negative).setOnClickListener(this);
		quitDialog.findViewById(R.id.btn_positive).setOnClickListener(this);
		quitDialog.findViewById(R.id.dialog_iv_close).setOnClickListener(this);
		quitDialog.setOnKeyListener(new QuitKeyListener(this, retainEnabled && canBackToAd));

		// The dialog is 90% of the screen width, and the header keeps the picture's aspect ratio:
		// a 600x300 image on a 1080 px wide screen gives 972 by 486.
		final int picW = d.getIntrinsicWidth();
		final int picH = d.getIntrinsicHeight();
		final int dialogW = (int) (0.9f * getResources().getDisplayMetrics().widthPixels);
		int dialogH = picH * dialogW / picW;
		View content = quitDialog.findViewById(R.id.dialog_content);
		ViewGroup.LayoutParams contentP = content.getLayoutParams();
		contentP.width = dialogW;
		content.setLayoutParams(contentP);

		View header = quitDialog.findViewById(R.id.header_layout);
		ViewGroup.LayoutParams headerP = header.getLayoutParams();
		headerP.width = dialogW;
		headerP.height = dialogH;

		header.setLayoutParams(headerP);
		quitDialog.show();

		StatisticsReporter.report(false, "beautify_theme_detail", "click", dialogAction, "inlet", "2", "context", "1");
		showQuitDialog = false;
	}

	/**
	 * The negative button reports 24 or 29, then leaves to home and finishes. The positive button
	 * opens the market when retain applies, the launcher page when the package is installed, or a
	 * link otherwise, and then finishes. The close icon only dismisses the dialog, so the activity
	 * stays open.
	 */
	@Override
	public void onClick(View v) {
		if (applying) return;
		if(v.getId() == R.id.btn_negative) {
			InstallState state = getInstallState();
			boolean canBackToAd = state == InstallState.UnInstall;
			StatisticsReporter.report(false, "beautify_theme_detail", "click", retainEnabled && canBackToAd ? "24" : "29", "inlet", "2", "context", "1");
			dismissQuitDialog();
			goToHome();
			finish();
		}else if(v.getId() == R.id.btn_positive){
			InstallState state = getInstallState();
			boolean canBackToAd = state == InstallState.UnInstall;
			if(retainEnabled && canBackToAd) {
				openMarketLink(this, getMarketUrl(), canBackToAd);
				StatisticsReporter.report(false, "beautify_theme_detail", "click", "23", "inlet", "2", "context", "1");
			} else if(state == InstallState.CanApply || state == InstallState.NeedUpdate) {
				openLauncherActivity();
				StatisticsReporter.report(false, "beautify_theme_detail", "click", "28", "inlet", "2", "context", "1");
			} else {
				openLink();
				StatisticsReporter.report(false, "beautify_theme_detail", "click", "28", "inlet", "2", "context", "1");
			}
			dismissQuitDialog();
			finish();
		} else if (v.getId() == R.id.dialog_iv_close) {
			dismissQuitDialog();
			InstallState state = getInstallState();
			boolean canBackToAd = state == InstallState.UnInstall;
			StatisticsReporter.report(false, "beautify_theme_detail", "click", retainEnabled && canBackToAd ? "25" : "30", "inlet", "2", "context", "1");
		}
	}

	/**
	 * Setting the field to null is what makes isOverlayShown false and lets the next back press
	 * reach the quit logic.
	 */
	private void removeOverlayView() {
		containerView.removeView(overlayView);
		overlayView = null;
	}

	/**
	 * Dismiss errors are swallowed so that callers can still call finish afterwards.
	 */
	private void dismissQuitDialog() {
		if (quitDialog != null && quitDialog.isShowing()) {
			try {
				quitDialog.dismiss();
			} catch(Exception ignored) {

			}
		}
	}

	/**
	 * The layout-in-screen and no-limits flags are added in both modes; turning full screen off
	 * adds force-not-fullscreen but does not clear FLAG_FULLSCREEN.
	 */
	public void setFullScreen(boolean fullScreen) {
		if(fullScreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}


	/**
	 * ResourcesInitializer runs before any resource use. The install state is read before the
	 * views exist so the detail view and the bind decision share one result.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourcesInitializer.init(this.getResources());
		updateScreenSize(this);
		glEngine = GLEngine.create(getApplicationContext(), false);

		themeKey = resolveThemeKey();
		themeName = resolveThemeName();
		Intent intent = getIntent();
		fromCml = intent.getBooleanExtra(fromCmlExtra, false);
		fromCmlTheme = intent.getBooleanExtra(fromCmlThemeExtra, false);

		InstallState state = getInstallState();
		setFullScreen(true);

		prepareData();

		rootLayout = (GLFrameLayout) com.cmcm.gl.view.LayoutInflater.from(this).inflate(R.layout.theme_main_activity, null);
		glEngine.attach(rootLayout);
		setContentView(glEngine.getContentView());

		themeDetail = (ThemeDetail) rootLayout.findViewById(R.id.theme_detail);
		containerView = (GLFrameLayout) rootLayout.findViewById(R.id.container);
		initViews();
		themeDetail.setPreviewEnabled(true);
		themeDetail.setListener(new ThemeDetailListener(this));
		themeDetail.setInstallState(state);
		themeDetail.setBackground(getBlurWallpaper());
		if(state == InstallState.CanApply) {
			bindThemeService();
		}

		// register package change receiver
		packageReceiver = new PackageChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);

		// The flag is read before it is written, so the first open reports action 1 and every
		// later open reports 2.
		boolean launched = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(prefLaunched, false);
		if(!launched) {
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(prefLaunched, true).apply();
		}

		reportOpenTheme(state, launched);

		refreshGaidInfo();
	}

	protected abstract void initViews();

	protected abstract int getLayoutResId();

	public boolean isFromCmlTheme() {
		return fromCmlTheme;
	}

	/**
	 * Unbinds only once serviceBinding has been set. The detail view's resources are cleared
	 * before the receiver is removed and the view is released.
	 */
	@Override
	protected void onDestroy() {
		if (serviceBinding != null) {
			getApplicationContext().unbindService(serviceConnection);
		}
		if (themeDetail != null) {
			themeDetail.clearResources();
		}
		if(packageReceiver != null) {
			unregisterReceiver(packageReceiver);
		}
		if(themeDetail != null) {
			themeDetail.release();
		}
		super.onDestroy();
	}

	protected abstract Drawable getBackgroundDrawable();

	@Override
	protected void onPause() {
		super.onPause();
		if(themeDetail != null) {
			themeDetail.pause();
		}
	}

	/**
	 * The detail view resumes before super.onResume, while in onPause it pauses after
	 * super.onPause.
	 */
	@Override
	protected void onResume() {
		if(themeDetail != null) {
			themeDetail.resume();
		}
		super.onResume();
	}

	/**
	 * Returns null when the package has no blur_wallpaper drawable.
	 */
	public Drawable getBlurWallpaper() {
		int resId = getResources().getIdentifier("blur_wallpaper", "drawable", getPackageName());
		return resId == 0 ? null :  getResources().getDrawable(resId);
	}

	protected abstract void prepareData();

	/**
	 * Asks any previous task to cancel before replacing it, then runs the new one on a fresh
	 * thread.
	 */
	public void startLoadTask(String uri) {
		if(loadTask != null) {
			loadTask.cancel();
		}
		loadTask = new ThemeLoadTask(this, uri);
		new Thread(loadTask).start();
	}
	void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel();
		}
	}
	/**
	 * Runs ThemeInfoTask with a callback and, in parallel, schedules TimeoutTask one minute later
	 * on a new Timer kept in the timer field.
	 */
	private void startApplyTheme(String themeKey) {
		StatisticsReporter.report(false, "beautify_theme_detail", "click", "2", "inlet", "2", "context", "1");
		ThemeInfoCallback callback = new ThemeInfoCallback(this);
		new ThemeInfoTask(this, themeKey, callback).execute();
		timer = new Timer();
		timer.schedule(new TimeoutTask(this), oneMinuteMillis);
	}

	/**
	 * Line breaks are stripped from the guide text. Any error while building the content view is
	 * swallowed, and the dialog is still shown.
	 */
	void showInstallGuide(boolean notInstalled) {
		StatisticsReporter.report(false, "beautify_theme_detail", "click", notInstalled ? "7" : "5", "inlet", "2", "context", "1");
		GuideDialog guideDialog = new GuideDialog(this);
		InstallGuideClickListener listener = new InstallGuideClickListener(this, notInstalled, guideDialog);
		try {
			View view = LayoutInflater.from(this).inflate(R.layout.launcher_guide_install_layout, null);
			((TextView) view.findViewById(R.id.guide_word_title)).getPaint().setFakeBoldText(true);
			String content = getString(notInstalled ? R.string.laucher_guide_uninstall_word : R.string.laucher_guide_content_word);
			try {
				content = Pattern.compile("\n").matcher(content).replaceAll("");
			} catch(Exception ignored) {
			}
			((TextView) view.findViewById(R.id.guide_word_content)).setText(content);
			guideDialog.setContent(view, notInstalled ? R.string.launcher_guide_install : R.string.theme_detail_btn_update, -1, listener, null);
		} catch(Throwable ignored) {
		}
		guideDialog.show();
	}

	protected abstract String resolveThemeName();
	protected abstract String resolveThemeKey();
	protected abstract String getMarketUrl();
	protected abstract List getThemeList();

	private void openLink() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		String url = StringDecoder.decode(emptyText);
		intent.setData(Uri.parse(url));
		try {
			startActivity(intent);
		} catch(Exception ignored) {
		}
	}

	/**
	 * A raw resource named video marks a video theme; without it the type becomes UNITY_3D, and
	 * the result is cached after the first call.
	 */
	public boolean isVideoTheme() {
		if(themeType == ThemeType.UNKNOWN) {
			int resId = getResources().getIdentifier("video", "raw", getPackageName());
			if(resId > 0) {
				themeType = ThemeType.VIDEO;
			} else {
				themeType =  ThemeType.UNITY_3D;
			}
		}
		return themeType == ThemeType.VIDEO;
	}
}
