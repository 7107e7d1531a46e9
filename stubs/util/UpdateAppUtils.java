/* Stand-in for UpdateAppUtils (package util): update() compares the server's version with the app's (checkBy 1001 =
 * by version code, anything else = by version name) and, when the server's is newer, shows a dialog with the update
 * info whose button opens the APK URL (ACTION_VIEW: the browser downloads it, then the user installs it). A forced
 * update can't be dismissed without the button. */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class UpdateAppUtils {

    private static final int CHECK_BY_VERSION_CODE = 1001;

    private final Activity mActivity;
    private int mCheckBy = CHECK_BY_VERSION_CODE;
    private int mServerVersionCode;
    private String mServerVersionName = "";
    private String mApkPath;
    private String mUpdateInfo = "";
    private boolean mForce;

    private UpdateAppUtils(Activity activity) {
        mActivity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils checkBy(int checkBy) {
        mCheckBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionCode(int serverVersionCode) {
        mServerVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        mServerVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        mApkPath = apkPath;
        return this;
    }

    /** The download runs in the browser, which shows its own notification. */
    public UpdateAppUtils showNotification(boolean showNotification) {
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        mUpdateInfo = updateInfo;
        return this;
    }

    /** The APK is always handed to the browser by this stand-in. */
    public UpdateAppUtils downloadBy(int downloadBy) {
        return this;
    }

    public UpdateAppUtils isForce(boolean force) {
        mForce = force;
        return this;
    }

    public void update() {
        PackageInfo info;
        try {
            info = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        boolean newer = mCheckBy == CHECK_BY_VERSION_CODE
                ? mServerVersionCode > info.versionCode
                : mServerVersionName != null && !mServerVersionName.equals(info.versionName);
        if (!newer) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + mServerVersionName)
                .setMessage(mUpdateInfo)
                .setCancelable(!mForce)
                .setPositiveButton("立即更新", (dialog, which) ->
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mApkPath))));
        if (!mForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
