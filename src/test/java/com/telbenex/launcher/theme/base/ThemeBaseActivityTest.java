/*
 * Tests the theme detail screen, ThemeMainActivity, by starting it under different launcher
 * install states and checking its action label, dialogs, started intents, preferences and
 * statistics log lines. The helpers keep both the main looper and the screen's background queue
 * drained, so assertions see finished work. start idles after setup, drain waits on TaskExecutor
 * index 6, and packageChanged sends a package broadcast for LauncherInstaller.PACKAGE. Reported
 * events are read back from log lines under StatisticsReporter.TAG. Several tests set or read the
 * activity's package-visible fields, such as applying, timer, serviceBinding and retainEnabled,
 * directly.
 */
package com.telbenex.launcher.theme.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telbenex.launcher.cmbase.utils.TaskExecutor;
import com.telbenex.launcher.theme.base.report.StatisticsReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import launcher.standin.LauncherInstaller;
import launcher.standin.LauncherThemeService;

@RunWith(RobolectricTestRunner.class)
public class ThemeBaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The idle runs work posted during create and resume, so the first assertions see the label as
     * it stands once the launcher state has been checked.
     */
    private ThemeMainActivity start(Intent intent) {
        ThemeMainActivity activity = Robolectric.buildActivity(ThemeMainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's background queue has run what it was given, then idles. */
    private static void drain() throws InterruptedException {
        // The latch task is queued on index 6 behind whatever the screen queued there. The
        // ten-second limit turns a stuck queue into a failed assertion rather than a hung test.
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.execute(6, done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        idle();
    }

    /**
     * Matches by substring over every line logged under the tag, so a check such as click=7 is
     * satisfied by any message that contains that text.
     */
    private static boolean reported(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticsReporter.TAG)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String action(ThemeBaseActivity activity) {
        return ((TextView) activity.findViewById(R.id.theme_detail_action)).getText().toString();
    }

    private Intent nextStarted(ThemeBaseActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The package: URI names the launcher package, so the screen's package receiver re-checks that
     * launcher; the idle delivers the broadcast before the caller reads the label.
     */
    private void packageChanged(String action) {
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + LauncherInstaller.PACKAGE)));
        idle();
    }

    @Test
    public void startShowsTheActionForTheInstallStateAndReportsTheOpen() {
        // With no launcher installed, the label is Install and the open event reports
        // cmlinstalled=0; the first launch also sets pref_launched.
        ThemeMainActivity activity = start(null);
        assertEquals("Install", action(activity));
        assertTrue(reported("beautify_theme_open action=1 inlet=2 cmlinstalled=0"));
        assertTrue(reported("beautify_theme_source source=0"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_launched", false));

        // Removing the app's manifest meta-data shows that, with the launcher at 40000, the Apply
        // label does not depend on meta-data being present.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        LauncherInstaller.install(40000);
        assertEquals("Apply", action(start(null)));
    }

    @Test
    public void installingTheLauncherChangesTheActionAndBindsItsService() {
        ThemeMainActivity activity = start(null);
        // A launcher at 100 gets the Update label and no service binding; once it is reinstalled
        // at 40000 and announced again, the same open screen switches to Apply and binds the
        // service.
        LauncherInstaller.install(100);
        packageChanged(Intent.ACTION_PACKAGE_ADDED);
        assertEquals("Update", action(activity));
        assertNull(activity.serviceBinding);

        LauncherInstaller.install(40000);
        packageChanged(Intent.ACTION_PACKAGE_ADDED);
        assertEquals("Apply", action(activity));
        assertNotNull(activity.serviceBinding);
    }

    @Test
    public void applyAppliesTheThemeAndOpensTheResultScreen() throws Exception {
        LauncherThemeService launcher = LauncherInstaller.install(40000);
        ThemeMainActivity activity = start(null);
        activity.findViewById(R.id.theme_detail_action).performClick();
        // applying is already true right after the click, before the background apply runs; drain
        // lets it finish so the service returned by install records this app as currentTheme.
        assertTrue(activity.applying);
        drain();
        assertEquals(app.getPackageName(), launcher.currentTheme);
        // The result intent carries the launcher package and the app icon resource, and the detail
        // screen finishes once it has started that intent.
        Intent result = nextStarted(activity);
        assertEquals("com.telbenex.launcher.theme.base.result.ThemeResultActivity", result.getComponent().getClassName());
        assertEquals(LauncherInstaller.PACKAGE, result.getStringExtra("intent_theme_service"));
        assertEquals(R.drawable.ic_launcher, result.getIntExtra("intent_theme_icon", -1));
        assertTrue(activity.isFinishing());
        assertTrue(reported("beautify_theme_detail click=2"));
    }

    @Test
    public void aFailingOrSilentServiceLeavesTheScreenUsable() throws Exception {
        LauncherInstaller.install(40000);
        // An empty action is declared unbindable, so a bind whose intent has that action fails;
        // the click must then end with applying false and the screen still open.
        shadowOf(app).declareActionUnbindable("");
        ThemeMainActivity activity = start(null);
        activity.findViewById(R.id.theme_detail_action).performClick();
        drain();
        assertFalse(activity.applying);
        assertFalse(activity.isFinishing());

        // Sets up a pending apply by hand and runs TimeoutTask directly on the test thread in
        // place of waiting for the timer; the idle lets its effect reach the activity before the
        // check.
        activity.applying = true;
        activity.timer = new Timer();
        new TimeoutTask(activity).run();
        idle();
        assertFalse(activity.applying);
    }

    @Test
    public void theInstallGuideOpensTheMarketOrItsFallbacks() {
        ThemeMainActivity activity = start(null);
        // With no launcher, the action opens the install guide instead; the dialog text equals the
        // uninstall wording with its line breaks removed.
        activity.findViewById(R.id.theme_detail_action).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(activity.getString(R.string.laucher_guide_uninstall_word).replace("\n", ""),
                ((TextView) guide.findViewById(R.id.guide_word_content)).getText().toString());
        // The positive button closes the guide, starts an intent for the com.android.vending
        // package and reports both click=7 and click=8.
        guide.findViewById(R.id.guide_dialog_positive).performClick();
        assertFalse(guide.isShowing());
        assertEquals("com.android.vending", nextStarted(activity).getPackage());
        assertTrue(reported("click=7") && reported("click=8"));

        // Once a launcher at 100 is installed, the same action shows the guide with the content
        // wording instead.
        LauncherInstaller.install(100);
        packageChanged(Intent.ACTION_PACKAGE_ADDED);
        activity.findViewById(R.id.theme_detail_action).performClick();
        assertEquals(activity.getString(R.string.laucher_guide_content_word).replace("\n", ""),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.guide_word_content)).getText().toString());

        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so openMarketLink reports click=11; after a package named
        // com.android.vending is added, the same call reports click=12.
        shadowOf(app).checkActivities(true);
        activity.openMarketLink(activity, activity.getMarketUrl(), true);
        assertTrue(reported("click=11"));
        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(market);
        activity.openMarketLink(activity, activity.getMarketUrl(), true);
        assertTrue(reported("click=12"));
    }

    @Test
    public void backAsksWithTheQuitDialogWhoseButtonsLeaveOrStay() {
        ThemeMainActivity activity = start(null);
        // The first Back shows the quit dialog with the quit_retain title; closing it with the
        // close icon keeps the screen, and a second Back starts the home intent and finishes with
        // no dialog click.
        activity.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.quit_retain),
                ((TextView) quit.findViewById(R.id.title_text)).getText().toString());
        quit.findViewById(R.id.dialog_iv_close).performClick();
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(Intent.CATEGORY_HOME, nextStarted(activity).getCategories().iterator().next());
        assertTrue(activity.isFinishing());

        activity = start(null);
        // With retainEnabled off, the title is dialog_text, and pressing Back inside the dialog
        // dismisses it, goes home and reports click=29.
        activity.retainEnabled = false;
        activity.onBackPressed();
        quit = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_text),
                ((TextView) quit.findViewById(R.id.title_text)).getText().toString());
        quit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(quit.isShowing());
        assertTrue(nextStarted(activity).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing() && reported("click=29"));

        // With no launcher, the positive button opens the market and reports click=23; with a
        // launcher at 40000, the negative button goes home and also reports click=29.
        activity = start(null);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals("com.android.vending", nextStarted(activity).getPackage());
        assertTrue(activity.isFinishing() && reported("click=23"));

        LauncherInstaller.install(40000);
        activity = start(null);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(nextStarted(activity).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing() && reported("click=29"));
    }

    @Test
    public void backFromTheLauncherThemeListLeavesAtOnceAndOnlyFromCmlStaysOutOfHome() {
        // Arriving with from_cml_theme alone, Back finishes at once, reports click=3 and starts
        // home; adding from_cml finishes the screen without starting anything.
        ThemeMainActivity activity = start(new Intent().putExtra("from_cml_theme", true));
        activity.onBackPressed();
        assertTrue(activity.isFinishing() && reported("beautify_theme_back_click cminstalled=2 click=3"));
        assertTrue(nextStarted(activity).hasCategory(Intent.CATEGORY_HOME));

        activity = start(new Intent().putExtra("from_cml_theme", true).putExtra("from_cml", true));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void shareStartsAChooserWithTheShareTextAndSubject() {
        ThemeMainActivity activity = start(null);
        activity.findViewById(R.id.theme_detail_share).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_title), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_theme_msg), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theDirectDownloadHandsTheFileToTheInstallerAndTheAdIdIsStoredOnceADay() throws Exception {
        // The loopback server binds a port chosen by the system and serves a 3000-byte body whose
        // last byte is 7. /missing returns the same body with status 404, and downloadFile must
        // report that as a failure despite the body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] apk = new byte[3000];
        apk[2999] = 7;
        server.createContext("/launcher.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        ThemeMainActivity activity = start(null);
        try {
            assertFalse(ThemeBaseActivity.downloadFile("http://localhost:" + server.getAddress().getPort() + "/missing",
                    new File(app.getCacheDir(), "missing.apk")));
            // startLoadTask downloads in the background, so the loop polls for up to about five
            // seconds until the install intent appears.
            activity.startLoadTask("http://localhost:" + server.getAddress().getPort() + "/launcher.apk");
            Intent install = null;
            for (int i = 0; i < 500 && install == null; i++) {
                Thread.sleep(10);
                idle();
                install = nextStarted(activity);
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            // Reading byte 2999 back from the file at the intent's path shows that the whole body
            // was written, not just its start.
            assertEquals(7, Files.readAllBytes(new File(install.getData().getPath()).toPath())[2999]);
        } finally {
            server.stop(0);
        }

        // drain lets the screen's queued work store an id under gaidInfoKey, together with
        // key_gaid_stamp and key_gaid_enable.
        drain();
        String id = PreferenceManager.getDefaultSharedPreferences(app).getString(ThemeBaseActivity.gaidInfoKey, "");
        long stamp = PreferenceManager.getDefaultSharedPreferences(app).getLong("key_gaid_stamp", 0);
        assertFalse(id.isEmpty());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_gaid_enable", false));
        // After the 5 ms sleep, any new stamp would differ from the stored one, so an unchanged
        // key_gaid_stamp after a second start shows the id was not stored again.
        Thread.sleep(5);
        start(null);
        drain();
        assertEquals(stamp, PreferenceManager.getDefaultSharedPreferences(app).getLong("key_gaid_stamp", 0));
    }
}
