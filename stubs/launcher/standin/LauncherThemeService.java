// Stand-in for the launcher's theme service (the launcher is a host program and is not rebuilt).
// Bound, it answers ThemeServiceBinding's calls: it applies a theme whose package is installed,
// keeps it as the current theme, and says whether it did.
package launcher.standin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telbenex.launcher.theme.service.ThemeServiceBinding;

public class LauncherThemeService extends Service {
    public String currentTheme;

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != ThemeServiceBinding.APPLY_THEME) {
                return super.onTransact(code, data, reply, flags);
            }
            boolean applied = applyTheme(data.readString());
            reply.writeInt(applied ? 1 : 0);
            return true;
        }
    };

    boolean applyTheme(String themePackage) {
        try {
            getPackageManager().getPackageInfo(themePackage, 0);
        } catch (Exception e) {
            return false;
        }
        currentTheme = themePackage;
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
