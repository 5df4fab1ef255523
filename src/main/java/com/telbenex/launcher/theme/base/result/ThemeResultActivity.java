/*
 * Shows theme items in a vertical list whose rows hold up to three items each, filled from the
 * result cache and extended a page at a time. onCreate reads intent extras, starts cache loads
 * through loader callbacks and wires the list. It also registers a receiver for screen-off and
 * close-system-dialog broadcasts, which onDestroy unregisters. Results come back through
 * appendItems or populateRows, which number the items and rebuild the adapter rows. An empty first
 * result shows an error view with a retry button, and close or back may bring up the home screen
 * of the package named in the intent.
 */
package com.telbenex.launcher.theme.base.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.telbenex.launcher.cmbase.utils.ActivityHelper;
import com.telbenex.launcher.cmbase.utils.PolicyUtils;
import com.telbenex.launcher.theme.base.R;
import com.telbenex.launcher.theme.base.PrivacyPolicyActivity;
import com.telbenex.launcher.theme.base.report.StatisticsReporter;
import com.telbenex.launcher.theme.base.result.cache.LoadType;
import com.telbenex.launcher.theme.base.result.cache.ResultCache;
import com.telbenex.launcher.theme.base.view.ResultDialog;
import com.telbenex.launcher.theme.core.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class ThemeResultActivity extends Activity implements View.OnClickListener,
        LoadMoreListener {

    public static final String EXTRA_THEME_ICON = "intent_theme_icon";
    public static final String EXTRA_THEME_SERVICE = "intent_theme_service";

    ThemeItem currentItem;
    ThemeResultAdapter adapter;
    private ThemeResultRecycleView recycleView;
    private ImageView closeView;
    private ImageView europePolicyView;
    private ImageView retryView;
    private ResultDialog resultDialog;
    private View appliedSuccessLayout;

    /**
     * Raw list of ThemeRow objects handed to the adapter; populateRows clears it on a fresh load
     * and extends it on an append.
     */
    private List rows = new ArrayList();
    /**
     * Set by loadMoreData; while it is true, further load-more requests are ignored.
     */
    protected boolean loading = false;
    /**
     * Counts the rows built so far, not the items, and supplies the tens digit of each new item's
     * position (see populateRows).
     */
    protected int itemCount = 0;
    private ViewStub errorViewStub;
    private ResultLoader loader;
    private ResultLoader loadMoreLoader;
    // Kept here because the data layer holds its callbacks only weakly.
    private CacheLoadCallback cacheLoadCallback;
    /**
     * Stays -1 when the intent has no icon extra.
     */
    private int themeIcon = -1;
    private String serviceName;
    private SharedPreferences preferences;
    private ScreenReceiver screenReceiver;

    private void unregisterScreenReceiver(Context context) {
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
        }
    }

    static void reportPopupStats(String status, String isShow, String isClick) {
        StatisticsReporter.report(false, "beautify_themeapk_result_popups", "status", status,
                "isshow", isShow, "isclick", isClick);
    }

    /**
     * A null or empty page leaves the rows untouched and returns false; any other page is merged
     * into the existing rows.
     */
    boolean appendItems(List items) {
        if (items == null || items.size() == 0) {
            return false;
        }

        return populateRows(items, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed already finishes the activity; the home launch, the reports and the
        // explicit finish still run after it.
        launchHomeIfRecent();
        ResultTracker.reportClick("5");
        ResultTracker.reportPosition("" + adapter.getCurrentPosition());
        finish();
    }

    private void launchHomeIfRecent() {
        // Home is launched only when the service package's version code is at least 10800. Below
        // that, or when the package can't be read, closing just finishes.
        if (isVersionAtLeast(10800)) {
            launchHome();
        }
    }

    private void initData() {
        ActivityHelper.setTranslucentStatus(this);
        // The hot list loads from the cache into loader, which is kept so that retry can reuse it
        // with a refresh type.
        loader = new ResultLoader(this, LoadType.LoadCache);
        ResultCache.getInstance().loadData("DATA_HOT", loader, LoadType.LoadCache, null);
        cacheLoadCallback = new CacheLoadCallback(this, LoadType.LoadCache);
        // A second cache request, with an empty key, uses its own callback, which is stored in the
        // field above.
        ResultCache.getInstance().loadData("", cacheLoadCallback, LoadType.LoadCache, null);
        preferences = getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE);
        // serviceName is read here because closing uses it to find and check the home package.
        themeIcon = getIntent().getIntExtra(EXTRA_THEME_ICON, -1);
        serviceName = getIntent().getStringExtra(EXTRA_THEME_SERVICE);
    }

    private void hideAppliedLayout() {
        if (appliedSuccessLayout != null) {
            appliedSuccessLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        appliedSuccessLayout = findViewById(R.id.theme_result_applied_success_layout);
        recycleView = (ThemeResultRecycleView) findViewById(R.id.theme_result_recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setManager(manager);

        adapter = new ThemeResultAdapter(this);
        recycleView.setMineAdapter(adapter);
        recycleView.setLoadMoreListener(this);

        europePolicyView = (ImageView) findViewById(R.id.theme_result_europe_policy_view);
        europePolicyView.setOnClickListener(this);

        closeView = (ImageView) findViewById(R.id.theme_result_close_view);
        closeView.setOnClickListener(this);

        // The policy dialog is built only in EU countries; elsewhere resultDialog stays null and
        // the policy view keeps its layout visibility.
        if (PolicyUtils.isEuropeUnionCountry(this)) {
            europePolicyView.setVisibility(View.VISIBLE);
            showResultDialog();
        }
    }

    /**
     * 所有展示出来的itemList中如果不包含当前安装的主题，则推荐此主题
     **/
    ThemeItem findUninstalledItem(List itemList) {
        // Returns the first item in list order whose package name matches no installed package.
        // Returns null when every item is installed or the list is empty; each item is compared
        // against the full package list.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        boolean hasInstalled = false;
        for (int i = 0; i < itemList.size(); i++) {
            hasInstalled = false;

            for (int j = 0; j < packageInfos.size(); j++) {
                PackageInfo installedPackageInfo = packageInfos.get(j);
                if (((ThemeItem) itemList.get(i)).getPackageName().equals(installedPackageInfo.packageName)) {
                    hasInstalled = true;
                    break;
                }
            }

            if (!hasInstalled) {
                return (ThemeItem) itemList.get(i);
            }
        }
        return null;
    }

    private void registerScreenReceiver(Context context) {
        // The null check stops a second call from registering the receiver again.
        if (screenReceiver == null) {
            screenReceiver = new ScreenReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(screenReceiver, filter);
        }
    }

    void showRecommendDialog(ThemeItem item) {
        ThemeRecommendDialog dialog = new ThemeRecommendDialog(this, item);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private boolean isVersionAtLeast(int targetVersion) {
        PackageManager packageManager = this.getPackageManager();
        try {
            // serviceName comes from the intent and may name no installed package; the exception
            // that follows yields false, and so does a lower version code.
            PackageInfo packageInfo = packageManager.getPackageInfo(serviceName, 0);
            if (packageInfo.versionCode >= targetVersion) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    private void showErrorView() {
        // The stub inflates only on the first error and later calls reuse it. Callers then toggle
        // its visibility, which after inflation applies to the inflated view.
        if (errorViewStub == null) {
            errorViewStub = (ViewStub) findViewById(R.id.theme_result_error_view);
            errorViewStub.inflate();

            retryView = (ImageView) findViewById(R.id.theme_result_retry_view);
            retryView.setOnClickListener(this);
        }
    }

    private void launchHome() {
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            // setPackage limits the home intent to serviceName's package. If nothing there
            // matches, startActivity throws and the exception is caught, so closing still goes
            // ahead.
            launcherIntent.setPackage(serviceName);
            startActivity(launcherIntent);
        } catch (Exception e) {
        }
    }

    private void showResultDialog() {
        resultDialog = new ResultDialog(this);
        resultDialog.init(themeIcon, getString(R.string.app_name));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Same sequence as back, except that the click code is 4 where back reports 5: optional
        // home launch, the click and the adapter's current position, then finish.
        if (viewId == R.id.theme_result_close_view) {
            launchHomeIfRecent();
            ResultTracker.reportClick("4");
            ResultTracker.reportPosition("" + adapter.getCurrentPosition());
            finish();

        } else if (viewId == R.id.theme_result_retry_view) {
            // The error view is hidden before reloading, and the same loader is reused with its
            // type set to Refresh to match the request.
            errorViewStub.setVisibility(View.GONE);

            if (loader != null) {
                loader.setType(LoadType.Refresh);
                ResultCache.getInstance().loadData("DATA_HOT", loader,
                        LoadType.Refresh, null);
            }

        } else if (viewId == R.id.theme_result_europe_policy_view) {
            // EU users who have already agreed get the full policy page; anyone else gets the
            // consent dialog, if it exists and isn't already showing.
            if (PolicyUtils.isEuropeUnionCountry(this)
                    && (preferences.getBoolean("isAgreeEuropeUnionProtocol", false))) {
                StatisticsReporter.report(true, "beautify_privacy",
                        "showcase", "0", "place",
                        "2", "click", "0");
                // 点击协议展示入口
                StatisticsReporter.report(true,
                        "beautify_theme_result", "click", "6");
                // 跳转到欧盟协议展示页
                Intent intent = new Intent(this, PrivacyPolicyActivity.class);
                intent.putExtra("from", "from_result");
                startActivity(intent);

            } else if (resultDialog != null && !resultDialog.isShowing()) {
                resultDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_result_view);

        // initData must run before initViews, so that themeIcon is set when the policy dialog is
        // built.
        initData();
        initViews();
        registerScreenReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterScreenReceiver(this);
        // Releases the theme manager singleton when this screen is destroyed.
        ThemeManager.INSTANCE.release();
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @Override
    public void onScrollDragged() {
        hideAppliedLayout();
    }

    /**
     * Builds rows of three and gives each item a position equal to its row number times ten plus
     * its column, 1 to 3. When isAppend is false the rows reset first, and an empty list shows the
     * error view and returns false. Items used to fill the last row are removed from the caller's
     * list.
     */
    protected boolean populateRows(List items, boolean isAppend) {
        if (!isAppend) {
            itemCount = 0;
            rows.clear();

            if (items == null || items.size() == 0) {
                adapter.notifyDataChanged();
                showErrorView();
                errorViewStub.setVisibility(View.VISIBLE);
                ResultTracker.reportLoadResult("0");
                return false;
            } else {
                ResultTracker.reportLoadResult("1");
            }
        }

        ThemeRow lastRow = null;
        if (rows.size() > 0) {
            lastRow = (ThemeRow) rows.get(rows.size() - 1);
        }

        int count = 0;

        // On append, an unfinished last row is topped up from the front of the batch, but only
        // while the batch holds more than one item, so a batch of one starts a new row instead.
        // Each filled item takes the next column, so after 31 come 32 and 33.
        if (lastRow != null && lastRow.getSecond() == null && items.size() > 1) {
            ThemeItem item = (ThemeItem) items.remove(0);
            item.setPosition(lastRow.getFirstItem().getPosition() + 1);
            lastRow.setSecond(item);
        }

        if (lastRow != null && lastRow.getThird() == null && items.size() > 1) {
            ThemeItem item = (ThemeItem) items.remove(0);
            item.setPosition(lastRow.getFirstItem().getPosition() + 2);
            lastRow.setThird(item);
        }

        // Example: a fresh load of 7 items makes rows at bases 10 and 20 (positions 11-13 and
        // 21-23), the leftover item gets 31, and itemCount becomes 3. Appending 5 more fills 32
        // and 33, leaving 3 items for a full row at base 40 (41-43), so itemCount becomes 4.
        for (; count < items.size() / 3; ++count) {
            ThemeItem item1 = (ThemeItem) items.get(count * 3);
            int basePosition = (itemCount + count + 1) * 10;
            item1.setPosition(basePosition + 1);

            ThemeItem item2 = (ThemeItem) items.get(count * 3 + 1);
            item2.setPosition(basePosition + 2);

            ThemeItem item3 = (ThemeItem) items.get(count * 3 + 2);
            item3.setPosition(basePosition + 3);

            ThemeRow row = new ThemeRow(item1, item2, item3);

            rows.add(row);
        }

        // One or two leftover items form a partial row at the next base; its null slots are the
        // gaps a later append may fill.
        int mod = items.size() % 3;
        ThemeRow row = null;

        if (mod != 0) {
            if (mod == 1) {
                ThemeItem item = (ThemeItem) items.get(items.size() - 1);
                int basePosition = (itemCount + count + 1) * 10;
                item.setPosition(basePosition + 1);
                row = new ThemeRow(item, null, null);

            } else if (mod == 2) {
                ThemeItem item1 = (ThemeItem) items.get(items.size() - 2);
                int basePosition = (itemCount + count + 1) * 10;
                item1.setPosition(basePosition + 1);

                ThemeItem item2 = (ThemeItem) items.get(items.size() - 1);
                item2.setPosition(basePosition + 2);
                row = new ThemeRow(item1, item2, null);
            }

            rows.add(row);
            // The partial row counts as a row, hence the extra 1.
            itemCount = itemCount + count + 1;
        } else {
            itemCount += count;
        }

        // The adapter receives the same list object each time and is then told to redraw.
        adapter.setRows(rows);
        adapter.notifyDataChanged();
        return true;
    }

    /**
     * The loader is created once and reused. A call while a page is loading asks for nothing.
     */
    public void loadMoreData() {
        if (loading) {
            return;
        }
        // The flag is set before the request, so a scroll event that arrives meanwhile can't start
        // a second one; nothing in this method clears it.
        loading = true;
        if (loadMoreLoader == null) {
            loadMoreLoader = new ResultLoader(this, LoadType.LoadMore);
        }
        ResultCache.getInstance().loadData("DATA_HOT", loadMoreLoader,
                LoadType.LoadMore, null);
    }

}
