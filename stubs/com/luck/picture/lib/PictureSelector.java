/* Stand-in for PictureSelector (com.luck.picture.lib): create(activity or fragment).openGallery(type)... opens the
 * system's image chooser; obtainMultipleResult(data) copies each picked image into the app's cache folder and
 * returns them as LocalMedia with real file paths. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PictureSelector {

    /** Application context kept from the last create(), as obtainMultipleResult gets only the Intent. */
    private static Context sAppContext;
    private static String sSuffix = ".png";
    private static final Set<String> LATEST = new HashSet<>();

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
        sAppContext = (activity != null ? activity : fragment.getActivity()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** mimeType is PictureMimeType.ofImage(): images are what this stand-in picks. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    void startForResult(Intent intent, int requestCode, String suffix) {
        sSuffix = suffix;
        if (mActivity != null) {
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            mFragment.startActivityForResult(intent, requestCode);
        }
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        LATEST.clear();
        for (int i = 0; i < uris.size(); i++) {
            File file = new File(cacheDir(sAppContext), "IMG_" + System.currentTimeMillis() + "_" + i + sSuffix);
            try (InputStream in = sAppContext.getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // An unreadable image is left out, so fewer items can come back than were picked;
                // the library returns every pick.
                continue;
            }
            LATEST.add(file.getAbsolutePath());
            result.add(new LocalMedia(file.getAbsolutePath()));
        }
        return result;
    }

    /** The folder picked images are copied to. */
    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Whether file belongs to the latest obtainMultipleResult, whose files are kept by deleteCacheDirFile. */
    public static boolean isLatestResult(File file) {
        return LATEST.contains(file.getAbsolutePath());
    }
}
