/* Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib.config): selection mode and the request code
 * results come back under. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
