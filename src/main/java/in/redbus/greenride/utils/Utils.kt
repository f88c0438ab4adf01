/*
 * Top-level helpers for the ride feature: location lookup and distance checks, number and distance
 * formatting, image loading, dialogs, reading string extras from Intents, and building a
 * route-plan request. For location, checkGPSStatusAndProceed picks one of three cases. When GPS is
 * on and permission is held, it hands off to getUserCurrentLocation, which answers through a
 * CallbackCommunicator either from the cached coarse fix or from a fresh update request. Both
 * dialog builders inflate a layout, wire OK and Cancel to a listener and show the dialog at once,
 * so they need a Context that can host a dialog. The Intent readers treat every extra as a String
 * and fall back to empty, false or zero when the key is absent.
 */
package `in`.redbus.greenride.utils

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import `in`.redbus.greenride.models.DetailPolylineData
import com.squareup.picasso.Picasso

import `in`.redbus.android.busBooking.bpdpSelection.ConsentAdapter
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.data.objects.wheels.Address
import `in`.redbus.android.data.objects.wheels.HomeOfficeAddress
import `in`.redbus.greenride.models.OverviewPolyline
import `in`.redbus.android.hotel.utils.RoundedCornersTransformation
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.network.socket.RetrySocketConfig
import `in`.redbus.android.network.socket.TimeOutConfig
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.places.PlaceAutoCompleteData
import `in`.redbus.android.util.L
import com.lorralin.core.utils.location.MPermission
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.util.UtilityGPSLocation
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ChatUserData
import `in`.redbus.greenride.models.FBData
import `in`.redbus.greenride.root.RpoolGenricDialog

import java.text.DecimalFormat
import java.util.Calendar

/**
 * Runs exactly one branch. The location lookup needs both GPS on and location permission. The
 * GPS-off branch wins whatever the permission state, so with GPS off and no permission only GPS is
 * asked for, and permission is requested on a later call. With GPS on and no permission, control
 * reaches the else branch.
 */
fun checkGPSStatusAndProceed(
    context: Context,
    fragmentManager:FragmentManager,
    actionOnGPSDisabled:()->Unit,
    actionOnPermissionMissing:()->Unit,
    onLocation:(Location)->Unit,
    onLocationError:(String)->Unit
){
    val permission = MPermission(context)
    when {
        Utils.isGPSEnabled(context) &&
                                permission.onlyCheckPermission(MPermission.Permission.LOCATION)  ->{
            getUserCurrentLocation(context,fragmentManager,object : CallbackCommunicator<Location>{
                override fun onSuccess(dataResp: Location?) {
                    // A null location is dropped here, so onLocation may never run.
                    // getUserCurrentLocation can pass null when the update result has no last
                    // location.
                    dataResp?.run {
                        onLocation.invoke(dataResp)
                    }
                }

                override fun onError(error: String?) {
                   // A null error is dropped too. getUserCurrentLocation sends null after the user
                   // agrees to turn on high-accuracy mode, so the caller then hears nothing. An
                   // empty string is still passed on.
                   error?.run {
                       onLocationError.invoke(error)
                   }
                }

            })
        }
        !Utils.isGPSEnabled(context) -> {
            // actionOnGPSDisabled runs as soon as enableGPS returns, so the caller cannot tell
            // from this call whether the user actually turned GPS on.
            UtilityGPSLocation(context).enableGPS()
            actionOnGPSDisabled.invoke()
        }
        else -> {
            permission.checkAndRequestPermission(MPermission.Permission.LOCATION)
            actionOnPermissionMissing.invoke()
        }
    }
}

/**
 * Builds two Location objects with an empty provider only to reuse distanceTo, which gives metres
 * as a Float, so radius is in metres. The test is inclusive: a distance exactly equal to radius
 * counts as within.
 */
fun isDistanceBetweenTwoPointIsWithinLmt(
    firstPtLat: Double,
    firstPtLng: Double,
    secondPtLat: Double,
    secondPtLng: Double,
    radius: Int
): Boolean {
    val startPoint = Location("")
    startPoint.latitude = firstPtLat
    startPoint.longitude = firstPtLng

    val endPoint = Location("")
    endPoint.latitude = secondPtLat
    endPoint.longitude = secondPtLng

    val distance = startPoint.distanceTo(endPoint)
    return distance <= radius
}

/**
 * With the pattern "#.0", exactly one fraction digit is always printed and a zero integer part is
 * dropped. For example, 12f gives "12.0" and 0.46f gives ".5".
 */
fun formatToSingleDecimal(amount: Float): String {
    val df = DecimalFormat("#.0") // this will add . in float value and round off .
    return df.format(amount)

}

/**
 * distance is taken as metres. Below 1000 the raw Float text is used, so 850f passes "850.0".
 * Otherwise the kilometre Float is passed, so 2500f passes 2.5f, and its final look depends on the
 * format in the string resource.
 */
fun getAppropriateDistance(context: Context, distance: Float): String {
    //in float 1 km is equal to 1000
    return if (distance < 1000) {
       context.getString(R.string.distance_in_mtr,distance.toString())
    } else {
        val distanceInKM = distance / 1000
        return context.getString(R.string.distance_in_km,distanceInKM)
    }
}

/**
 * lat and long arrive as Strings. If parsing fails, the error is logged and any coordinate not yet
 * parsed stays 0.0. So a good lat with a bad long keeps the parsed lat and a longitude of 0.0.
 * addressDetails fills both text fields of the result.
 */
fun covertPlaceDataFromAddress(plan: HomeOfficeAddress): PlaceAutoCompleteData {

    var lat = 0.0
    var lon = 0.0

    try {
        lat = plan.lat.toDouble()
        lon = plan.long.toDouble()
    } catch (ex: NumberFormatException) {
        L.e(ex)
    }

    // Fully qualified because android.location.Location is imported under the same simple name.
    val currentLoc = `in`.redbus.android.data.objects.reststops.Location(lat = lat, lng = lon)

    return PlaceAutoCompleteData(
        currentLoc,
        plan.addressDetails,
        plan.addressDetails
    )
}

/**
 * OK reports the seekbar's progress at that moment and Cancel calls onDismiss. Closing the dialog
 * by back press or an outside touch calls neither, since no cancel listener or setCancelable is
 * set. The seekbar's range comes from the inflated layout.
 */
fun showProgressAlertDialog(
    context: Context,
    title: String,
    msg: String,
    listner: ProgressListner
) {

    val builder = AlertDialog.Builder(context, R.style.PopUpDialog)
    val view = LayoutInflater.from(context).inflate(R.layout.percentage_alert_dialog, null)

    val seekbar = view.findViewById<SeekBar>(R.id.seekbar)
    val progressText = view.findViewById<TextView>(R.id.progresstext)

    // The cast requires the seekbar's direct parent in the layout to be a LinearLayout. Its start
    // margin shifts the label offset computed below.
    val param = seekbar.layoutParams as LinearLayout.LayoutParams

    seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        // Worked example for the label position: with seekBar.x 16, thumb left bound 100, label
        // width 40 and start margin 8, the label x is 16 + 100 - 20 + 8 = 104.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // keep the progress label centred above the thumb
            progressText.x = seekBar.x + seekBar.thumb.bounds.left - progressText.width / 2 + param.marginStart
            progressText.text = progress.toString()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {

        }
    })

    view.findViewById<TextView>(R.id.title).text = title
    view.findViewById<TextView>(R.id.message).text = msg

    builder.setView(view)

    builder.setPositiveButton(context.getString(R.string.ride_ok)) { dialogInterface: DialogInterface, _: Int ->
        listner.onSave(seekbar.progress)
        dialogInterface.dismiss()
    }

    builder.setNegativeButton(context.getString(R.string.ride_cancel)) { dialogInterface: DialogInterface, _: Int ->
        listner.onDismiss()
        dialogInterface.dismiss()
    }

    builder.create().show()

}

/**
 * Copies the same five fields from each side into a two-element list in a fixed order:
 * fbData.myData first, then fbData.userData.
 */
fun getChatUserDataFromFBData(fbData: FBData): List<ChatUserData> {

    val myData = ChatUserData(
        fbData.myData.userHash,
        fbData.myData.profilePicUrl,
        fbData.myData.name,
        fbData.myData.userId, fbData.myData.gender
    )

    val userData = ChatUserData(
        fbData.userData.userHash,
        fbData.userData.profilePicUrl,
        fbData.userData.name,
        fbData.userData.userId, fbData.userData.gender
    )

    return listOf(myData, userData)

}


/**
 * Only a String extra under "p_flag" counts. A missing key gives false, and so does a blank value.
 * A present value is parsed with String.toBoolean, which is true only for "true" in any letter
 * case, so "1" or "yes" give false.
 */
fun isPersistantNotification(intent: Intent): Boolean {

    if (!intent.hasExtra("p_flag")) {
        return false
    }

    val flag = intent.getStringExtra("p_flag")
    return flag.isNullOrBlank().ternary(false) ?: intent.getStringExtra("p_flag")!!.toBoolean()

}


/**
 * A null or empty URL leaves the ImageView showing whatever it had before, which matters when
 * views are reused.
 */
fun setImageFromURL(context: Context, imgVw: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        Picasso.with(context).load(imageUrl).into(imgVw)
    }
}

/**
 * getStringExtra gives null when the extra exists but was stored as a non-String type. Such extras
 * therefore come back empty, the same as a missing key.
 */
private fun getStringValuesFromIntent(intent: Intent, key: String): String {
    if (intent.hasExtra(key) && intent.getStringExtra(key) != null) {
        return intent.getStringExtra(key)!!
    }
    return ""
}

/**
 * Uses the same rule as isPersistantNotification but for any key. An extra stored as a real
 * Boolean reads as null through getStringExtra and gives false.
 */
fun getBooleanValuesFromIntent(intent: Intent, key: String): Boolean {
    if (intent.hasExtra(key) && intent.getStringExtra(key) != null) {
        val value = intent.getStringExtra(key)
        return value.isNullOrEmpty().ternary(false) ?: intent.getStringExtra(key)!!.toBoolean()
    }
    return false
}

/**
 * Inserts the bitmap into the shared MediaStore images with a title of "Ride-" plus the current
 * Date's toString. insertImage returns the new content URI as a String, or null on failure, and
 * null is returned unchanged.
 */
fun getURIFromBitmap(context: Context, bitmap: Bitmap): Uri? {
    val c = Calendar.getInstance()
    val df = c.time
    val path =
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "Ride-$df", null)
    return if (path != null) {
        Uri.parse(path)
    } else {
        null
    }
}

/**
 * An empty string gives 0 and "12" gives 12. A non-numeric value such as "abc" makes toInt throw
 * NumberFormatException, which is not caught here.
 */
fun getIntValuesFromIntent(intent: Intent, key: String): Int {

    if (intent.hasExtra(key) && intent.getStringExtra(key) != null) {
        return intent.getStringExtra(key)!!.isEmpty().ternary(0) ?: intent.getStringExtra(key)!!.toInt()
    }
    return 0
}

/**
 * Same rule as getIntValuesFromIntent with Long: empty gives 0L, and non-numeric text throws
 * NumberFormatException.
 */
private fun getLongValuesFromIntent(intent: Intent, key: String): Long {

    if (intent.hasExtra(key) && intent.getStringExtra(key) != null) {
        return intent.getStringExtra(key)!!.isEmpty().ternary(0L) ?: intent.getStringExtra(key)!!.toLong()
    }
    return 0
}

/**
 * Each PlaceAutoCompleteData becomes an Address carrying its address text, its name, and lat and
 * lng as Strings. The remaining Address fields get empty strings, -1 and null. savedRouteKey is
 * sent as buttonText, and fromVerify is always false.
 */
fun getRoutePlan(
    sourceAddress: PlaceAutoCompleteData,
    destinationAddress: PlaceAutoCompleteData,
    seatCount: Int,
    rideFor: Int,
    dateTime: Long,
    scheduledplan: List<Int>,
    selectedRoute: Long = 0,
    vehicleId: String = "",
    rideMode: Int = 1,
    _key: String = "",
    vehicleType: String = "",
    haveHelmet: Boolean = false,
    savedRouteKey: String = "",
    wayPointsPass: List<Address>? = null,
    rideFare: Float,
    isInterCity: Boolean = false,
    overviewPolyline: OverviewPolyline? = null
): CreateRoutePlan {


    val srcAddress = Address(
        sourceAddress.address,
        sourceAddress.loc.lat.toString(),
        sourceAddress.loc.lng.toString(),
        "",
        -1,
        -1,
        "",
        "",
        "",
        sourceAddress.name,
        null
    )
    val destAddress = Address(
        destinationAddress.address,
        destinationAddress.loc.lat.toString(),
        destinationAddress.loc.lng.toString(),
        "",
        -1,
        -1,
        "",
        "",
        "",
        destinationAddress.name,
        null
    )

    // At most one of the two amounts is non-zero. With rideFare 150f and isInterCity false,
    // howMuchCollect is 150 and howMuchPay is 0. With isInterCity true, the values swap.
    val howMuchCollect = if (isInterCity) 0f else rideFare
    val howMuchPay = if (isInterCity) rideFare else 0f

    return CreateRoutePlan(
        srcAddress,
        dateTime,
        seatCount,
        selectedRoute,
        rideFor,
        destAddress,
        scheduledplan,
        vehicleId,
        rideMode,
        _key,
        vehicleType,
        haveHelmet,
        wayPointsPass,
        overviewPolyline,
        fromVerify = false,
        buttonText = savedRouteKey,
        howMuchCollect = howMuchCollect,
        howMuchPay = howMuchPay,
        isInterCity = isInterCity
    )

}


/**
 * A cached coarse fix, when present, is returned at once without any permission check. Otherwise
 * ACCESS_FINE_LOCATION must already be granted before updates start. The error values differ by
 * case: "" for missing permission or GPS switched off, null after the user accepts the settings
 * prompt, and localised strings otherwise.
 */
fun getUserCurrentLocation(
    context: Context,
    supportFragmentManager: FragmentManager,
    callbck: CallbackCommunicator<Location>
) {

    val rbLocation = RbLocation.getInstance(context)
    val permission = MPermission(context)
    val location = rbLocation.lastCoarseLocation

    if (location == null) {

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            rbLocation
                .startLocationUpdates(object : RbLocation.RbLocationCallback {

                    override fun onLocationResult(locationResult: LocationResult?) {
                        // lastLocation may be null and is passed on as it is.
                        // checkGPSStatusAndProceed ignores such nulls.
                        val currentLocation = locationResult?.lastLocation
                        callbck.onSuccess(currentLocation)
                    }

                    override fun onFailure(errorCode: Int) {
                        // RESOLUTION_REQUIRED from Play services means a location setting needs a
                        // user change. If GPS is already on, the dialog explains that the location
                        // could not be obtained. If GPS is off, enabling it is requested directly.
                        // Any other code is reported with the enable_gps_title text.
                        if (errorCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                            if (Utils.isGPSEnabled(context)) {
                                DialogUtils.showUnableToGetLocation(
                                    context,
                                    supportFragmentManager,
                                    object : RpoolGenricDialog.RpoolGenricDialogCallback {
                                        override fun onNegativeButtonClick() {
                                            callbck.onError(context.getString(R.string.gps_disabled))
                                        }

                                        override fun onPositiveButtonClicked() {
                                            promptUserToEnableGPSAndHighAccuracyLocationMode(
                                                context
                                            )
                                            // The null error tells checkGPSStatusAndProceed
                                            // callers nothing, because it drops null errors.
                                            callbck.onError(null)
                                        }
                                    })
                            } else {
                                UtilityGPSLocation(context).enableGPS()
                                callbck.onError("")
                            }
                        } else {
                            callbck.onError(context.getString(R.string.enable_gps_title))
                        }
                    }
                }, 11)

        } else {
            // Requesting permission and reporting "" happen together, so the caller learns of the
            // missing permission before the user answers.
            permission.checkAndRequestPermission(MPermission.Permission.LOCATION)
            callbck.onError("")
        }

    } else {
        callbck.onSuccess(location)
    }
}

fun getVacationString(cal: Calendar): String {
    // The year and the day of the year are joined with no separator or zero padding, so the day
    // part is one to three digits long.
    return "" + cal.get(Calendar.YEAR) + cal.get(Calendar.DAY_OF_YEAR)
}

fun getDrawableForRating(rating: Float): Int {
    // The rating bands are: [0, 2.75) new-user badge, [2.75, 4) orange, and 4 or more green. A
    // negative rating or NaN fails every test and falls to red. For example, 3.9 gives orange, 4.0
    // gives green and -1 gives red.
    return when {
        (rating >= 0 && rating < 2.75) -> {
            R.drawable.rating_new_user
        }
        (rating >= 2.75 && rating < 4) -> {
            R.drawable.rating_orange_with_white_broder
        }
        rating >= 4 -> {
            R.drawable.rating_green_with_white_border
        }
        else -> {
            R.drawable.rating_red_with_white_border
        }
    }
}

fun getRpoolTimeOutConfig(): TimeOutConfig {
    return TimeOutConfig(120, 120, 120)
}

fun getRpoolRetryConfig(): RetrySocketConfig {
    return RetrySocketConfig(5000, 8)
}

fun sendLogInKibana(reason: Map<String, String>) {

    if (MemCache.getURLConfig() != null) {

        val url = MemCache.getURLConfig()

        if (url.kibanaErrorLog != null) {

            MemCache.getURLConfig().kibanaErrorLog

        }
    }

}

fun setImageToImageView(context: Context, imgVw: ImageView, imageUrl: String?, isMale: Boolean = true) {

    // With no URL, the drawable chosen by gender is set directly. With a URL, Picasso fits the
    // image to the view's measured size and rounds its corners. The same gender drawable is used
    // while loading and again if the load fails.
    if (imageUrl == null || imageUrl.isEmpty()) {
        imgVw.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                getPlaceHolder(isMale)
            )
        )
    } else {
        Picasso.with(context).load(imageUrl).fit().placeholder(getPlaceHolder(isMale))
            .transform(
                RoundedCornersTransformation(4, 0)
            ).error(getPlaceHolder(isMale)).into(imgVw)
    }

}

private fun getPlaceHolder(isMale: Boolean): Int {
    return if (isMale) R.drawable.img_user_placeholder else R.drawable.ic_rpool_girl
}

fun setCovidZoneStatusView(
    isCovidAvailable: Boolean,
    imgShield: ImageView,
    txtCovid: TextView,
    srcInCovidZone: Boolean,
    destInCovidZone: Boolean,
    covidVerified: Boolean
) {
    // When the feature is off, only the text is hidden and imgShield's visibility is left
    // unchanged.
    if (isCovidAvailable) {
        txtCovid.visible()
        // A source in a red zone takes precedence: if both ends are in red zones, the "starts
        // from" message is shown.
        if (srcInCovidZone) {
            txtCovid.text =
                Utils.getDecodedString(txtCovid.context.getString(`in`.redbus.greenride.R.string.ride_starts_from_redzone))
            txtCovid.setBackgroundResource(`in`.redbus.greenride.R.drawable.bg_light_red_corner_f8f4f4)
        } else if (destInCovidZone) {
            txtCovid.text =
                Utils.getDecodedString(txtCovid.context.getString(`in`.redbus.greenride.R.string.ride_end_from_redzone))
            txtCovid.setBackgroundResource(`in`.redbus.greenride.R.drawable.bg_light_red_corner_f8f4f4)
        } else {
            txtCovid.text =
                Utils.getDecodedString(txtCovid.context.getString(`in`.redbus.greenride.R.string.ride_from_green_zone))
            txtCovid.setBackgroundResource(`in`.redbus.greenride.R.drawable.bg_circle_corner_edf3f0)
        }

        if (covidVerified) {
            imgShield.visible()
        } else {
            imgShield.gone()
        }

    } else {
        txtCovid.gone()
    }
}

/**
 * The dialog cannot be cancelled, so it closes only through OK or Cancel. OK reports
 * adapter.checkedPos to the listener, and Cancel reports nothing.
 */
fun showPreferenceListDialog(
    context: Context,
    title: String,
    consentList: ArrayList<String>,
    defaultPos: Int,
    preferenceListner: PreferenceListner
) {

    val builder = AlertDialog.Builder(context, R.style.PopUpDialog)

    val view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_recycler_view, null)

    val consentRecyclerView = view.findViewById<RecyclerView>(R.id.consent_recyclerView)
    val adapter = ConsentAdapter(consentList, defaultPos)
    consentRecyclerView.adapter = adapter
    consentRecyclerView.layoutManager = LinearLayoutManager(context)

    builder.setView(view)
    builder.setTitle(title)
    builder.setCancelable(false)

    builder.setPositiveButton(context.getString(R.string.ride_ok)) { dialog, _ ->

        preferenceListner.onSelected(adapter.checkedPos)

        dialog.dismiss()

    }
    builder.setNegativeButton(context.getString(R.string.ride_cancel)) { dialog, _ ->
        dialog.dismiss()
    }
    builder.create().show()
}

fun clearNotification(context: Context, notificationId: Int = -1) {
    // The default of -1 cancels every notification this app has showing. Any other value cancels
    // just that id, posted without a tag.
    if (notificationId == -1)
        NotificationManagerCompat.from(context).cancelAll()
    else
        NotificationManagerCompat.from(context).cancel(notificationId)
}

// The leg's points in its colour; clickable, as the map listens for polyline clicks.
fun DetailPolylineData.getPolyLineOptions(): PolylineOptions =
    PolylineOptions().addAll(PolyUtil.decode(polyline)).color(Color.parseColor(color)).clickable(true)
