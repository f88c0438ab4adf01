/*
 * Shows a single image loaded from url, with a loading animation until the load ends and a cross
 * icon that dismisses the sheet. onCreateView inflates the layout, looks up the views into
 * lateinit fields and wires the close icon. onViewCreated then starts the Picasso load into those
 * fields. Both image and loading view are reached only after onCreateView has run.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.view.GifMovieView

class SocialDistBottomSheet(internal var url: String, internal var uuid: String?) :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Touching them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imageView: ImageView
    lateinit var gifView: GifMovieView

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_social_distancing, container, true)
        val crossImageView = view.findViewById<ImageView>(R.id.imgCross)
        // The lookup and cast throw if the layout lacks seat_image or it is not an ImageView.
        imageView = view.findViewById<View>(R.id.seat_image) as ImageView
        gifView = view.findViewById<GifMovieView>(R.id.redbusNewLoadingView) as GifMovieView
        crossImageView.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading view stays up until Picasso reports back. Both callbacks hide it, and onError
        // also swaps in the fallback drawable.
        Picasso.with(activity).load(url).into(imageView, object : Callback {
            override fun onError() {
                gifView.gone()
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        imageView.context, R.drawable.no_routes_assests_min
                    )
                )
            }

            override fun onSuccess() {
                gifView.gone()
            }
        })
        // The image view is made visible immediately rather than on success, so it is shown while
        // the load is still pending.
        imageView.visible()
    }
}
