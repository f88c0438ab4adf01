/*
 * Wraps Picasso image loading so each method builds one request from a URL plus optional
 * placeholder, error, scaling or transformation settings. The loadUrl family checks the URL first.
 * A null or blank URL never reaches Picasso and shows the placeholder only when its id is nonzero,
 * otherwise the view is left unchanged. The other methods hand the URL straight to Picasso.
 * resizeTargetWidth decodes into its own Target, then rewrites the view's layout width from the
 * bitmap's shape before showing it.
 */
package `in`.redbus.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.lorralin.core.utils.L
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import `in`.redbus.android.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object PicassoUtils {

    @JvmOverloads
    @JvmStatic
    fun loadUrl(iv : ImageView, url : String?, placeHolder: Int = 0) {
        if (!url.isNullOrBlank()) {
            // A zero id means no placeholder, so the builder call is skipped rather than handed a
            // zero resource.
            if (placeHolder != 0) {
                Picasso.with(iv.context).load(url).placeholder(placeHolder).into(iv)
            } else {
                Picasso.with(iv.context).load(url).into(iv)
            }
        } else {
            if (placeHolder != 0) {
                iv.setImageResource(placeHolder)
            }
        }
    }

    /**
     * onSuccess and onError are reported only on the path without a placeholder. The placeholder
     * path applies errorImage instead and passes no Callback to into.
     */
    @JvmOverloads
    @JvmStatic
    fun loadUrlWithCenterCrop(iv : ImageView, url : String?, placeHolder: Int = 0,errorImage:Int = 0, onSuccess : (()->Unit)? = null, onError : (()->Unit)? = null) {
        if (!url.isNullOrBlank()) {
            if (placeHolder != 0) {
                // fit() waits until the view is measured and targets its size, which gives
                // centerCrop a box to fill, trimming the overflow.
                val request = Picasso.with(iv.context).load(url).fit().centerCrop().placeholder(placeHolder)
                // Picasso rejects a zero error resource, so only set one when given
                if (errorImage != 0) {
                    request.error(errorImage)
                }
                request.into(iv)
            } else {
                Picasso.with(iv.context).load(url).fit().centerCrop().into(iv,object : Callback{
                    override fun onSuccess() {
                        onSuccess?.invoke()
                    }

                    override fun onError() {
                        onError?.invoke()
                    }

                })
            }
        } else {
            if (placeHolder != 0) {
                iv.setImageResource(placeHolder)
            }
        }
    }


    /**
     * Only the branch without a placeholder applies fit(), so a request with a placeholder decodes
     * at the image's own size.
     */
    @JvmOverloads
    @JvmStatic
    fun loadUrlWithFit(iv : ImageView, url : String?, placeHolder: Int = 0) {
        if (!url.isNullOrBlank()) {
            if (placeHolder != 0) {
                Picasso.with(iv.context).load(url).placeholder(placeHolder).into(iv)
            } else {
                Picasso.with(iv.context).load(url).fit().into(iv)
            }
        } else {
            if (placeHolder != 0) {
                iv.setImageResource(placeHolder)
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun loadUrlWithTransformation(iv : ImageView, url : String?, placeHolder: Int = 0,transform : Transformation) {
        if (!url.isNullOrBlank()) {
            if (placeHolder != 0) {
                Picasso.with(iv.context).load(url).placeholder(placeHolder).transform(transform).into(iv)
            } else {
                Picasso.with(iv.context).load(url).transform(transform).into(iv)
            }
        } else {
            if (placeHolder != 0) {
                iv.setImageResource(placeHolder)
            }
        }
    }



    @JvmOverloads
    @JvmStatic
    fun fetchImageWithTarget(context: Context, url : String?,size : Int, placeHolder: Int, error: Int, target: Target) {
        // resize(size, size) always requests a square, e.g. size 96 gives a 96x96 bitmap whatever
        // the source aspect ratio. The result goes to target rather than a view.
        Picasso.with(context).load(url).resize(size,size).placeholder(placeHolder).error(error).into(target)
    }

    @JvmOverloads
    @JvmStatic
    fun loadImageWithCenterInside(context: Context, url : String?, iv : ImageView) {
        Picasso.with(context).load(url).fit().centerInside().into(iv)
    }

    @JvmOverloads
    @JvmStatic
    fun loadURL(context: Context, iv : ImageView, url : String?, error: Int) {
        Picasso.with(context).load(url).error(error).into(iv)
    }

    @JvmOverloads
    @JvmStatic
    fun resizeTargetImage(iv: ImageView, url: String?, target: Target) {
        Picasso.with(iv.context).load(url).into(target)
    }

    fun resizeTargetWidth(iv: ImageView, url: String?, layoutParams: ViewGroup.LayoutParams) {
        L.d("resizeTargetWidth = ",url)
        if (!url.isNullOrBlank()) {
            val target = object : Target {
                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    L.d("resizeTargetWidth = onBitmapFailed ",url)
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    L.d("resizeTargetWidth = onBitmapLoaded ",url)
                    // For a 300x120 bitmap the width becomes WRAP_CONTENT. For 80x80 it copies
                    // layoutParams.height, so a 48 px height gives a 48 px wide view.
                    val width = bitmap.getWidth()
                    val height = bitmap.getHeight()
                    L.d("resizeTargetWidth = width ",width.toString())
                    L.d("resizeTargetWidth = height ",height.toString())
                    val localLayoutParams = layoutParams
                    // non-square images wrap their width, square ones match the height
                    if(width != height)
                        localLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        localLayoutParams.width = localLayoutParams.height
                    iv.layoutParams = localLayoutParams
                    iv.setImageBitmap((bitmap))
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    L.d("resizeTargetWidth = onPrepareLoad ",url)
                }

            }
            // Picasso keeps only a weak reference to a Target, so storing it in the view's tag
            // keeps this anonymous object alive until the load finishes.
            iv.tag = target
            Picasso.with(iv.context).load(url).placeholder(`in`.redbus.android.R.drawable.ic_generic_payment).into(target)
        } else {
            // A blank URL skips loading and shows the same drawable used as the placeholder above.
            iv.setImageResource(R.drawable.ic_generic_payment)
        }
    }
}
