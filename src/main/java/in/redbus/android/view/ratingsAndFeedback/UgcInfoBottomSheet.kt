/*
 * A bottom sheet that shows a title and message passed in through arguments, with one action
 * button and a close icon. The button's label and the action code it hands to UgcInfoClickListener
 * depend on whether the user is signed in. newInstance must be used to create it, because onCreate
 * reads the same argument keys back.
 */
package `in`.redbus.android.view.ratingsAndFeedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.databinding.BottomsheetUgcAuthInfoBinding
import `in`.redbus.android.util.AuthUtils

class UgcInfoBottomSheet: BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so it is usable only between onCreateView and the view's
     * destruction.
     */
    private lateinit var binding: BottomsheetUgcAuthInfoBinding
    private lateinit var title: String
    private lateinit var msg: String
    /**
     * Filled in onAttach only when the host context implements ActivityCallback; otherwise it
     * stays null unless set from outside.
     */
    var activityCallback: ActivityCallback? = null

    companion object{

        @JvmStatic
        fun newInstance(title: String, msg: String): UgcInfoBottomSheet {
            val frag = UgcInfoBottomSheet()
            val args = Bundle()
            args.putString("title", title)
            // The key "Message" must match the key read in onCreate exactly, including the capital
            // letter.
            args.putString("Message", msg)
            frag.arguments = args
            return frag
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCallback) {
            activityCallback = context
        }
    }

    interface ActivityCallback {
        fun openLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // If arguments is null, title and msg stay unassigned and the setText calls in
        // onViewCreated would throw.
        arguments?.run {
            // The string template always yields a non-null String for the lateinit field.
            title = "${getString("title")}"
            msg = "${getString("Message")}"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding= BottomsheetUgcAuthInfoBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       super.onViewCreated(view, savedInstanceState)
        binding.title.setText(title)
        binding.textMsg.setText(msg)
        // A signed-in user sees the proceed-payment label with action code 0; everyone else sees
        // the login label with code 1.
        if(AuthUtils.isUserSignedIn()){
            binding.btnLoginNow.setText(getString(R.string.proceed_payment))
            binding.btnLoginNow.setOnClickListener(UgcInfoClickListener(this,0))
        }
        else{
            binding.btnLoginNow.setText(getString(R.string.login))
            binding.btnLoginNow.setOnClickListener(UgcInfoClickListener(this,1))
        }

        // The close icon always uses action code 2, whatever the sign-in state.
        binding.ugcCloseIcon.setOnClickListener(UgcInfoClickListener(this,2))

    }
}
