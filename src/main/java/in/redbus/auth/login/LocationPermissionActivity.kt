/*
 * Asks the user for location permission, records the answer, and then moves on to the home screen.
 * Shown views are wrapped through a ViewPump delegate and the saved user language. Tapping
 * share-location leads through getUserLocation, which requests fine and coarse permissions when
 * called with false. The result is handled in onRequestPermissionsResult, which logs analytics and
 * stores preferences. Any grant calls getUserLocation(true), which starts location updates. A full
 * denial goes straight to navigateToHome. Navigation either finishes back to an existing home
 * screen or launches a new one.
 */
package `in`.redbus.auth.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.utils.location.RbLocation
import com.lorralin.lota.restring.Restring
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.appConfig.MriSessionCommunicator
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import my.com.prilaria.databinding.ActivityLocationPermissionBinding

class LocationPermissionActivity : AppCompatActivity() {
    /**
     * Request code shared between requestPermissions and the check in onRequestPermissionsResult.
     */
    private val locationPermissionRequestCode = 44
    private val binding by lazyAndroid { ActivityLocationPermissionBinding.inflate(layoutInflater) }
    /**
     * Lazy so the wrapping delegate is built on first use from the default one, with
     * Restring::wrapContext wrapping contexts used for inflation.
     */
    private val appCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(
            super.getDelegate(),
            this,
            Restring::wrapContext
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate
    }

    /**
     * Lint is suppressed because the code starts updates only when called with true, which the
     * permission-result handler passes only after a grant.
     */
    @SuppressLint("MissingPermission")
    fun getUserLocation(isLocationPermissionGranted: Boolean) {

        val rbLocation = RbLocation.getInstance(this)
        rbLocation.lastCoarseLocation
        // With true, navigation happens at once, before updates start, and again from whichever
        // callback fires. With false, only the permission request is made.
        if (isLocationPermissionGranted) {
            navigateToHome()
            var priorityHighAccuracy = 11
            rbLocation.startLocationUpdates(
                object : RbLocation.RbLocationCallback {
                    override fun onFailure(errorCode: Int) {
                        navigateToHome()
                    }

                    override fun onLocationResult(locationResult: LocationResult) {
                        locationResult.lastLocation
                        val mriSessionCommunicator = MriSessionCommunicator()
                        // The DFD param is pushed only when the stored session-ID generate time is
                        // not -1.
                        if (SharedPreferenceManager.getMriSessionIDGenerateTime() != -1.toLong()) {
                            mriSessionCommunicator.pushDFDParam()
                        }

                        navigateToHome()
                    }
                },

                priorityHighAccuracy
            )

        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                locationPermissionRequestCode
            )
        }
    }

    fun navigateToHome() {
        // When opened from home, finishing is enough to return there. Otherwise a new home screen
        // is launched and this activity closes.
        val isFromHome = intent.getBooleanExtra("isFromHome", false)

        if (isFromHome) {
            finish()
        } else {
            val intent = Intent(this, Navigator.getHomeScreenClass())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (getIntent()?.extras?.getBoolean("shouldOpenMyTrips") == true) {
                intent.putExtra("shouldOpenMyTrips", true)
            }
            // showReferralError is always set explicitly, so the home screen gets false rather
            // than a missing extra.
            if (getIntent()?.extras?.getBoolean("showReferralError") == true) {
                intent.putExtra("showReferralError", true)
            }else{
                intent.putExtra("showReferralError", false)
            }
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language is set before setContentView so the layout inflates with the user's
        // language. Failures are logged and reported, and runCatching keeps a reporting failure
        // from crashing onCreate.
        try {
            Utils.setLanguage(
                this, Utils.getUserLanguageSet(
                    this
                )
            )
        } catch (exp: Exception) {
            exp.printStackTrace()
            runCatching { FirebaseCrashlytics.getInstance().recordException(exp) }
        }
        setContentView(binding.root)
        binding.buttonSkip.setOnClickListener(
            LocationPermissionClickListener(this, 0)
        )

        binding.imgCloseButton.setOnClickListener(
            LocationPermissionClickListener(this, 1)
        )

        binding.buttonShareLocation.setOnClickListener(
            LocationPermissionClickListener(this, 2)
        )

        RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents()
            .sendLocationPageShown()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents()
                .sendLocationAndroidPopupSeen()
            // Index 0 is the fine grant and index 1 the coarse grant, matching the request order.
            // For [DENIED, GRANTED], the first two checks fail at index 0, so the coarse-only
            // branch runs.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                getUserLocation(true)

                RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents()
                    .sendLocationAndroidPopupResponse("Fine,Coarse")
                SharedPreferenceManager.setPreciseLocationGranted(true)

            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getUserLocation(true)

                RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents()
                    .sendLocationAndroidPopupResponse("Fine")
                // Fine alone counts as precise, the same as fine plus coarse.
                SharedPreferenceManager.setPreciseLocationGranted(true)

            } else if (grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getUserLocation(true)

                RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents()
                    .sendLocationAndroidPopupResponse("Coarse")
                SharedPreferenceManager.setPreciseLocationGranted(false)
                // Coarse-only and no grant both store today's date as "yyyy-MM-dd" and clear the
                // precise flag.
                SharedPreferenceManager.setLocationPermissionSkipUtc(
                    DateUtils.getCurrentDateTime(
                        "yyyy-MM-dd"
                    )
                )
            } else {
                RBAnalyticsEventDispatcher.getInstance().getLocationPermissionEvents()
                    .sendLocationAndroidPopupResponse("None")
                SharedPreferenceManager.setPreciseLocationGranted(false)
                SharedPreferenceManager.setLocationPermissionSkipUtc(
                    DateUtils.getCurrentDateTime(
                        "yyyy-MM-dd"
                    )
                )
                // No location lookup follows a full denial, so this branch must navigate by
                // itself.
                navigateToHome()
            }
        }
    }
}
