/*
 * Bottom sheet with camera and gallery options. Each tap calls the matching PhotoSelectionListener
 * method first and then dismisses the dialog.
 */
package `in`.redbus.android.deeplink

import android.os.Bundle
import android.view.View
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.AddPhotoDialogBinding

class ImageSelectorDialogBottomSheet :
    BaseBottomSheetDialogFragmentVB<AddPhotoDialogBinding>(AddPhotoDialogBinding::inflate) {

    /**
     * Is lateinit, so setPhotoListener must run before either option is tapped, or the click
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: PhotoSelectionListener

    companion object {
        @JvmStatic
        fun newInstance(): ImageSelectorDialogBottomSheet {
            return ImageSelectorDialogBottomSheet()
        }
    }

    interface PhotoSelectionListener {
        fun onCameraClicked()
        fun onGalleryClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.camera.setOnClickListener {
            listener.onCameraClicked()
            dialog?.dismiss()
        }
        binding.gallery.setOnClickListener {
            listener.onGalleryClicked()
            dialog?.dismiss()
        }
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setPhotoListener(listener: PhotoSelectionListener) {
        this.listener = listener
    }
}
