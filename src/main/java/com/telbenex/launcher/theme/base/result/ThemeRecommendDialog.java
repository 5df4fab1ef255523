/*
 * Shows a dialog that recommends one theme item. Building it sets the static showing flag,
 * inflates a layout with cover, download and cancel views, and asks the result cache to load data
 * for the item's id through a callback that holds this dialog. A click on download or on the cover
 * opens the item's download address tagged with the popup key. Each click reports a statistic, and
 * every click path dismisses the dialog, whose width is a fraction of the screen width.
 */
package com.telbenex.launcher.theme.base.result;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.base.util.UrlUtils;
import com.telbenex.launcher.theme.base.ThemeBaseActivity;
import com.telbenex.launcher.theme.base.R;
import com.telbenex.launcher.theme.base.report.StatisticsReporter;
import com.telbenex.launcher.theme.base.result.cache.ResultCache;
import com.telbenex.launcher.theme.base.view.BaseDialog;

public class ThemeRecommendDialog extends BaseDialog implements View.OnClickListener {

    private TextView downloadButton;
    ImageView cover;
    private ThemeItem item;
    private String statusCode = "1";
    private Context context;
    private static final String THEME_LIST_KEY = "cml_themelist_themeapk_result_popups";
    public static boolean dialogShowing = false;
    protected static float coverScale = 0.8f;
    private int pendingCount;

    /**
     * View.setBackground exists only from API 16, so older devices fall back to the deprecated
     * setBackgroundDrawable, which does the same job.
     */
    private static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Every popup event goes under the same report name and only the status, shown and clicked
     * values vary; callers in this class always pass "1" for status and shown.
     */
    private static void reportStats(String status, String isShow, String isClick) {
        StatisticsReporter.report(false,
                "beautify_themeapk_result_popups", "status", status, "isshow", isShow, "isclick",
                isClick);
    }

    public ThemeRecommendDialog(Context context, ThemeItem item) {
        super(context);
        // The flag is static, so other classes can read it without a reference to the dialog.
        dialogShowing = true;
        setOnDismissListener(new DialogDismissListener(this));

        this.context = context;

        // coverScale is static and protected, so other code may have changed it; resetting it here
        // makes each new dialog start at 80% of the screen width.
        coverScale = 0.8f;

        initLayout();
        DialogDataCallback callback = new DialogDataCallback(this);
        this.item = item;
        // The item is stored before this request, so it is already set whenever the cache responds
        // through the callback.
        ResultCache.getInstance().load(item.getId(), callback);
    }

    private void initLayout() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.theme_recommend_dialog, null);
        cover = (ImageView) v.findViewById(R.id.cover);

        downloadButton = (TextView) v.findViewById(R.id.download);
        v.findViewById(R.id.cancel).setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        cover.setOnClickListener(this);

        // This must run after downloadButton is looked up, because it sets that view's background.
        applyRoundedBackground();

        setContentView(v);
    }

    private void applyRoundedBackground() {
        // Corner radius of 4 dp, converted to pixels.
        int radius = ThemeBaseActivity.dpToPx(getContext(), 4f);

        RoundedDrawable defaultDrawable = new RoundedDrawable(0xFF05C08F);
        defaultDrawable.setRadius(radius);

        StateListDrawable drawable = new StateListDrawable();
        // WILD_CARD matches every state, so the button looks the same whether or not it is
        // pressed.
        drawable.addState(StateSet.WILD_CARD, defaultDrawable);

        setBackgroundCompat(downloadButton, drawable);
    }

    @Override
    public void onClick(View v) {
        // The isclick value tells the targets apart: 1 for cancel, 2 for download and 3 for cover.
        // Download and cover then do the same thing.
        int viewId = v.getId();
        if (viewId == R.id.cancel) {
            reportStats("1", "1", "1");
            dismiss();
        } else if (viewId == R.id.download) {
            reportStats("1", "1", "2");
            String url = UrlUtils.buildUrl(THEME_LIST_KEY, item.getDownloadUrl());
            UrlUtils.openUrl(context, url, null);
            dismiss();
        } else if (viewId == R.id.cover) {
            reportStats("1", "1", "3");
            String url = UrlUtils.buildUrl(THEME_LIST_KEY, item.getDownloadUrl());
            UrlUtils.openUrl(context, url, null);
            dismiss();
        }

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public FrameLayout.LayoutParams getDialogLayoutParams() {
        // Width is coverScale times the screen width in pixels, so 1080 px at 0.8 gives 864 px;
        // height fills the parent.
        int width = (int) (coverScale * getContext().getResources().getDisplayMetrics().widthPixels);
        return new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
