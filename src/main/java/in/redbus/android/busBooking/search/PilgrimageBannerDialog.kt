/*
 * Shows a bottom-anchored pilgrimage package popup built from Bundle arguments, and limits how
 * often it appears for each destination. shouldShowBannerDialog reads a timestamp stored under the
 * destination name in the packages preferences, and onViewCreated writes that timestamp each time
 * the dialog is shown. The binding exists from onCreateView until onDestroy. Every button, and a
 * tap on the root view, just dismisses the dialog.
 */
package `in`.redbus.android.busBooking.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.PilgrimagePackagesEvents
import `in`.redbus.android.databinding.PilgrimagePopupBinding
import `in`.redbus.android.util.SharedPreferenceManager

class PilgrimageBannerDialog : DialogFragment() {

    /**
     * Keys under which callers put the dialog's arguments into its Bundle.
     */
    companion object {
        @JvmStatic
        val PACKAGE_NAME_KEY = "Package_Name"
        @JvmStatic
        val DEST_NAME_KEY = "City_Name"
        @JvmStatic
        val SOURCE_NAME_KEY = "Source_Name"
        @JvmStatic
        val START_PRICE_KEY = "Start_Price"
        @JvmStatic
        val BENFITS_KEY = "Benefits"
        @JvmStatic
        val PACKAGE_ID_KEY = "Package_ID"
        @JvmStatic
        val PACKAGE_IMAGE_KEY = "PACKAGE_IMAGE"

        @JvmStatic
        fun shouldShowBannerDialog(destination: String): Boolean {
            // Minutes between showings: 24 hours divided by the daily count, times 60. A count of
            // 4 gives 360 minutes, and a count of 0 gives an infinite gap, so the method returns
            // false.
            val timeGap: Float =
                24f / MemCache.getFeatureConfig().pilgrimagePopupPerDayCount * 60
            // Minutes since the last showing for this destination, truncated by Long division
            // before the float conversion. With nothing stored, the default 0 makes this the
            // minutes since the epoch, so a first showing is allowed.
            val timeElapsed: Float =
                ((System.currentTimeMillis() - SharedPreferenceManager.getPackagesSharedPrefs()
                    .getLong(
                        destination,
                        0
                    )) / (60 * 1000)).toFloat()
            val diff: Float = timeGap - timeElapsed
            // True once elapsed reaches the gap; for example, a 360-minute gap with 400 minutes
            // elapsed gives -40.
            return diff <= 0.0
        }
    }

    private var binding: PilgrimagePopupBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = PilgrimagePopupBinding.inflate(inflater, container, false)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation_MediumDuration
        // Runs before the dialog gets its content view, because Window.requestFeature must come
        // before that.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return binding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Replaces the full-screen layout from onCreateView with full width and content height,
        // then pins the window to the bottom.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        dialog?.window?.attributes.apply {
            this?.gravity = Gravity.BOTTOM
            dialog?.window?.attributes = this
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editor = SharedPreferenceManager.getPackagesSharedPrefs().edit()
        val destination = arguments?.getString(DEST_NAME_KEY) ?: ""
        // Records this showing, so that shouldShowBannerDialog for the same destination returns
        // false until the gap has passed.
        editor.putLong(destination, System.currentTimeMillis()).apply()

        val packageDescription = arguments?.getString(PACKAGE_NAME_KEY)

        // A description such as "Title--Detail" shows the first part, a line break, and then the
        // second part, which goes to ActivityDetailsUtils.appendAndSetText with the builder. Only
        // the first two parts of the split are used.
        if (packageDescription != null && packageDescription.contains("--")) {
            val packageDescArray = packageDescription.split("--")
            if (packageDescArray.size > 1) {
                val bookRide = StringBuilder()
                bookRide.append(packageDescArray[0])
                bookRide.appendLine()
                ActivityDetailsUtils.appendAndSetText(
                    bookRide,
                    packageDescArray[1],
                    binding!!.darshanText
                )
            } else {
                binding!!.darshanText.text = packageDescription
            }
        } else {
            binding!!.darshanText.text = packageDescription
        }

        val startPrice = arguments?.getInt(START_PRICE_KEY)
        binding!!.priceText.text = "${getString(R.string.rupee)}${startPrice}"
        val benefitsList = arguments?.getParcelableArrayList<SearchResponse.Benefit>(BENFITS_KEY)
        // Benefits fill a vertical two-column grid. A null list gives an empty grid, because the
        // adapter then reports zero items.
        val adapter = PilgrimageBenefitsAdapter(binding!!.darshanText.context, benefitsList)
        val layoutManager: GridLayoutManager =
            GridLayoutManager(binding!!.darshanText.context, 2, RecyclerView.VERTICAL, false)
        binding!!.packageBenefit.layoutManager = layoutManager
        binding!!.packageBenefit.adapter = adapter
        binding!!.viewPackages.setOnClickListener {
            dismiss()
        }
        view.setOnClickListener {
            dismiss()
        }

        binding!!.skipPackages.setOnClickListener {
            dismiss()
        }

        binding!!.crossIcon.setOnClickListener {
            dismiss()
        }

        val packageImage = arguments?.getString(PACKAGE_IMAGE_KEY)
        // A missing or empty image argument falls back to a fixed URL, and Picasso shows the
        // generic package icon if loading fails.
        val packageImageUrl = if (TextUtils.isEmpty(packageImage)) {
            "https://sd.png"
        } else {
            packageImage
        }

        Picasso.with(context)
            .load(packageImageUrl)
            .error(
                AppCompatResources.getDrawable(
                    App.getContext(),
                    R.drawable.ic_generic_package_icon
                )
            )
            .into(binding!!.darshanIcon)

        val packageEvents: PilgrimagePackagesEvents =
            RBAnalyticsEventDispatcher.getInstance().packageEvents
        val source = arguments?.getString(SOURCE_NAME_KEY) ?: ""

        // Sends the banner analytics event with the source and destination, each empty when
        // absent.
        packageEvents.sendPackageBannerEvent(source, destination)
    }
}
