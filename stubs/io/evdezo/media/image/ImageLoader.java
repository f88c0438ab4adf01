// Stand-in for the Evdezo SDK (io.evdezo.media.image), which no registry here serves: loads an image
// URL into an ImageView, through Picasso.
package io.evdezo.media.image;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }
}
