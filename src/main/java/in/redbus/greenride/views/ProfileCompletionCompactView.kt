/*
 * Shows a three-step profile progress strip: personal details, add photo and verify profile, each
 * step a ProfileCompletionState. setStatus maps the user's activation status to one of four
 * private layouts. Each layout marks steps active (ticked) or inactive (numbered). A layout does
 * not touch the steps it leaves out, so those keep what they showed before.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.RpoolUserStatusResponse

class ProfileCompletionCompactView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rpool_profile_incomplete_compact, this, true)
        // Personal details starts ticked before any setStatus call.
        findViewById<ProfileCompletionState>(R.id.view_personal_details).setActiveWith("Personal\ndetails")
    }

    private fun showAddPhotoView() {
        findViewById<ProfileCompletionState>(R.id.view_personal_details).setActiveWith("Personal\ndetails")
        findViewById<ProfileCompletionState>(R.id.view_add_photo).setInactiveWith("Add\nphoto", "2")
        findViewById<ProfileCompletionState>(R.id.view_verify_profile).setInactiveWith("Verify\nprofile", "3")
    }

    /**
     * Only this path writes the status label.
     */
    private fun showCompletedView() {
        findViewById<AppCompatTextView>(R.id.tv_profile_completion_status).setText("IN REVIEW")
        findViewById<ProfileCompletionState>(R.id.view_personal_details).setActiveWith("Personal\ndetails")
        findViewById<ProfileCompletionState>(R.id.view_add_photo).setActiveWith("Add\nphoto")
        findViewById<ProfileCompletionState>(R.id.view_verify_profile).setActiveWith("Verify\nprofile")
    }

    private fun showRegistrationView() {
        findViewById<ProfileCompletionState>(R.id.view_personal_details).setInactiveWith("Personal\ndetails", "1")
        findViewById<ProfileCompletionState>(R.id.view_add_photo).setInactiveWith("Add\nphoto", "2")
        findViewById<ProfileCompletionState>(R.id.view_verify_profile).setInactiveWith("Verify\nprofile", "3")
    }

    /**
     * Personal details is not updated here, so it keeps its earlier look, such as the active state
     * set in init.
     */
    private fun showVerifyProfileView() {
        findViewById<ProfileCompletionState>(R.id.view_add_photo).setActiveWith("Add\nphoto")
        findViewById<ProfileCompletionState>(R.id.view_verify_profile).setInactiveWith("Verify\nprofile", "3")
    }

    /**
     * Unverified users see the verify step if their photo is uploaded, otherwise the add-photo
     * step. In-review users see all steps done. Incomplete details or failed verification show all
     * three steps numbered. Any other status code leaves the view unchanged.
     */
    fun setStatus(status: RpoolUserStatusResponse) {
        if (status.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
            if (status.isPhotoUpdated) showVerifyProfileView() else showAddPhotoView()
        } else if (status.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode) {
            showCompletedView()
        } else if (status.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode
                || status.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_VERIFICATION_FAILED.statusCode) {
            showRegistrationView()
        }
    }
}
