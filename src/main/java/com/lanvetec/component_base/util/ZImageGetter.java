package com.lanvetec.component_base.util;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URL;

public class ZImageGetter implements Html.ImageGetter {
    TextView container;
    URI baseUri;
    /**
     * Counts the images this getter has requested, so each getter (one HTML text) loads its own
     * first 19 images.
     */
    private int urlNum=0;
    private boolean matchParentWidth;

    public ZImageGetter(TextView textView) {
        this.container = textView;
        this.matchParentWidth=false;
    }

    /**
     * This constructor leaves matchParentWidth false, so images keep their intrinsic size.
     */
    public ZImageGetter(TextView textView, String baseUrl) {
        this.container = textView;

        if (baseUrl != null) {
            // URI.create throws IllegalArgumentException for a malformed baseUrl.
            this.baseUri = URI.create(baseUrl);
        }
    }

    public ZImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        urlNum = 0;
        this.container = textView;
        this.matchParentWidth=matchParentWidth;

        if (baseUrl != null) {
            this.baseUri = URI.create(baseUrl);
        }
    }

    @Override
    public Drawable getDrawable(String source) {
        Log.e("urls",source);
        ImageGetterAsyncTask.UrlDrawable urlDrawable = new ImageGetterAsyncTask.UrlDrawable();
        urlNum++;
        // Only calls 1 to 19 of this getter start a download. From the 20th call on, an
        // empty placeholder is returned that never draws anything.
        if(urlNum<20){
            ImageGetterAsyncTask getterTask = new ImageGetterAsyncTask(urlDrawable, this, container,matchParentWidth);
            Log.e("urls",source);
            getterTask.execute(source);
        }

        // The placeholder is returned at once with zero bounds. onPostExecute sizes and fills it
        // when the download completes.
        return urlDrawable;
    }

    /**
     * Static inner {@link AsyncTask} that keeps a {@link WeakReference} to the
     * {@link ZImageGetter}.
     * <p>
     * This way, if the AsyncTask has a longer life span than the ZImageGetter,
     * we don't leak the ZImageGetter, which might, indirectly, hold a reference
     * to an Activity Context; which, then, cannot be Garbage Collected even after it's
     * finish method is called.
     */
    private static class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        private final WeakReference<UrlDrawable> drawableReference;
        private final WeakReference<ZImageGetter> imageGetterReference;
        private final WeakReference<View> containerReference;
        private boolean matchParentWidth;
        private String source;
        private float scale;

        ImageGetterAsyncTask(UrlDrawable d, ZImageGetter imageGetter, View container,boolean matchParentWidth) {
            this.drawableReference = new WeakReference<UrlDrawable>(d);
            this.imageGetterReference = new WeakReference<ZImageGetter>(imageGetter);
            this.containerReference = new WeakReference<View>(container);
            this.matchParentWidth=matchParentWidth;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            source = params[0];
            Log.e("doInBackground",source);
            return fetchDrawable(source);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            if (result == null) {
                return;
            }

            // set the correct bound according to the result from HTTP call
            UrlDrawable urlDrawable = drawableReference.get();
            if (urlDrawable == null) return;
            // The placeholder takes the scaled size. For example, a 1080-wide container and a
            // 540-wide image give scale 2.0, so the bounds are 1080 wide.
            urlDrawable.setBounds(0, 0, (int) (result.getIntrinsicWidth() * scale), (int) (result.getIntrinsicHeight() * scale));

            // change the reference of the current drawable to the result from the HTTP call
            urlDrawable.drawable = result;

            // redraw the image by invalidating the container
            ZImageGetter imageGetter = imageGetterReference.get();
            if (imageGetter == null) return;
            // setText re-runs layout so the following text moves below the image's new height.
            imageGetter.container.invalidate();

            // re-set text to fix images overlapping text
            imageGetter.container.setText(imageGetter.container.getText());

        }


        /**
         * Get the Drawable from URL
         *
         * @param urlString the URL of the drawable
         * @return the Drawable reference
         */
        private Drawable fetchDrawable(String urlString) {
            Drawable drawable;
            try {
                InputStream is = fetch(urlString);
                drawable = Drawable.createFromStream(is, "src");
                is.close();
                this.scale = getScale(drawable);
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
            } catch (Exception e) {
                return null;
            }

            return drawable;
        }

        private float getScale(Drawable drawable){
            float scale=1;
            View container = containerReference.get();
            if (matchParentWidth && container != null) {
                // A container that has not been measured yet has width 0, which gives a scale of
                // 0.
                scale = (float) container.getWidth() / (float) drawable.getIntrinsicWidth();
            }
            return scale;
        }

        private InputStream fetch(String urlString) throws IOException {
            ZImageGetter imageGetter = imageGetterReference.get();
            if (imageGetter == null) return null;

            // Relative sources resolve against baseUri. Without a baseUri, the source must be an
            // absolute URL.
            URL url = (imageGetter.baseUri != null) ? imageGetter.baseUri.resolve(urlString).toURL() : URI.create(urlString).toURL();
            return (InputStream) url.getContent();
        }

        /**
         * Acts as an empty placeholder until drawable is set, then delegates drawing to it.
         */
        public static class UrlDrawable extends BitmapDrawable {
            protected Drawable drawable;

            @Override
            public void draw(Canvas canvas) {
                // override the draw to facilitate refresh function later
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            }
        }
    }

}
