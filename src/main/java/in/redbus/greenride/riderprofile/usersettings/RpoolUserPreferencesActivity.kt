/*
 * The presenter is created in onCreate and asked for the preference data at once. The answer
 * arrives in setRidePrefData, which builds the list adapter with this activity as its click
 * listener. Each switch change goes back to the presenter, and its confirmation comes back as a
 * toast. Every progress callback drives the one progress bar, and every error callback shows a
 * toast with the passed message or the generic one.
 */
package `in`.redbus.greenride.riderprofile.usersettings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.data.objects.wheels.MinifiedRoutesResponse
import `in`.redbus.android.data.objects.wheels.RideProfileDetails
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.srp.sortfilter.RidePrefAdapter

/**
 * The rider's ride preferences, in the SRP's preference rows; a switch saves that setting at once.
 * Only the preference section of the presenter is shown here: the other callbacks answer actions
 * (addresses, vehicles, office e-mail, saved routes) this screen does not offer.
 */
class RpoolUserPreferencesActivity : SplitBaseActivity(), UserPreferencesContract.View, RidePrefAdapter.OnPrefClickListener {

    /**
     * Set in onCreate before anything uses it; onDestroy relies on it being initialised.
     */
    private lateinit var presenter: UserPreferencesContract.Presenter

    override val viewContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolUserPreferencesActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        presenter = UserPreferencesPresenter(this)
        presenter.getRidePrefData()
    }

    override fun onDestroy() {
        // Asks the presenter to release its pending work before the activity is destroyed.
        presenter.clearResources()
        super.onDestroy()
    }

    override fun setRidePrefData(ridePrefData: RidePrefData) {
        // A new adapter replaces the old one on each delivery, so the list shows the latest data.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = RidePrefAdapter(ridePrefData, this)
    }

    override fun onPrefSwitchChanged(key: String, value: Boolean, preferenceType: Int) {
        // GUESS: preference type 1 is a ride setting, any other a user preference.
        val setting = mapOf<String, Any>(key to value)
        if (preferenceType == 1) {
            // The "changes saved" text is handed over as msg; onUpdateRideUserSetting shows
            // whatever text it is given as a toast.
            presenter.updateRideSetting(setting, emptyMap(), getString(R.string.changes_saved_text))
        } else {
            presenter.updateRideSetting(emptyMap(), setting, getString(R.string.changes_saved_text))
        }
    }

    override fun onPrefSelected(prefSettingOption: PreferenceSettingOptionsItem, adapterPosition: Int, preferenceType: Int) {
    }

    override fun onUpdateRideUserSetting(msg: String) {
        L.showToastAlways(this, msg)
    }

    /**
     * Screen, simple and loading-more progress all share the single progress bar, so any hide call
     * hides it even while another load is still running.
     */
    override fun showProgress() = showSimpleProgress()

    override fun hideProgress() = hideSimpleProgress()

    override fun showSimpleProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
    }

    override fun hideSimpleProgress() {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun showLoadingMore() = showSimpleProgress()

    override fun hideLoadingMore() = hideSimpleProgress()

    override fun noInternet() {
        L.showToastAlways(this, getString(R.string.no_internet))
    }

    private fun showError(msg: String? = null) {
        // With no message, the generic rides error string is shown.
        L.showToastAlways(this, msg ?: getString(R.string.rpool_generic_error))
    }

    override fun onAnyError() = showError()
    override fun onNetworkError() = showError()
    override fun unableToLoadProfileDetails() = showError()
    override fun unableToSaveUserPreferences() = showError()
    override fun failedToUpdateAddress() = showError()
    override fun failedToUpdateProfessionalInfo() = showError()
    override fun failedDeleteVehicleInfo(msg: String) = showError(msg)
    override fun onEmailFailure(msg: String) = showError(msg)
    override fun unableToVerifyEmail(msg: String) = showError(msg)
    /**
     * The e-mail argument is not part of the message; the generic error is shown.
     */
    override fun failedToSendEmail(email: String) = showError()

    /**
     * These success callbacks belong to actions this screen never starts, and they do nothing.
     */
    override fun addressDeletionSuccessful(isHome: Boolean) {}
    override fun addressUpdateSuccessful() {}
    override fun emailVerifySuccessful() {}
    override fun onEmailIdSuccess() {}
    override fun otpSentToEmail(email: String) {}
    override fun professionalUpdateSuccessful() {}
    override fun showRideDetailsData(rideProfileDetails: RideProfileDetails) {}
    override fun showSavedRoutes(minifiedRoutesResponse: MinifiedRoutesResponse) {}
    override fun userPreferencesUpdatedSuccessfully() {}
    override fun vehicleInfoDeletedSuccessful() {}

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed()
        return true
    }
}
