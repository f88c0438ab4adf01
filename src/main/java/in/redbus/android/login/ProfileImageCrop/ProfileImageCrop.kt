/*
 * Lets the user crop a profile picture. The caller passes an image Uri under IMAGE_URI, and the
 * activity decodes it into a bitmap shown in a fixed-aspect crop view. The crop button returns the
 * cropped bitmap under CROPPED_IMAGE with RESULT_OK. A back press returns RESULT_CANCELED, and a
 * tap on the rotation layout turns the image 90 degrees.
 */
package `in`.redbus.android.login.ProfileImageCrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred

import `in`.redbus.android.R
import `in`.redbus.android.databinding.ActivityProfileImageCropBinding
import `in`.redbus.android.mmreviews.cropper.CropImageView

@StabilityInferred(parameters = 0)
class ProfileImageCrop : AppCompatActivity() {

    lateinit var imageUri: Uri
    lateinit var myCropView: CropImageView
    lateinit var selectedBitmap: Bitmap
    lateinit var binding: ActivityProfileImageCropBinding

    /**
     * Sets the result to canceled before the default back handling finishes the activity, so the
     * caller can tell a cancel from a crop.
     */
    public override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras or a missing IMAGE_URI key are handled like a back press, ending with
        // RESULT_CANCELED.
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("IMAGE_URI")) {
                imageUri = intent.extras!!.getParcelable("IMAGE_URI")!!
                myCropView = findViewById<CropImageView>(R.id.image_crop_view)
                // The whole image is decoded into memory in one step, and use closes the input
                // stream once decoding returns.
                selectedBitmap = contentResolver.openInputStream(imageUri)!!.use { BitmapFactory.decodeStream(it) }
                myCropView.setImageBitmap(selectedBitmap)
                myCropView.setFixedAspectRatio(true)
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
        binding.cropBtn.setOnClickListener {
            val croppedImage = myCropView.getCroppedImage()
            setResult(Activity.RESULT_OK, Intent().putExtra("CROPPED_IMAGE", croppedImage))
            finish()
        }
        binding.rotationRelativeLayout.setOnClickListener { myCropView.rotateImage(90) }
    }

}
