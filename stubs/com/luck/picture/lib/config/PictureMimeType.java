/* Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config): the kind of media to pick and the
 * picked images' file suffix. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
