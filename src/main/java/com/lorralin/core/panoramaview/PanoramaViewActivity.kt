/*
 * Shows one panorama image whose location arrives as the "IMAGE" intent extra. Picasso downloads
 * it into the `target` field, and its `onBitmapLoaded` hands the bitmap to the VR panorama view as
 * a mono image. The binding is inflated before the load starts because the target's callback reads
 * it. If the extra is missing, the activity finishes straight away.
 */
package com.lorralin.core.panoramaview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.vr.sdk.widgets.pano.VrPanoramaView
import com.lorralin.core.ui.databinding.PanoramaviewBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PanoramaViewActivity : AppCompatActivity() {
    private lateinit var binding: PanoramaviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PanoramaviewBinding.inflate(layoutInflater)
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.BLACK
        }
        binding.apply {

            viewPanaroma.setInfoButtonEnabled(false)
            viewPanaroma.setFullscreenButtonEnabled(false)
            viewPanaroma.setStereoModeButtonEnabled(false)
        }
        setContentView(binding.root)
        val bundleFromUrl = intent.extras
        val image = bundleFromUrl?.getString("IMAGE")
        if(image != null){
            try {
                // The target is kept in a field so it stays referenced while the download runs,
                // since Picasso holds targets only weakly.
                Picasso.with(this)
                    .load(image)
                    .into(target)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }else{
            // `finish` does not return from `onCreate`, so the close listener below is still
            // attached.
            finish()
        }

        binding.apply {
            panoromaClose.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Only the loaded callback acts. A failed load or the placeholder stage does nothing, so a
     * failed image leaves the panorama empty with no message.
     */
    val target = object : Target{
        override fun onBitmapFailed(errorDrawable: Drawable?) {

        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            val options: VrPanoramaView.Options = VrPanoramaView.Options()
            // `TYPE_MONO` treats the whole bitmap as a single panorama rather than a stacked
            // stereo pair.
            options.inputType = VrPanoramaView.Options.TYPE_MONO
            binding.viewPanaroma.loadImageFromBitmap(bitmap,options)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

        }

    }
}
