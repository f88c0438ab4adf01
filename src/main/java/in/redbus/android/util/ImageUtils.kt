/*
 * Helpers for capturing, locating, compressing, copying and uploading images, plus turning vector
 * drawables into map marker icons and showing a picture in an ImageView. Camera capture and cache
 * copies both use createTempImageFile, so their files share one cache subfolder. A typical upload
 * goes through transformImage or transformImageFile to compress, then getFilePart to wrap the
 * result as a multipart form field. The request codes and quality constants are meant for callers
 * matching activity results and choosing compression levels.
 */
package `in`.redbus.android.util

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import id.zelory.compressor.Compressor
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ImageUtils {
    companion object {
        const val OPEN_GALLERY_REQ_CODE = 1
        const val OPEN_CAMERA_REQ_CODE = 3
        const val IMAGE_CROP_RESULT = 14
        const val ID_CARD_IMAGE_QUALITY = 90
        const val PROFILE_IMAGE_QUALITY = 50

        /**
         * Each call makes a new empty file in the "redbus_Tickets" folder under the app cache,
         * creating the folder first if needed. The name is "JPEG_" plus the current epoch
         * milliseconds plus "_", then random characters from createTempFile, with a ".jpg" ending.
         */
        fun createTempImageFile(context: Context): File {
            val timeStamp: String = Date().time.toString()
            val imageFolder = File(context.cacheDir, "redbus_Tickets")

            if (imageFolder.exists().not()) {
                imageFolder.mkdirs()
            }
            return File.createTempFile(
                    "JPEG_${timeStamp}_", /* prefix */
                    ".jpg", /* suffix */
                    imageFolder /* directory */
            )
        }


        /**
         * Returns the absolute path the camera will write to, or an empty string when no app can
         * handle the capture intent or the file cannot be created. The context must be an Activity
         * because of the cast. The result arrives under OPEN_CAMERA_REQ_CODE.
         */
        fun dispatchTakePictureIntent(context: Context): String {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            takePictureIntent.resolveActivity(context.packageManager)?.also {
                val photoFile: File? = try {
                    createTempImageFile(context)
                } catch (ex: IOException) {
                    // Error occurred while creating the File
                    null
                }

                photoFile?.also {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val photoURI: Uri = FileProvider.getUriForFile(
                            context,
                            "in.redbus.android",
                            it
                    )

                    val imagePath = it.absolutePath
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    (context as Activity).startActivityForResult(takePictureIntent,
                            OPEN_CAMERA_REQ_CODE)

                    return imagePath
                }
            }
            return ""
        }

        /**
         * Reads the MediaStore DATA column for the uri's first row. Returns null when the query
         * gives no cursor or no rows. The cursor is closed by use.
         */
        fun getPath(context: Context, uri: Uri): String? {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(projection[0])
                    return cursor.getString(columnIndex)
                }
            }
            return null
        }


        /**
         * Resolves the uri to a file path with getPath, then compresses a copy of that file at the
         * given quality, for example ID_CARD_IMAGE_QUALITY or PROFILE_IMAGE_QUALITY.
         */
        fun transformImage(context: Context, fileUri: Uri, quality: Int): File {
            val file = File(getPath(context, fileUri))
            return Compressor(context)
                    .setQuality(quality)
                    .compressToFile(file)
        }

        /**
         * The MIME type comes from the content resolver for fileUri, not from the file, and the
         * call throws if the resolver reports none. The part carries the form field name and the
         * file's own name.
         */
        fun getFilePart(context: Context,
                        file: File,
                        fileUri: Uri,
                        name: String): MultipartBody.Part {

            val format = context.contentResolver.getType(fileUri)!!
            val requestFile = file.asRequestBody(format.toMediaType())
            //MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData(name, file.name, requestFile)
        }


        fun transformImageFile(context: Context,
                               file: File,
                               quality: Int): File {

            return Compressor(context)
                    .setQuality(quality)
                    .compressToFile(file)
        }


        /**
         * Saves the bitmap to the shared image store under a title of "Ride-" followed by the
         * current date's text form. Returns null when the insert yields no path.
         */
        fun getURIFromBitmap(context: Context, bitmap: Bitmap): Uri? {
            val time = Calendar.getInstance().time
            val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap,
                    "Ride-" + time, null)
            return if (path == null) {
                null
            } else Uri.parse(path)

        }

        /**
         * Copies the content behind uri into a fresh cache temp file and returns it. The uri must
         * not be null. If the stream cannot be opened or the output file fails to open, the
         * returned file is left empty.
         */
        fun createTempFileInCache(context: Context, uri: Uri?): File? {


            val contentResolver: ContentResolver = context.contentResolver
            val stream: InputStream? = contentResolver.openInputStream(uri!!)


            val file: File = createTempImageFile(context)

            // The file is scheduled for deletion when the JVM exits, so callers should not rely on
            // it lasting beyond the process.
            file.deleteOnExit()
            var out: FileOutputStream? = null


            try {
                out = FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            if (stream != null) {
                out.use { if (it != null) stream.copyTo(it) }
                stream.close()
            }


            out?.close()


            return file
        }

        /**
         * Returns null when the resource has no drawable. Otherwise the drawable is drawn at its
         * intrinsic size onto an ARGB_8888 bitmap, which becomes the marker icon.
         */
        fun bitmapDescriptorFromVector(
            context: Context,
            @DrawableRes vectorResId: Int
        ): BitmapDescriptor? {
            return ContextCompat.getDrawable(context, vectorResId)?.run {
                // Bounds must be set before draw, or the drawable paints nothing onto the canvas.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)

                val bitmap = Bitmap.createBitmap(
                    intrinsicWidth,
                    intrinsicHeight,
                    Bitmap.Config.ARGB_8888,
                )
                Canvas(bitmap).apply { draw(this) }

                BitmapDescriptorFactory.fromBitmap(bitmap)
            }
        }

        /**
         * Makes the view visible before loading the uri, so a hidden placeholder shows the new
         * image at once.
         */
        fun setImage(img: ImageView, uri: Uri) {
            img.visibility = View.VISIBLE

            img.setImageURI(uri)
            img.invalidate()

        }

    }
}
