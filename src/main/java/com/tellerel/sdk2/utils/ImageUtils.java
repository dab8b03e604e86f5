/*
 * Fetches a remote image on a new thread for each call and posts the decoded bitmap to the main
 * looper, because views may only be touched there. On an IOException the error is logged and the
 * view keeps its image.
 */
package com.tellerel.sdk2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {

    /**
     * Loads the image at url off the main thread and sets it on the view on the main thread. An
     * empty url leaves the view as it is.
     */
    public static void loadImage(final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data that is not an image. The view is then
                    // cleared rather than left as it was.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The Handler is made on the main looper because this code runs on the worker
                    // thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    Log.e("ImageUtils", "loadImage " + url + ": " + e);
                }
            }
        }).start();
    }
}
