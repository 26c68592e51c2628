/*
 * Wraps a Context to list installed packages through PackageManager and to decide whether an
 * application counts as user-installed.
 */
package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageScanner {

    private Context context;

    public PackageScanner(Context ctx) {
        context = ctx;
    }
    
    public void logInstalledApps() {
        PackageManager packageManager = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also returns packages that were removed but kept their data.
        for(PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            String name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            String version = packageInfo.versionName;
        }
    }

    // 更新过的系统应用或非系统应用
    public boolean isUserApp(ApplicationInfo ai) {
        // Returns true for any app without FLAG_SYSTEM, and also for a preinstalled system app
        // that has received an update.
        return (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                || (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }
}
