/*
 * Builds a plain Dialog in code: a white vertical LinearLayout of TextView rows, placed at the
 * bottom of the screen at full width. Title and message rows get no click listener. Only rows
 * given a position react to taps. Nothing is shown until show is called.
 */
package com.lanvetec.expressuser.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Action sheet at the bottom of the screen: optional title and message, the destructive rows (red)
 * and the other rows, then the cancel button. A tap closes the sheet and tells the listener which
 * row it was.
 */
public class AlertView {

    public static final int CANCEL_POSITION = -1;

    public enum Style {
        ActionSheet
    }

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) {
            content.addView(row(context, title, Color.BLACK, null));
        }
        if (msg != null) {
            content.addView(row(context, msg, Color.GRAY, null));
        }
        // One running counter covers the destructive rows first and then the other rows.
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                // For example, destructive {"Delete"} and others {"Edit", "Share"} give Delete 0,
                // Edit 1 and Share 2.
                content.addView(row(context, item, Color.RED, position++));
            }
        }
        if (others != null) {
            for (String item : others) {
                content.addView(row(context, item, Color.BLACK, position++));
            }
        }
        if (cancel != null) {
            TextView cancelRow = row(context, cancel, Color.DKGRAY, CANCEL_POSITION);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 8dp top margin sets the cancel row apart from the rows above it. The layout
            // params carry that margin and keep the row at full width.
            params.topMargin = dp(context, 8);
            content.addView(cancelRow, params);
        }
        dialog.setContentView(content);

        // getWindow may return null, hence the check before setting gravity and size.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * A centred text row; a row with a position closes the sheet and reports that position.
     */
    private TextView row(Context context, String text, int color, final Integer position) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        int padding = dp(context, 14);
        row.setPadding(padding, padding, padding, padding);
        if (position != null) {
            // The sheet is dismissed before the listener runs, and the listener receives this
            // AlertView as its first argument.
            row.setOnClickListener((View v) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(this, position);
                }
            });
        }
        return row;
    }

    /**
     * The cast truncates toward zero: 14dp at density 2.75 is 38.5, which becomes 38 px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
