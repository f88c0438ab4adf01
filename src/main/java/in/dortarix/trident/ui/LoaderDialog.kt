/*
 * Replaces ProgressDialog's standard body with a custom layout whose image spins continuously as a
 * loading indicator.
 */
package `in`.dortarix.trident.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import `in`.dortarix.trident.R

internal class LoaderDialog(context: Context) : ProgressDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base setup must run first; the custom content view set below then replaces the
        // dialog's default body.
        super.onCreate(savedInstanceState)
        val root =
            LayoutInflater.from(context).inflate(R.layout.dialog_3ds_dortarix, null)
        val imageView = root.findViewById<ImageView>(R.id.loader_image_view)
        val loaderImage = AnimationUtils.loadAnimation(
            context,
            R.anim.rotate_icon
        )
        // A linear interpolator keeps the rotation at a constant speed, with no easing at the
        // start or end of each cycle.
        loaderImage.interpolator = LinearInterpolator()
        imageView.startAnimation(loaderImage)
        setContentView(root)
    }
}
