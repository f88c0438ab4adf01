/*
 * Shows an image from a URL in a dialog. newInstance stores the URL in the arguments under
 * imageUrl, and once the activity is created Picasso loads it into the layout's image view. If the
 * load fails, the dialog closes and a generic error toast appears.
 */
package `in`.redbus.android.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R

class ExpandedImageDialog : DialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped when the fragment is detached or was built without arguments, for example when
        // it was not created through newInstance.
        if (isAdded && arguments != null) {
            val image: ImageView? = view?.findViewById(R.id.imageExpandedView)
            Picasso.with(activity).load(arguments?.getString("imageUrl")).into(image, object : Callback {
                override fun onSuccess() {}
                override fun onError() {
                    dismiss()
                    Toast.makeText(App.getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.layout_expanded_image, container)

    companion object {
        fun newInstance(imageUrl: String): ExpandedImageDialog {
            val args = Bundle()
            args.putString("imageUrl", imageUrl)
            val fragment = ExpandedImageDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
