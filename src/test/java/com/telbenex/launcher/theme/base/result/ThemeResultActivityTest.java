/*
 * Tests the result screen, ThemeResultActivity, against StandInThemeServer through the ResultCache
 * queue, with every theme list response cut to a chosen page size. The @Before method rebuilds the
 * queue around a Network that forwards to the server and sends any URL containing tlist? through
 * page. page takes the next size from pageSizes and counts the request in listRequests; a null
 * size fails that request. open starts the screen and waits until it has rows or a retry view,
 * await polls the looper for about ten seconds, and layout sizes the list so its rows exist to
 * inspect.
 */
package com.telbenex.launcher.theme.base.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telbenex.launcher.theme.base.PrivacyPolicyActivity;
import com.telbenex.launcher.theme.base.R;
import com.telbenex.launcher.theme.base.report.StatisticsReporter;
import com.telbenex.launcher.theme.base.result.cache.ResultCache;
import com.telbenex.launcher.theme.base.view.ResultDialog;
import com.telbenex.launcher.theme.server.StandInThemeServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

import launcher.standin.LauncherInstaller;

@RunWith(RobolectricTestRunner.class)
public class ThemeResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInThemeServer server = new StandInThemeServer();
    /** Theme list pages are cut to these sizes, one per request; null fails the request. */
    private final LinkedList<Integer> pageSizes = new LinkedList<>(Arrays.asList(7, 5));
    /**
     * The count includes failed list requests, so a test can tell whether a call to onLoadMore
     * reached the network at all.
     */
    private int listRequests;

    @Before
    public void handTheServerToTheCache() {
        ResultCache cache = ResultCache.getInstance();
        cache.getRequestQueue().stop();
        // Drops results the singleton kept from an earlier test, so they cannot fill the list
        // before any page is served.
        cache.cachedResults().clear();
        cache.initRequestQueueWithCache(app, new Network() {
            @Override
            public NetworkResponse performRequest(Request<?> request) throws VolleyError {
                NetworkResponse response = server.performRequest(request);
                // Only list requests are cut to a page; every other URL gets the server's response
                // unchanged.
                return request.getUrl().contains("tlist?") ? page(response) : response;
            }
        });
        // Clears the new queue's cache, so every list request reaches the Network above and uses
        // up one page size.
        cache.getRequestQueue().getCache().clear();
    }

    /**
     * Synchronized because Volley can call performRequest from several dispatcher threads, and the
     * poll and the count must advance together. With sizes 7 then 5, the first list request keeps
     * the first 7 themes the server returned and the second keeps the first 5; a third finds the
     * list empty and throws NoConnectionError. A size larger than the server's array makes
     * themes.get throw, which surfaces as a VolleyError.
     */
    private synchronized NetworkResponse page(NetworkResponse response) throws VolleyError {
        listRequests++;
        Integer size = pageSizes.poll();
        if (size == null) {
            throw new NoConnectionError();
        }
        try {
            JSONArray themes = new JSONObject(new String(response.data, "UTF-8")).getJSONArray("themes");
            JSONArray page = new JSONArray();
            for (int i = 0; i < size; i++) {
                page.put(themes.get(i));
            }
            // The body is rebuilt to hold only the themes array, so any other fields in the
            // server's JSON are dropped; the headers are kept.
            return new NetworkResponse(200, ("{\"themes\":" + page + "}").getBytes("UTF-8"), response.headers, false);
        } catch (Exception e) {
            throw new VolleyError(e);
        }
    }

    /**
     * After 1000 passes of 10 ms each, the final assertTrue fails the test instead of letting it
     * hang.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * launcher may be null for a screen opened without a launcher package. The wait ends on either
     * rows or the retry view, so a test that expects a failed load still gets the activity back.
     */
    private ThemeResultActivity open(String launcher) throws InterruptedException {
        Intent intent = new Intent(app, ThemeResultActivity.class).putExtra(ThemeResultActivity.EXTRA_THEME_SERVICE, launcher)
                .putExtra(ThemeResultActivity.EXTRA_THEME_ICON, R.drawable.ic_launcher);
        ThemeResultActivity activity = Robolectric.buildActivity(ThemeResultActivity.class, intent).setup().get();
        await(() -> activity.adapter.getItemCount() > 0 || activity.findViewById(R.id.theme_result_retry_view) != null);
        return activity;
    }

    /** Lays the list out on a tall screen: all its rows show, so the end of the list is reached. */
    private static RecyclerView layout(ThemeResultActivity activity) {
        RecyclerView list = activity.findViewById(R.id.theme_result_recycle_view);
        // Exact specs fix the size whatever the window is; measure and then layout must both run
        // before getChildAt returns rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * row is a child index among the laid-out rows and cell 0, 1 or 2 picks the first, second or
     * third slot; a slot that is not VISIBLE yields null. Each call lays the list out again, so
     * rows added since the last call are included.
     */
    private static String cell(ThemeResultActivity activity, int row, int cell) {
        View view = layout(activity).getChildAt(row)
                .findViewById(new int[] {R.id.theme_row_first, R.id.theme_row_second, R.id.theme_row_third}[cell]);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view.findViewById(R.id.theme_item_name)).getText().toString() : null;
    }

    private static boolean reported(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticsReporter.TAG)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sevenThemesShowInRowsOfThreeAndReachingTheEndLoadsThePageThatTopsUpTheLastRow() throws Exception {
        // The first page of 7 fills rows 0 and 1 and puts one theme in row 2. Reaching the end
        // loads a page of 5 that completes row 2 and fills row 3: 12 themes in 4 rows.
        ThemeResultActivity activity = open(null);
        layout(activity);
        await(() -> activity.adapter.getItemCount() == 4);
        assertTrue(reported("beautify_theme_showresult showresult=1"));
        assertEquals("Aurora", cell(activity, 0, 0));
        assertEquals("Fjord", cell(activity, 1, 2));
        ImageView cover = (ImageView) layout(activity).getChildAt(0).findViewById(R.id.theme_item_cover);
        await(() -> cover.getDrawable() != null);
        assertEquals(new ArrayList<>(Arrays.asList("Glacier", "Harbor", "Iris", "Jade", "Kelp", "Lagoon")),
                new ArrayList<>(Arrays.asList(cell(activity, 2, 0), cell(activity, 2, 1), cell(activity, 2, 2),
                        cell(activity, 3, 0), cell(activity, 3, 1), cell(activity, 3, 2))));
        // Positions are row times ten plus slot, both counted from one, so the twelfth theme, in
        // row 4 slot 3, gives 43.
        assertEquals(43, activity.adapter.getCurrentPosition());

        // pageSizes is now empty, so the single request these two back-to-back onLoadMore calls
        // make fails; the count shows the second call reached no network.
        await(() -> !activity.loading);
        int requests = listRequests;
        activity.onLoadMore();
        activity.onLoadMore();
        await(() -> !activity.loading);
        assertEquals(requests + 1, listRequests);
    }

    @Test
    public void populateRowsNumbersPositionsEmptiesOnAnEmptyReloadAndStartsARowForOneItem() throws Exception {
        ThemeResultActivity activity = open(null);
        List<ThemeItem> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            items.add(new ThemeItem("" + i, "t" + i, null, null, "p" + i));
        }
        // Following the row-times-ten rule, the seven items number 11, 12, 13, 21, 22, 23 and 31.
        // The appended eighth item gets 41, not 32, because it starts a new row, leaving 4 rows.
        assertTrue(activity.populateRows(new ArrayList<>(items.subList(0, 7)), false));
        int[] positions = {11, 12, 13, 21, 22, 23, 31};
        for (int i = 0; i < 7; i++) {
            assertEquals(positions[i], items.get(i).getPosition());
        }
        assertTrue(activity.appendItems(new ArrayList<>(items.subList(7, 8))));
        assertEquals(41, items.get(7).getPosition());
        assertEquals(4, activity.adapter.getItemCount());

        // Reloading with an empty list returns false, empties the adapter, shows the retry view
        // and reports showresult=0.
        assertFalse(activity.populateRows(new ArrayList<>(), false));
        assertEquals(0, activity.adapter.getItemCount());
        assertTrue(activity.findViewById(R.id.theme_result_retry_view).isShown());
        assertTrue(reported("showresult=0"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsAgain() throws Exception {
        // A null at the head of pageSizes fails the first list request, so the screen opens on the
        // retry view. The click hides the view, and the next request is served a page of 7.
        pageSizes.addFirst(null);
        ThemeResultActivity activity = open(null);
        View retry = activity.findViewById(R.id.theme_result_retry_view);
        assertTrue(retry.isShown());
        retry.performClick();
        assertFalse(retry.isShown());
        await(() -> activity.adapter.getItemCount() >= 3);
    }

    @Test
    public void theFirstDragHidesTheAppliedBannerOnce() throws Exception {
        ThemeResultActivity activity = open(null);
        ThemeResultRecycleView list = activity.findViewById(R.id.theme_result_recycle_view);
        View banner = activity.findViewById(R.id.theme_result_applied_success_layout);
        // The first drag hides the applied banner; once the banner is shown again, a second drag
        // leaves it visible, so the hiding happens only once per screen.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(View.GONE, banner.getVisibility());
        banner.setVisibility(View.VISIBLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void closeAndBackReportAndFinishAndGoHomeToARecentLauncher() throws Exception {
        // With the launcher at 10800, the close view sends home to that launcher package. The
        // report carries showline=43, which needs all four rows laid out, hence layout both before
        // and after the wait.
        LauncherInstaller.install(10800);
        ThemeResultActivity activity = open(LauncherInstaller.PACKAGE);
        layout(activity);
        await(() -> activity.adapter.getItemCount() == 4);
        layout(activity);
        activity.findViewById(R.id.theme_result_close_view).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(LauncherInstaller.PACKAGE, home.getPackage());
        assertTrue(activity.isFinishing());
        assertTrue(reported("beautify_theme_result click=4") && reported("showline=43"));

        // With the launcher at 10799, Back finishes the screen and reports click=5 without
        // starting anything.
        LauncherInstaller.install(10799);
        ThemeResultActivity second = open(LauncherInstaller.PACKAGE);
        second.onBackPressed();
        assertEquals(null, shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing() && reported("beautify_theme_result click=5"));
    }

    @Test
    public void inTheEuThePolicyEntryAsksForConsentFirstThenOpensThePolicy() throws Exception {
        // German locale qualifiers make the EU policy entry visible. The first tap shows a
        // ResultDialog with the app name and icon, and after Agree a second tap opens
        // PrivacyPolicyActivity directly.
        RuntimeEnvironment.setQualifiers("de-rDE");
        ThemeResultActivity activity = open(null);
        View policy = activity.findViewById(R.id.theme_result_europe_policy_view);
        assertEquals(View.VISIBLE, policy.getVisibility());
        policy.performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof ResultDialog && consent.isShowing());
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) consent.findViewById(R.id.result_dialog_name)).getText().toString());
        ImageView icon = consent.findViewById(R.id.result_dialog_icon);
        assertTrue(icon.getVisibility() == View.VISIBLE && icon.getDrawable() != null);
        consent.findViewById(R.id.result_dialog_agree).performClick();
        assertFalse(consent.isShowing());
        policy.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenOffRecommendsAnUninstalledThemeWhoseButtonsOpenItOrClose() throws Exception {
        // Each screen-off broadcast shows ThemeRecommendDialog for currentItem, the theme with id
        // 1, and the static dialogShowing follows the dialog's state. In each pass one control is
        // clicked: download and cover report isclick 2 and 3 and open that theme's market page
        // with the popups referrer, while cancel reports isclick 1 and starts nothing.
        ThemeResultActivity activity = open(null);
        await(() -> activity.currentItem != null);
        assertEquals("1", activity.currentItem.getId());
        String[] controls = {R.id.download + "", R.id.cover + "", R.id.cancel + ""};
        String[] clicks = {"2", "3", "1"};
        for (int i = 0; i < 3; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ThemeRecommendDialog && dialog.isShowing());
            assertTrue(ThemeRecommendDialog.dialogShowing);
            ImageView cover = dialog.findViewById(R.id.cover);
            await(() -> cover.getDrawable() != null);
            dialog.findViewById(Integer.parseInt(controls[i])).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertFalse(ThemeRecommendDialog.dialogShowing);
            assertTrue(reported("beautify_themeapk_result_popups status=1 isshow=1 isclick=" + clicks[i]));
            Intent view = shadowOf(activity).getNextStartedActivity();
            if (i < 2) {
                assertEquals("market://details?id=com.telbenex.launcher.theme.aurora"
                        + "&referrer=cml_themelist_themeapk_result_popups", view.getDataString());
            } else {
                assertEquals(null, view);
            }
        }
    }
}
