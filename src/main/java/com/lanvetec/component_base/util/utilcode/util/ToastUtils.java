/*
 * Shows a short toast with the Application context. A call from another thread posts itself to a
 * Handler on the main looper, and that repeated call then takes the main-thread branch. Utils.init
 * must have run first.
 */
package com.lanvetec.component_base.util.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread; they are shown on the main thread.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Null text is shown as the word "null" rather than passed on to makeText.
            Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showShort(text);
                }
            });
        }
    }
}
