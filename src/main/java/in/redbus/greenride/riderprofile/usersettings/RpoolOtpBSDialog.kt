/*
 * Shows a bottom sheet where the user enters an OTP for their office email address. newInstance
 * stores ProfessionalDetails in the arguments bundle, and onCreate reads them back. The buttons
 * forward the office email, the trimmed OTP text and the office name to a callback supplied by the
 * host. setOtpCallback must be called before submit or resend is tapped.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.greenride.R
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails

class RpoolOtpBSDialog : BottomSheetDialogFragment () {
    /**
     * The fragment never sets this itself, so a click before setOtpCallback, or after the system
     * recreates the fragment, throws UninitializedPropertyAccessException.
     */
    private lateinit var  otpCallback :RpoolOtpBsCallback

    private lateinit var finalData: ProfessionalDetails

    companion object {
        const val PROFESSIONAL_DETAILS = "professional_details"
        fun newInstance(professionalDetails: ProfessionalDetails): RpoolOtpBSDialog {
            val args = Bundle().apply {
                putParcelable(PROFESSIONAL_DETAILS, professionalDetails)
            }

            val fragment = RpoolOtpBSDialog()
            fragment.arguments =args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without newInstance, because missing arguments make
        // the !! fail.
        finalData = arguments?.getParcelable<ProfessionalDetails>(PROFESSIONAL_DETAILS)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.dialog_otp_bottom_sheet, container, false)
    }
    interface RpoolOtpBsCallback{
        fun verifyEmailOtp(email:String,otp:String,officeName:String)
        fun resendEmailOtp(email: String)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_submit_otp).setOnClickListener {
            // Reads the OTP field at tap time; trim drops surrounding whitespace, and an empty
            // field is still sent.
            otpCallback.verifyEmailOtp(finalData.officeEmailId,requireView().findViewById<AppCompatEditText>(R.id.edt_otp).text.toString().trim(),finalData.officeName)
        }
        requireView().findViewById<Button>(R.id.resend).setOnClickListener {
            otpCallback.resendEmailOtp(finalData.officeEmailId)
        }
        requireView().findViewById<ImageView>(R.id.img_cross).setOnClickListener {
            // Dismisses without notifying the callback.
            dialog?.dismiss()
        }
    }

    fun setOtpCallback(callback: RpoolOtpBsCallback){
        this.otpCallback=callback
    }


    override fun onDestroyView() {

        super.onDestroyView()
    }
}
