/*
 * Registers a package and one service with Robolectric's package manager and makes bindService to
 * that service's component return the service's own binder. The versionCode argument becomes the
 * package's version, so tests can install the package at whatever version they need. The service's
 * intent filter uses the empty action string.
 */
package launcher.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Installs the stand-in launcher in Robolectric's package manager: its theme service answers the
 * service action the app asks for (a hidden string, so the empty one) and binds to a
 * LauncherThemeService.
 */
public class LauncherInstaller {
    public static final String PACKAGE = "launcher.standin";

    public static LauncherThemeService install(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        ServiceInfo service = new ServiceInfo();
        service.packageName = PACKAGE;
        service.name = LauncherThemeService.class.getName();
        service.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateService(service);
        ComponentName name = new ComponentName(PACKAGE, service.name);
        try {
            // Any exception from adding the filter is rethrown unchecked, so install needs no
            // throws clause.
            shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        LauncherThemeService themeService = Robolectric.setupService(LauncherThemeService.class);
        // setupService builds the service and runs its creation. Its binder from onBind(null) is
        // registered for the component, so bindService hands it over directly.
        shadowOf(app).setComponentNameAndServiceForBindService(name, themeService.onBind(null));
        return themeService;
    }
}
