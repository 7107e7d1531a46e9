/* Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): a picked image, as a file in the app's
 * cache folder (the picked content is copied there, so both paths name that readable file). */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        // Never null here, unlike the library without compression.
        return path;
    }
}
