/*
 * Works as a walkthrough rather than a test: it makes no assertions and leaves only console output
 * and images for a person to inspect. The result cache's queue is rebuilt around
 * StandInThemeServer before any screen starts, so every request the screens make goes to that
 * server. The start helper builds whatever activity an intent names and idles the main looper. The
 * show helper prints the visible view tree through the recursive print, then renders the decor
 * view into a bitmap. Both wait loops sleep and drain the looper up to 500 times, about five
 * seconds, because the awaited work arrives later and does not finish on a single idle.
 */
package com.telbenex.launcher.theme.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbenex.launcher.theme.base.result.cache.ResultCache;
import com.telbenex.launcher.theme.server.StandInThemeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import launcher.standin.LauncherInstaller;

/**
 * Starts the app under Robolectric as a tap on its icon would, with the stand-in launcher and
 * theme server installed; prints what each screen shows and saves a PNG of its window in target/.
 * It then taps the detail screen's action, which applies the theme and opens the result screen.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ThemeBaseActivityTest shows that a launcher installed with 40000 gives the detail action
        // its Apply label, so the click below applies instead of opening the install guide.
        LauncherInstaller.install(40000);
        ResultCache cache = ResultCache.getInstance();
        // The singleton's current queue is stopped before initRequestQueueWithCache replaces it,
        // so no request is left running on the old network.
        cache.getRequestQueue().stop();
        cache.initRequestQueueWithCache(app, new StandInThemeServer());

        // The first screen is whichever activity the manifest declares for the launcher intent; it
        // is called detail because it holds the theme_detail_action view.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity detail = start(launch);
        show(detail, "detail");

        detail.findViewById(R.id.theme_detail_action).performClick();
        Intent next = null;
        // If no activity has been started after 500 passes, next stays null and start(next) then
        // fails with a NullPointerException at getComponent.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(detail).getNextStartedActivity();
        }
        Activity result = start(next);
        RecyclerView list = result.findViewById(R.id.theme_result_recycle_view);
        // The list must first have a child, because coversLoaded reads child 0; idleFor also
        // advances the looper clock by 20 ms on each pass, so delayed messages run too, which idle
        // alone would not do.
        for (int i = 0; i < 500 && (list.getChildCount() == 0 || !coversLoaded(list)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        show(result, "result");
    }

    /**
     * The intent must name an explicit component, and asSubclass throws ClassCastException if that
     * class is not an Activity. setup runs the full lifecycle up to visible, and the idle then
     * runs anything those callbacks posted.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Only the first row's cover is checked, as a sign that images have arrived; the caller tests
     * getChildCount first, so child 0 exists here.
     */
    private static boolean coversLoaded(RecyclerView list) {
        View cover = list.getChildAt(0).findViewById(R.id.theme_item_cover);
        return ((android.widget.ImageView) cover).getDrawable() != null;
    }

    /**
     * The bitmap takes the decor view's size, so a window that has not been laid out, at 0x0,
     * makes createBitmap throw. The file target/<name>.png is overwritten on each run.
     */
    private static void show(Activity activity, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + window.getWidth() + "x" + window.getHeight() + ")");
        print(window, "");
        Bitmap image = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(image));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    /**
     * Each visible view prints on one line, indented two spaces per level, and a view that is
     * INVISIBLE or GONE is skipped together with its whole subtree. For example, a TextView with
     * id title showing Hi, nested one level down, prints as two spaces followed by: TextView
     * #title "Hi".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
