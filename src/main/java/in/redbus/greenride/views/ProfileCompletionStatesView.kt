/*
 * Shows a three-step profile progress bar (personal details, add photo, verify profile) that
 * tracks how far the user is through onboarding. The constructor inflates the layout and attaches
 * it to this view, which makes the three step views reachable through the lookups at the bottom.
 * setStatus reads the user's status code and calls one of four private show methods. Each show
 * method marks steps active by label alone, or inactive with a step number shown.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.rpool.RpoolUtils.USER_ACTIVATION_STATUS
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import android.view.View

class ProfileCompletionStatesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_rpool_verification_step, this, true)
        // Marks the first step active from the start, so a view that never receives setStatus
        // already shows personal details as done.
        view_personal_details.setActiveWith("Personal\nDetails")

    }

    private fun showAddPhotoView() {
        view_personal_details.setActiveWith("Personal\nDetails")
        view_add_photo.setInactiveWith("Add\nPhoto", "2")
        view_verify_profile.setInactiveWith("Verify\nProfile", "3")

    }

    /**
     * Leaves the personal-details step as it was; both init and showAddPhotoView set it active.
     */
    private fun showVerifyProfileView() {
        view_add_photo.setActiveWith("Add\nPhoto")
        view_verify_profile.setInactiveWith("Verify\nProfile", "3")

    }

    private fun showCompletedView() {
        view_personal_details.setActiveWith("Personal\nDetails")
        view_add_photo.setActiveWith("Add\nPhoto")
        view_verify_profile.setActiveWith("Verify\nProfile")
    }
    private fun showRegistrationView() {
        view_personal_details.setInactiveWith("Personal\nDetails", "1")
        view_add_photo.setInactiveWith("Add\nPhoto", "2")
        view_verify_profile.setInactiveWith("Verify\nProfile", "3")
    }
    /**
     * Example: status USER_UNVERIFIED with isPhotoUpdated true makes steps 1 and 2 active and
     * leaves step 3 inactive with "3". A status code that matches none of the four constants
     * leaves every step view unchanged.
     */
    fun setStatus(status: RpoolUserStatusResponse) {

        val userStatus = status.userStatus
        if (userStatus == USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
            if (status.isPhotoUpdated) {
                // Verify profile step
                showVerifyProfileView()
            } else {
                // Add photo step
                showAddPhotoView()
            }
        } else if (userStatus == USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode) {
            showCompletedView()
        } else if (userStatus == USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode
            || userStatus == USER_ACTIVATION_STATUS.USER_VERIFICATION_FAILED.statusCode
        ) {
            showRegistrationView()
        }

    }
}

// Views of view_rpool_verification_step, looked up by id in place of the synthetic view properties.
private val View.view_add_photo get() = findViewById<ProfileCompletionState>(R.id.view_add_photo)
/**
 * Each access runs a fresh findViewById on the receiver and returns that id's
 * ProfileCompletionState from the inflated layout.
 */
private val View.view_personal_details get() = findViewById<ProfileCompletionState>(R.id.view_personal_details)
private val View.view_verify_profile get() = findViewById<ProfileCompletionState>(R.id.view_verify_profile)
