package com.garvevo

import android.widget.ImageView

/**
 * Both parameters are nullable, so implementations must handle a null url or view.
 */
interface ImageLoader {
    /**
     * Load an image to a specified [imageView] from a loaded url.
     *
     * @param imageUrl url of the image to be loaded
     * @param imageView the ImageView that will receive the image
     */
    fun loadImage(imageUrl: String?, imageView: ImageView?)
}
