/*
 * Shows a bottom sheet that lets the user choose between a group chat and a one-on-one chat with
 * the person described by a ChatUserData, and reports the choice through a ChatSelectionCallback.
 * getInstance stores that data in the fragment arguments. onViewCreated reads it back, fills the
 * title and image, and wires the click listeners. onClick forwards a type string and then
 * dismisses the sheet. setCallback must be called before any option is tapped, because the
 * callback field is lateinit.
 */
package `in`.redbus.greenride.detail.driverdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.greenride.R
import `in`.redbus.greenride.models.ChatUserData
import `in`.redbus.greenride.utils.setImageToImageView

/**
 * BottomSheetDialogFragment to select the type of chat (group chat or 1:1 chat)
 */
class ChatSelectionBSDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Assigned only through setCallback, so reading it before that call throws an uninitialized
     * property exception.
     */
    private lateinit var callback: ChatSelectionCallback

    interface ChatSelectionCallback {
        /**
         * Receives "GROUP_CHAT_DATA" for the group option or "single" for the one-on-one option.
         */
        fun onChatSelected(type: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(`in`.redbus.greenride.R.layout.bottom_chat_selection_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data is expected under PROFILE_DETAILS, as put there by getInstance; if it is
        // absent, the non-null assertion throws.
        val profileDetails = arguments?.getParcelable<ChatUserData>(PROFILE_DETAILS)!!

        requireView().findViewById<AppCompatTextView>(`in`.redbus.greenride.R.id.chat_title).text =
            getString(`in`.redbus.greenride.R.string.text_one_on_one_chat, profileDetails.displayName)

        // The final argument is whether the gender equals 0, passed as a flag alongside the image
        // URL.
        setImageToImageView(
            requireContext(),
            requireView().findViewById(`in`.redbus.greenride.R.id.user_image),
            profileDetails.imageUrl,
            profileDetails.gender == 0
        )

        requireView().findViewById<ConstraintLayout>(`in`.redbus.greenride.R.id.group_chat_layout)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(`in`.redbus.greenride.R.id.one_on_one_chat_layout)
            .setOnClickListener(this)
        // The close icon has no branch in onClick, so tapping it only dismisses the sheet.
        requireView().findViewById<ImageView>(`in`.redbus.greenride.R.id.img_cross).setOnClickListener(this)
    }

    fun setCallback(callback: ChatSelectionCallback) {
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // A view other than the two chat layouts, such as the close icon, matches no branch and
        // triggers no callback, but every click still ends in dismiss.
        when (v?.id) {
            R.id.group_chat_layout -> {
                callback.onChatSelected("GROUP_CHAT_DATA")
            }
            R.id.one_on_one_chat_layout -> {
                callback.onChatSelected("single")
            }
        }
        dismiss()
    }

    companion object {
        private const val PROFILE_DETAILS = "PROFILE_DETAILS"

        /**
         * Passes details through the arguments rather than a constructor, so the fragment manager
         * can restore them when it recreates the fragment.
         */
        fun getInstance(details: ChatUserData): ChatSelectionBSDialog {
            val bsDialogFragment = ChatSelectionBSDialog()
            val args = Bundle()
            args.putParcelable(PROFILE_DETAILS, details)
            bsDialogFragment.arguments = args
            return bsDialogFragment
        }
    }
}
