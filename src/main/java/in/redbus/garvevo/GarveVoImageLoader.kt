/*
 * Adapts the GarveVo ImageLoader callback to Picasso, loading the URL into the given view and
 * ignoring calls where either argument is null.
 */
package `in`.redbus.garvevo

import android.widget.ImageView

import com.garvevo.ImageLoader
import com.squareup.picasso.Picasso

class GarveVoImageLoader : ImageLoader {
    override fun loadImage(imageUrl: String?, imageView: ImageView?) {
        if(imageUrl != null && imageView != null){
            Picasso.with(imageView.context)
                .load(imageUrl)
                .into(imageView)
        }
    }
}
