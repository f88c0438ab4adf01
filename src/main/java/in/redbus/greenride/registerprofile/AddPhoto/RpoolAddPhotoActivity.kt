/*
 * Lets the user pick an image, crop it and upload it as the rides profile photo. The pick and the
 * crop both return through onActivityResult, told apart by their request codes. The cropped bitmap
 * is written to a cache file and sent as a multipart part. On success the returned photo URL is
 * put on the profile taken from the "Profile" extra, office registration opens with that profile
 * and this screen finishes. On failure a toast shows and the user may pick again.
 */
package `in`.redbus.greenride.registerprofile.AddPhoto

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.login.network.UserProfileImageService
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.utils.navigateToImageCrop
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream

/**
 * The photo step of a rides profile ("Profile"): a picked image is cropped, uploaded as the rides profile
 * photo, and the profile goes on to office registration, the step that follows the photo.
 */
class RpoolAddPhotoActivity : SplitBaseActivity() {

    /**
     * The two request codes only have to differ, so that onActivityResult can tell a picked image
     * from a cropped one.
     */
    private val pickImageRequest = 301
    private val cropImageRequest = 302
    private val disposables = CompositeDisposable()
    /**
     * Stays an empty profile when no "Profile" extra arrives.
     */
    private var profile = CreateProfileData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolAddPhotoActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_add_photo)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.upload_title)
        intent.getParcelableExtra<CreateProfileData>("Profile")?.let { profile = it }
        findViewById<Button>(R.id.btn_pick_photo).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), pickImageRequest)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop, or one with no data, is ignored and the screen stays as it
        // was.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == pickImageRequest) {
            data.data?.let { navigateToImageCrop(this, it, cropImageRequest) }
        } else if (requestCode == cropImageRequest) {
            // A crop result without a "CROPPED_IMAGE" bitmap ends here, with nothing shown or
            // uploaded.
            val bitmap = data.getParcelableExtra<Bitmap>("CROPPED_IMAGE") ?: return
            findViewById<ImageView>(R.id.img_photo).setImageBitmap(bitmap)
            upload(bitmap)
        }
    }

    private fun upload(bitmap: Bitmap) {
        // The same file name is used each time, so a new upload overwrites the last photo written.
        val file = File(cacheDir, "rpool_profile_photo.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        // The form part is named "profileImage" and typed image/jpeg, matching the JPEG at quality
        // 80 written just above.
        val part = MultipartBody.Part.createFormData("profileImage", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE
        disposables.add(RbNetworkRxAdapter.getResponseAsSingle(UserProfileImageService().uploadProfileImage(part))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ photoUrl ->
                progressBar.visibility = View.GONE
                profile.PhotoURL = photoUrl
                navigateToOfficeRegistration(this, profile)
                finish()
            }, {
                progressBar.visibility = View.GONE
                L.showToastAlways(this, getString(R.string.rpool_generic_error))
            }))
    }

    override fun onDestroy() {
        // Disposing drops a pending upload, so its callbacks never run on a destroyed screen.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
