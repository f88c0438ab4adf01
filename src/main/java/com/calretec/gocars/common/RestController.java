/*
 * Loads a remote image into an ImageView through the Volley ImageLoader held by the app's
 * RestPlatform. The listener from ImageLoader.getImageListener applies the response to the view,
 * and the two int arguments are passed into that listener.
 */
package com.calretec.gocars.common;

import android.app.Application;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.rest.goibibo.RestPlatform;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class RestController {
    public static final String TAG = RestController.class.getSimpleName();

    public static void loadImage(Application app, String imageUrl, ImageView view, int minWidth,
                                 int maxWidth) {
        ImageLoader imageLoader = RestPlatform.getInstance(app).getImageLoader();
        imageLoader.get(imageUrl, ImageLoader.getImageListener(view, minWidth, maxWidth));
    }

}
