/*
 * Clips the ImageView's drawing to a circle. onSizeChanged rebuilds the circular path for each new
 * size, and onDraw applies that path as a clip around the normal ImageView drawing.
 */
package com.lanvetec.component_base.widget.CircleImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle centred in the view; the picture fills the view
 * (centre-crop) unless the layout sets another scale type.
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any scale type of FIT_CENTER, which is also ImageView's default, becomes CENTER_CROP, so
        // an explicit fitCenter in the layout is replaced too.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The radius is half the shorter side: a 100x60 view gives a circle of radius 30 centred
        // at (50, 30).
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring to this count keeps the clip from reaching anything the canvas
        // draws after this view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
