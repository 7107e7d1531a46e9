/* Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib.tools): clears the picker's cache folder,
 * keeping the files of the latest result, which may still be being read (e.g. uploaded). */
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.PictureSelector;

import java.io.File;

public class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
        File[] files = PictureSelector.cacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Kept here; the library deletes every cached file.
            if (!PictureSelector.isLatestResult(file)) {
                file.delete();
            }
        }
    }
}
