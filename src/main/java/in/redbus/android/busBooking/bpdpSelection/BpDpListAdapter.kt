/*
 * Shows boarding or dropping points in a RecyclerView and reports the chosen one by posting an
 * Events.LocationPointSelected on EventBus. Binding a row reads its BoardingPointData and the
 * BookingDataStore singleton to decide which optional parts appear: a free-text pickup or drop
 * field, warning, zone and address lines, preferred-group headers, pay-at-bus and offer badges, a
 * distance badge, a lounge amenity strip and a map link. A tap on a row clears every selection
 * flag, sets the tapped point's flag and rebinds all rows, so selection lives only in the
 * BoardingPointData objects. The list passed in is changed in place by selection, by sorting on
 * distance from an entered location and by the pay-at-bus filter, which holds the full list aside
 * until the filter is turned off.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Events
import `in`.redbus.android.data.objects.seat.FeatureCard
import `in`.redbus.android.data.objects.seat.PayAtBus
import `in`.redbus.android.hotel.view.tooltip.SimpleTooltip
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.textColor
import `in`.redbus.android.util.AccessibilityHelper
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.view.CustomEditField

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

import org.greenrobot.eventbus.EventBus

/**
 * The constructor's list is kept by reference, so every selection flag, sort and filter done here
 * also changes the caller's list. preferredBpCount and preferredDpCount give how many leading rows
 * form the preferred group, and a count of zero turns the group headers off for that type.
 * listener receives pay-at-bus info taps, and itemListener receives the first boarding row that
 * shows a map link.
 */
class BpDpListAdapter(
    private val context: Context,
    private val listLocationPoints: ArrayList<BoardingPointData>,
    // 1001 for boarding points, 1002 for dropping points
    internal val type: Int,
    private val preferredBpCount: Int,
    private val preferredDpCount: Int,
    private val featureCard: FeatureCard?,
    private val listener: BPDPInfoClickListener,
    private val itemListener: BPDPListItemListener
) : RecyclerView.Adapter<BpDpListAdapter.ViewHolder>() {
    /**
     * Snapshot of the full list taken when the pay-at-bus filter is switched on. It is copied back
     * into listLocationPoints when the filter is switched off, then emptied.
     */
    private val removedLocationPoints = ArrayList<BoardingPointData>()
    /**
     * Set after the first lounge-seen analytics event for boarding points, so the event goes out
     * at most once per adapter however many lounge rows are bound or rebound.
     */
    private var loungeEventSent = false
    /**
     * Free text typed into the pickup or drop field, keyed by boardingPointId, so it outlives
     * holder recycling and the rebinds caused by notifyDataSetChanged. Points whose id is null all
     * share the null key.
     */
    private val pickupTexts = HashMap<Int?, String?>()

    init {

        // With exactly one point, it is selected during construction. When the country enables
        // auto-selection the choice is marked automatic and an analytics event is sent. Otherwise,
        // when the proceed button is enabled, it is marked non-automatic. Auto-selection is
        // checked first, so it wins when both are on. With zero or several points nothing is
        // preselected.
        if (App.getCountryFeatures().isBpDpAutoSelected && listLocationPoints.size == 1) {
            selectFirstLocation(true)
        } else if (App.getCountryFeatures().isBPDPProceedButtonEnabled && listLocationPoints.size == 1) {
            selectFirstLocation(false)
        }
    }

    /**
     * Handles taps on the row body, the info icon and the map container. The listeners are set
     * once in init and read adapterPosition at tap time, so they follow whatever item the holder
     * is bound to.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val radioLocationPoint: RadioButton = itemView.findViewById(R.id.radio_location_point) as RadioButton
        val textTime: TextView = itemView.findViewById(R.id.text_time) as TextView
        private val textTimeHeader: TextView = itemView.findViewById(R.id.text_boarding_time) as TextView
        private var layoutDetail: RelativeLayout = itemView.findViewById(R.id.layout_location_point) as RelativeLayout
        val textLocationName: TextView = itemView.findViewById(R.id.text_location_name) as TextView
        val textAddress: TextView = itemView.findViewById(R.id.text_location_address) as TextView
        val textWarning: TextView = itemView.findViewById(R.id.text_warning) as TextView
        val preferredBpDp: TextView = itemView.findViewById(R.id.text_selected_lmb_bp) as TextView
        val textRzone: TextView = itemView.findViewById(R.id.text_rZone) as TextView
        val labelPayAtBus: TextView = itemView.findViewById(R.id.labelPayAtBus) as TextView
        val infoIcon: ImageView = itemView.findViewById(R.id.infoIcon) as ImageView
        val imgTopLeft: ImageView = itemView.findViewById(R.id.imgTopLeft) as ImageView
        val textExclusive: TextView = itemView.findViewById(R.id.textExclusive) as TextView
        val bpDpLoungeSubTitle: TextView = itemView.findViewById(R.id.bpDpsubtitle) as TextView
        val bpDpLoungeTitle: TextView = itemView.findViewById(R.id.titleLounge) as TextView
        val bpDpLoungeLayout: ConstraintLayout = itemView.findViewById(R.id.bpdpLounge) as ConstraintLayout
        val layoutBpDpOffer: RelativeLayout = itemView.findViewById(R.id.layoutBpDpOffer)
        val textBpDpOffer: TextView = itemView.findViewById(R.id.textBpDpOffer)
        val bpDpLoungeDivider: View = itemView.findViewById(R.id.bpDpLoungeDivider)
        val bpdpLocImage: ImageView = itemView.findViewById(R.id.bpdpLoc)
        val bpDpTitleLayout: ConstraintLayout = itemView.findViewById(R.id.titleLayout)
        val bpDpsubtitleDistance: TextView = itemView.findViewById(R.id.bpDpsubtitleDistance)
        val loungeImage = itemView.findViewById<ImageView>(R.id.ic_chair)
        val mapViewLayout: ConstraintLayout = itemView.findViewById(R.id.viewmap_container)
        /**
         * These three views are looked up on first access instead of when the holder is created.
         */
        val csDistance: ConstraintLayout by lazy { itemView.findViewById(R.id.cs_distance) as ConstraintLayout }
        val textDistance: TextView by lazy { itemView.findViewById(R.id.text_distance) as TextView }
        val imageDistance: ImageView by lazy { itemView.findViewById(R.id.image_distance) as ImageView }
        val bpDpLounge: RecyclerView = itemView.findViewById(R.id.bpdpLoungeAdapter) as RecyclerView
        val pickup_location_container: ConstraintLayout = itemView.findViewById(R.id.pickupLocationContainer)
        val pickup_location_free_text: CustomEditField = itemView.findViewById(R.id.pickupLocationFreeText)
        val pickup_location_header_text: TextView = itemView.findViewById(R.id.enterBoardingPointText)
        val pickupLocationText: TextView = itemView.findViewById(R.id.pickupLocation)
        val pickup_location_tag_container: ConstraintLayout = itemView.findViewById(R.id.pickupLocationTag)
        val layout_detail: RelativeLayout = itemView.findViewById(R.id.mainLayout) as RelativeLayout
        /**
         * Watcher currently attached to the free-text field. onBindViewHolder detaches it before
         * rebinding, so a watcher made for an earlier item never writes into another point's text.
         */
        var pickupWatcher: TextWatcher? = null

        init {
            layoutDetail.setOnClickListener(this)
            infoIcon.setOnClickListener(this)
            mapViewLayout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (v.id == R.id.viewmap_container) {
                mapViewClick(adapterPosition)
            } else if (v.id == R.id.infoIcon) {
                val width = v.context.resources.displayMetrics.widthPixels

                // When the feature card carries pay-at-bus details, the host shows them through
                // listener. Otherwise a local tooltip anchored to the icon shows a single bullet,
                // the book-now-pay-cash text, and closes on an outside touch.
                val payAtBus = featureCard?.payAtBus
                if (payAtBus != null) {
                    listener.onInfoClicked(payAtBus)
                } else {
                    val list = ArrayList<CharSequence>()
                    list.add(v.context.getString(R.string.book_now_pay_cash))
                    SimpleTooltip.Builder(v.context)
                        .anchorView(v).text(list).contentView(R.layout.tooltip_bullet_points, R.id.text_info)
                        .setMultiTextView(true)
                        .gravity(800)
                        .animated(false)
                        .showArrow(true)
                        .shiftXAxis(width)
                        .arrowHeight(
                            App.context.resources.getDimension(R.dimen.fb_card_title_left_margin)
                        )
                        .arrowColor(
                            App.context.resources.getColor(R.color.charcoal_grey))
                        .textColor(App.context.resources.getColor(R.color.white)
                        )
                        .backgroundColor(
                            App.context.resources.getColor(R.color.charcoal_grey)
                        )
                        .overlayMatchParent(true).dismissOnOutsideTouch(true)
                        .arrowDirection(3)
                        .build().show()
                }
                 // The info-click analytics event is sent on both paths.
                 RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPayAtBusInfoClickedEvent()
            } else if (v.id == R.id.layout_location_point) {
                var position = adapterPosition
                // A tap can arrive after the row was removed or before layout. NO_POSITION then
                // means there is no item to select.
                if (position == RecyclerView.NO_POSITION)
                    return
                // Only one point may be selected at a time, so every flag is cleared before the
                // tapped one is set.
                for (data in listLocationPoints)
                    data.setIsSelected(false)
                val item = listLocationPoints[position]

                // In the LMB flow a boarding tap also rewrites the stored LMB filter to this
                // point. The name falls back to vbpname, and a missing bpIdentifier becomes id 0.
                // Nothing changes when no filter is stored.
                if (BookingDataStore.getInstance().isLMBFlow && type == 1001) {
                    val selectedLMBFilterData = BookingDataStore.getInstance().selectedLMBFilter
                    val boardingLocationName = item.name ?: item.vbpname
                    selectedLMBFilterData?.apply {
                        name = boardingLocationName
                        id = item.bpIdentifier?.toInt() ?: 0
                        BookingDataStore.getInstance().selectedLMBFilter = this
                    }
                }
                // Adjusts this holder's pickup field by extraRadius when item.isSelected already
                // holds. The rebind below then sets the final visibility of every row from the
                // stored flags.
                if (item.isSelected) {
                    if(item.extraRadius > 0){
                        pickup_location_header_text.visible()
                        pickup_location_free_text.visible()
                    }else{
                        pickup_location_header_text.gone()
                        pickup_location_free_text.gone()
                    }
                }
                // The selection is posted with the adapter position. All rows are then rebound so
                // the previously selected radio button clears.
                item.setIsSelected(true)
                onLocationSelected(item, position)
                notifyDataSetChanged()
            }
        }

    }

    /**
     * Marked for API 23 because View.setOnScrollChangeListener, used on the lounge list, exists
     * only from that level.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set by the lounge list's scroll listeners to whether the list can no longer scroll
        // right. It is local to this one bind call.
        var endPosition = false
        val item = listLocationPoints[position]
        // Detaches the watcher left by this holder's previous item before any text is set. Without
        // this, setText below would fire that watcher and store this point's text under the old
        // point's id.
        holder.pickupWatcher?.let { holder.pickup_location_free_text.editFieldView.textField.removeTextChangedListener(it) }
        holder.pickupWatcher = null
        // A positive extraRadius means the point takes a free-text pickup or drop location. The
        // tag shows a fare label when extraFare is positive (for example 50, formatted in the app
        // currency inside the pickup or drop string) and the free label otherwise.
        val pickupExtraFare = item.extraRadius > 0.0f
        if (pickupExtraFare) {
            holder.pickup_location_container.visible()
            val freeDrop = item.extraFare > 0.0f
            val freeText = if (freeDrop) {
                val spannableFare = CurrencyUtils.getFormattedFare(item.extraFare)
                val formattedFare = CurrencyUtils.getCountryFareFormat(spannableFare, AppUtils.appCurrencyUnicode ?: "")
                if (type == 1001) context.getString(R.string.pickup_label, formattedFare) else context.getString(R.string.drop_label, formattedFare)
            } else {
                context.getString(if (type == 1001) R.string.free_pickup else R.string.free_drop)
            }
            holder.pickupLocationText.text = freeText
            // Text typed into a pickup or drop field is kept in pickupTexts by boardingPointId. A
            // recycled holder then shows the right text, and a point with no stored value gets
            // an empty field.
            val tmp = pickupTexts[item.boardingPointId]
            holder.pickup_location_free_text.setText(tmp.orEmpty())

            // Only the selected point gets the editable field with its header, hint and watcher.
            // Other extra-radius points show just the fare tag.
            if (item.isSelected) {
                holder.pickup_location_tag_container.visible()
                holder.pickupLocationText.visible()
                holder.pickup_location_header_text.visible()
                holder.pickup_location_free_text.visible()

                //For pickup location
                val pickupText = context.getString(if (type == 1001) R.string.pickup_text else R.string.drop_text)
                val hintPickupText = context.getString(if (type == 1001) R.string.pickup_hint else R.string.drop_hint)
                holder.pickup_location_header_text.text = pickupText
                holder.pickup_location_free_text.setHintText(hintPickupText)
                // Every callback copies the field's text into pickupTexts and into the point
                // itself: pickupLocationText for boarding, the drop location text for dropping.
                // The stored value therefore matches the field at each stage of an edit.
                holder.pickupWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        syncPickupText()
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (item.isSelected) {
                            // Fewer than 10 characters hides the header and puts the field in its
                            // error state. For example, "Gate 4" has 6 characters. From 10
                            // characters on, the header returns and the error clears.
                            // item.isSelected is checked again because the watcher keeps this item
                            // for as long as it stays attached.
                            if (holder.pickup_location_free_text.text.length < 10) {
                                holder.pickup_location_header_text.gone()
                                holder.pickup_location_free_text.setErrorState(context.getString(R.string.minimum_10_characters_left))
                            } else {
                                holder.pickup_location_header_text.visible()
                                holder.pickup_location_free_text.resetErrorState()
                            }
                        }
                        syncPickupText()
                    }

                    override fun afterTextChanged(s: Editable?) {
                        syncPickupText()
                    }

                    private fun syncPickupText() {
                        pickupTexts[item.boardingPointId] = holder.pickup_location_free_text.text
                        if (type == 1001) {
                            item.pickupLocationText = holder.pickup_location_free_text.text
                        } else if (type == 1002) {
                            item.setDropLocationText(holder.pickup_location_free_text.text)
                        }
                    }
                }
                // Attached only after the stored text was restored, so the restore does not count
                // as an edit.
                holder.pickup_location_free_text.editFieldView.textField.addTextChangedListener(holder.pickupWatcher)
            } else {
                holder.pickup_location_tag_container.visible()
                holder.pickupLocationText.visible()
                holder.pickup_location_free_text.gone()
                holder.pickup_location_header_text.gone()
            }
        } else {
            holder.pickup_location_container.gone()
        }

        // Each optional line is hidden when the validator gives nothing for it. For the zone and
        // address lines, nothing means an empty string.
        if (BpDpValidator.shouldShowChangeVehicle(item)) {
            holder.textWarning.visible()
            holder.textWarning.text = BpDpValidator.getChangeRouteText()
        } else
            holder.textWarning.gone()

        val rZoneId = BpDpValidator.getRZone(item.getrZone())
        if (rZoneId == "")
            holder.textRzone.gone()
        else {
            holder.textRzone.visible()
            holder.textRzone.text = rZoneId
        }

        val address = BpDpValidator.getBpDpAddress(item)
        if (address == "") {
            holder.textAddress.gone()
        } else {
            holder.textAddress.visible()
            holder.textAddress.text = address
            // Screen readers hear the address after its label.
            holder.textAddress.contentDescription = holder.textLocationName.resources.getString(R.string.address) + " " + address
        }

        holder.radioLocationPoint.isChecked = item.isSelected
        // Cleared first because a recycled holder may still show an earlier time. It stays empty
        // when the point has no time string or the validator returns "-1".
        holder.textTime.text = ""
        val boardingPointName = BpDpValidator.getBpDpName(item)
        // Upcoming LMB boarding points get " (Upcoming)" appended, and only that suffix is
        // coloured. For "Central (Upcoming)" the span runs from index 7, where the suffix starts,
        // to the end.
        if (type == 1001 && BookingDataStore.getInstance().isLMBFlow && item.isUpcomingBpLMB) {
            if (boardingPointName.isNotEmpty()) {
                val text = "$boardingPointName (Upcoming)"
                val content = SpannableString(text)
                val dotStart = text.indexOf(" (Upcoming)", 0, false)
                content.setSpan(ForegroundColorSpan(holder.textLocationName.resources.getColor(R.color.brand_color)), dotStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.textLocationName.text = content
            }
        } else {
            // The name's content description is rewritten only while a screen reader is on,
            // prefixed by the boarding or dropping label.
            if (AccessibilityHelper.isScreenReaderOn()) {
                holder.textLocationName.text = boardingPointName
                if (type == 1001) {
                    holder.textLocationName.contentDescription = holder.textLocationName.resources.getString(R.string.boarding_point_caps) + " " + boardingPointName
                } else if (type == 1002) {
                    holder.textLocationName.contentDescription = holder.textLocationName.resources.getString(R.string.dropping_point_caps) + " " + boardingPointName
                }
            } else
                holder.textLocationName.text = boardingPointName
        }

        val bpTime = item.timeInString
        if (bpTime != null) {
            val time = BpDpValidator.getBpDpTime(bpTime)
            if (time == "-1")
                holder.textTime.text = ""
            else {

                // The time's spoken description is likewise set only while a screen reader is on.
                if (AccessibilityHelper.isScreenReaderOn()) {

                    if (type == 1001) {
                        holder.textTime.contentDescription = holder.textTime.resources.getString(R.string.boarding_time_text) + " " + time
                    } else if (type == 1002) {
                        holder.textTime.contentDescription = holder.textTime.resources.getString(R.string.dropping_time_text) + " " + time
                    }
                }

                holder.textTime.text = time
            }
        }

        // Preferred points occupy the first preferredBpCount rows. With a count of 2, row 0
        // carries the group header, row 2 carries the header for the other points, and rows 1 and
        // 3 onward hide it.
        if (type == 1001 && preferredBpCount != 0) {
            if (position == 0) {
                holder.preferredBpDp.visibility = View.VISIBLE
                // An area source city or a stored LMB filter always gets the generic
                // selected-point header. Otherwise the first point's bpDpType picks favourite,
                // nearby or nearest wording, and any other type falls back to the other-points
                // text.
                if (BookingDataStore.getInstance().sourceCity.locationType == CityData.LocationType.AREA || BookingDataStore.getInstance().selectedLMBFilter != null) {
                    holder.preferredBpDp.text = context.resources.getQuantityString(R.plurals.text_selected_boarding_point, preferredBpCount)
                } else {
                    item.apply {
                        when (bpDpType) {
                            PERSONALIZED_BPDP -> {
                                holder.preferredBpDp.text = context.resources.getQuantityString(R.plurals.text_selected_fav_boarding_point, preferredBpCount)
                            }

                            NEARBY_BPDP -> {
                                // Nearby points use the nearest wording only when a distance text
                                // is present.
                                if (item.distanceFromUserLocationText.isNullOrBlank()) {
                                    holder.preferredBpDp.text = context.resources.getQuantityString(R.plurals.text_selected_nearby_boarding_point, preferredBpCount)
                                } else {
                                    holder.preferredBpDp.text = context.resources.getQuantityString(R.plurals.text_selected_nearest_boarding_points, preferredBpCount)
                                }
                            }

                            else -> {
                                holder.preferredBpDp.text = context.getString(R.string.text_other_lmb_boarding_point)
                            }
                        }
                    }
                }
            } else if (position == preferredBpCount) {
                holder.preferredBpDp.visibility = View.VISIBLE
                holder.preferredBpDp.text = context.getString(R.string.text_other_lmb_boarding_point)
            } else
                holder.preferredBpDp.gone()

        } else if (type == 1002 && preferredDpCount != 0) {
            if (position == 0) {
                holder.preferredBpDp.visibility = View.VISIBLE
                val destCity = BookingDataStore.getInstance().destCity
                if (destCity.locationType == CityData.LocationType.AREA) {
                    holder.preferredBpDp.text = context.resources.getQuantityString(R.plurals.text_selected_dropping_point, preferredDpCount)
                } else {
                    item.apply {
                        when (bpDpType) {
                            PERSONALIZED_BPDP -> {
                                holder.preferredBpDp.text = context.resources.getQuantityString(R.plurals.text_selected_fav_dropping_point, preferredDpCount)
                            }

                            NEARBY_BPDP -> {
                                holder.preferredBpDp.text = context.resources.getQuantityString(R.plurals.text_selected_nearby_dropping_point, preferredDpCount)
                            }

                            else -> {
                                holder.preferredBpDp.text = context.getString(R.string.text_other_lmb_dropping_point)
                            }
                        }
                    }

                }
            } else if (position == preferredDpCount) {
                holder.preferredBpDp.visibility = View.VISIBLE
                holder.preferredBpDp.text = context.getString(R.string.text_other_lmb_dropping_point)
            } else
                holder.preferredBpDp.gone()
        }
        // The pay-at-bus corner icon is loaded from a URL in the country server configuration.
        if (item.isPayAtBus) {
            holder.imgTopLeft.visibility = View.VISIBLE
            PicassoUtils.loadUrl(holder.imgTopLeft,MemCache.getCountryServerConfiguration().urlConfig.payAtBusIconUrl)
            holder.imgTopLeft.visibility = View.VISIBLE
        } else {
            holder.imgTopLeft.visibility = View.GONE
        }

        // The offer strip needs both a non-zero offerId and a discount percentage. The first seven
        // characters of the formatted offer string are coloured with the brand colour.
        if (item.offerId == 0 || item.discPercentage.isNullOrEmpty()) {
            holder.layoutBpDpOffer.gone()
        } else {
            holder.layoutBpDpOffer.visible()
            val text = holder.layoutBpDpOffer.context.getString(R.string.text_bp_reddeal_off, item.discPercentage, "%")
            val content = SpannableString(text)
            var txtColored = ContextCompat.getColor(holder.layoutBpDpOffer.context, R.color.brand_color)
            content.setSpan(ForegroundColorSpan(txtColored), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            holder.textBpDpOffer.text = content
        }

        //HideVariousDetails
        holder.labelPayAtBus.visibility = View.GONE
        holder.infoIcon.visibility = View.GONE
        if (item.isVirtualBp) {
            holder.textExclusive.visibility = View.VISIBLE
        } else {
            holder.textExclusive.visibility = View.GONE
        }

       // The distance badge shows only for distanceFromUserLocationValue up to 150000 with
       // non-blank text. At 5000 or less it is teal and bold, so 3200 is teal while 12000 is grey
       // and regular. Both branches set colour, font and tint, so a recycled row never keeps the
       // other style.
       if(item.distanceFromUserLocationValue <= 150000L && !item.distanceFromUserLocationText.isNullOrBlank()) {
           holder.csDistance.visible()
           holder.textDistance.text = item.distanceFromUserLocationText
           if (item.distanceFromUserLocationValue <= 5000L) {
               holder.textDistance.setTextColor(ContextCompat.getColor(context, R.color.greenish_teal))
               holder.textDistance.setSafeTypeface(R.font.montserrat_bold)
               ImageViewCompat.setImageTintList(holder.imageDistance, ColorStateList.valueOf(
                   ContextCompat.getColor(context, R.color.greenish_teal)))
           } else {
               holder.textDistance.setTextColor(ContextCompat.getColor(context, R.color.gray_text_light))
               holder.textDistance.setSafeTypeface(R.font.montserrat)
               ImageViewCompat.setImageTintList(holder.imageDistance, ColorStateList.valueOf(
                   ContextCompat.getColor(context, R.color.gray_text_light)))
           }
       }else holder.csDistance.gone()

        val horizontalLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // lngType 1 and 0 both fill the lounge strip from lngAmenitiesData and differ in title and
        // styling. Any other value hides the whole section.
        when (item.lngType) {
            1 -> {
                holder.bpDpLounge.layoutManager = horizontalLayoutManager
                val spaceInPixels = 1.toPx()
                // The margin decoration is added only when none exists, because decorations would
                // otherwise pile up each time a recycled holder is rebound.
                if (holder.bpDpLounge.itemDecorationCount == 0) holder.bpDpLounge.addItemDecoration(MarginItemDecoration(spaceInPixels))
                val bpDpLoungeAdapter = BpDpLoungeAdapter(item.lngAmenitiesData)
                holder.bpDpLounge.adapter = bpDpLoungeAdapter
                holder.bpDpLoungeLayout.visible()
                (holder.textLocationName.layoutParams as RelativeLayout.LayoutParams).topMargin = 4.toPx()
                // With the lounge V2 flag, the title row is replaced by a location icon and a bold
                // subtitle inside a padded background. Without the flag, the section has no
                // background or padding and the title row carries the background instead.
                if(MemCache.getFeatureConfig().isRedLoungeV2) {
                    holder.bpDpLoungeTitle.gone()
                    holder.bpdpLocImage.visible()
                    holder.bpDpLoungeSubTitle.visible()
                    holder.bpDpLoungeSubTitle.textColor(R.color.color_3E3E52)
                    val poppinsMedium: Typeface? = ResourcesCompat.getFont(App.context, R.font.montserrat_bold)
                    holder.bpDpLoungeSubTitle.setTypeface(poppinsMedium)
                    holder.bpdpLocImage.setImageResource(R.drawable.ic_location_icon)
                    holder.bpDpLoungeSubTitle.text = context.getString(R.string.redbus_lounge_location)
                    holder.bpDpTitleLayout.gone()
                    holder.bpDpLoungeLayout.background = holder.bpDpLoungeLayout.context.getDrawable(R.drawable.bpdp_lounge_layout_bg)
                    holder.bpDpLoungeLayout.setPadding(6.toPx(), 8.toPx(), 8.toPx(), 8.toPx())
                }else{
                    holder.bpDpLoungeDivider.gone()
                    holder.bpdpLocImage.gone()
                    holder.bpDpLoungeLayout.background = null
                    holder.bpDpLoungeLayout.setPadding(0,0, 0,0)
                    holder.bpDpTitleLayout.background = holder.bpDpLoungeLayout.context.getDrawable(R.drawable.bpdp_lounge_title_bg)
                }
                holder.bpDpLoungeTitle.text = context.getString(R.string.redbus_lounge)

                // The lounge-seen event fires for boarding lists only, and loungeEventSent keeps
                // it to one per adapter whichever lounge type is bound first.
                if (type == 1001) {
                    if (!loungeEventSent) {
                        loungeEventSent = true
                        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendLoungeBPSeenEvent()
                    }
                }

                holder.bpDpLounge.setOnScrollChangeListener { view, _, _, _, _ ->
                    endPosition = !view.canScrollHorizontally(1)
                }
            }
            // This branch shows the nearby title with a divider, a padded background and no left
            // margin on the chair image.
            0 -> {
                holder.bpDpLounge.layoutManager = horizontalLayoutManager
                val spaceInPixels = 1.toPx()
                if (holder.bpDpLounge.itemDecorationCount == 0) holder.bpDpLounge.addItemDecoration(MarginItemDecoration(spaceInPixels))
                val bpDpLoungeAdapter = BpDpLoungeAdapter(item.lngAmenitiesData)
                holder.bpDpLounge.adapter = bpDpLoungeAdapter
                holder.bpDpLoungeLayout.visible()
                holder.bpDpLounge.setOnScrollChangeListener { view, _, _, _, _ ->
                    endPosition = !view.canScrollHorizontally(1)
                }
                holder.bpDpLoungeTitle.text = context.getString(R.string.redbus_lounge_nearby)
                holder.bpDpLoungeTitle.visible()
                holder.bpDpTitleLayout.visible()
                holder.bpDpLoungeLayout.background = holder.bpDpLoungeLayout.context.getDrawable(R.drawable.bpdp_lounge_layout_bg)
                holder.bpDpLoungeLayout.setPadding(6.toPx(), 8.toPx(), 8.toPx(), 6.toPx())
                (holder.loungeImage.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 0
                holder.bpDpLoungeDivider.visible()
                holder.bpDpTitleLayout.background = null
                if (type == 1001) {
                    if (!loungeEventSent) {
                        loungeEventSent = true
                        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendLoungeBPSeenEvent()
                    }
                }
            }

            else -> {
                holder.bpDpLoungeLayout.gone()
            }
        }

        // The map link needs the feature flag and a latLng of the form "lat,lng". For
        // "12.97,77.59", latitude is 12.97 and longitude is 77.59, while "0,0" hides the link.
        // With the flag off, the container's visibility is not touched here.
        if (MemCache.getFeatureConfig().isIsbpdpmapViewEnabled()) {
            if (listLocationPoints[position].latLng == null || listLocationPoints[position].latLng!!.isEmpty()) {
                holder.mapViewLayout.gone()
            } else {
                val parts: Array<String?> = listLocationPoints[position].latLng?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }!!.toTypedArray()
                val latitude = parts[0]!!.toDouble()
                val parts1 = listLocationPoints[position].latLng!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val longitude = parts1[1]!!.toDouble()
                if (latitude == 0.0 && longitude == 0.0) {
                    holder.mapViewLayout.gone()
                } else {
                    holder.mapViewLayout.visible()
                    // Only the first boarding row with a visible map link is handed to
                    // itemListener, together with its holder.
                    if (position == 0) {
                        if (type == 1001) {
                            itemListener.recyclerViewItem(holder, position)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent; RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_bp_dp_list_item, null)
        return ViewHolder(view)
    }


    /**
     * Adds spaceSize pixels below and to the right of every lounge amenity item, leaving top and
     * left at zero.
     */
    class MarginItemDecoration(private val spaceSize: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            with(outRect) {
                        bottom = spaceSize
                right = spaceSize
            }
        }
    }

    /**
     * Great-circle distance by the spherical law of cosines. The cosine of the central angle is
     * built from both points in radians, and acos gives the angle, which is turned into degrees.
     * It is then scaled by miles per degree of arc and kilometres per mile. Identical points give
     * a cosine of 1, an angle of 0 and the string "0". The "#.#" pattern keeps at most one
     * decimal, so 12.34 becomes "12.3".
     */
    private fun calculateDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): String {

        val distance = sin(toRadians(lat1)) * sin(toRadians(lat2)) + cos(toRadians(lat1)) * cos(toRadians(lat2)) * cos(toRadians(lon1 - lon2))
        var degrees = acos(distance) * 180 / Math.PI// convert from radians to degrees

        degrees *= 69.09
        degrees *= 1.609344

        // The result is parsed back with toDouble(), so the decimal separator must not depend on the device locale
        val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        return decimalFormat.format(degrees)
    }


    private fun toRadians(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    /**
     * Marks the first point selected and posts it with position -1 instead of a row position. The
     * boolean travels in the event and decides whether the auto-selected analytics event is sent.
     * Its only caller, init, runs it with exactly one point.
     */
    private fun selectFirstLocation(isAutoSelected: Boolean) {
        listLocationPoints[0].setIsSelected(true)
        notifyItemChanged(0)
        EventBus.getDefault().post(Events.LocationPointSelected(listLocationPoints[0], type, isAutoSelected, -1))
        if (isAutoSelected)
            RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendBoardingPointAutoSelectedEvent(listLocationPoints[0].bpWithCityLocationName, listLocationPoints[0].name)
    }

    override fun getItemCount(): Int {
        return listLocationPoints.size
    }

    /**
     * Sets each point's distanceFromEnteredLocation to its kilometres from (lat, lng). It uses
     * Double.MAX_VALUE when the point has no coordinates, either coordinate is 0, the distance is
     * over 40, or a number fails to parse. Sorting then puts the nearest point first and all
     * MAX_VALUE points last, and sortBy is stable, so those keep their previous relative order.
     * Every row is rebound because the order changed.
     */
    private fun updateDistances(lat: Double, lng: Double) {
        for (i in listLocationPoints.indices) {
            try {
                val latLngString = listLocationPoints[i].latLng
                if (latLngString.isNullOrEmpty()) {
                    listLocationPoints[i].distanceFromEnteredLocation = Double.MAX_VALUE
                } else {
                    val latLng = latLngString.split(",")
                    val latitude = latLng[0].toDouble()
                    val longitude = latLng[1].toDouble()
                    if (latitude != 0.0 && longitude != 0.0) {
                        val distanceInKm = calculateDistance(lat, lng, latitude, longitude)
                        // The 40 cut-off applies to the value already rounded to one decimal, so
                        // 40.04 formats as "40" and is kept.
                        if (distanceInKm.toDouble() <= 40) {
                            listLocationPoints[i].distanceFromEnteredLocation = distanceInKm.toDouble()
                        } else {
                            listLocationPoints[i].distanceFromEnteredLocation = Double.MAX_VALUE
                        }
                    } else {
                        listLocationPoints[i].distanceFromEnteredLocation = Double.MAX_VALUE
                    }
                }
            } catch (e: NumberFormatException) {
                listLocationPoints[i].distanceFromEnteredLocation = Double.MAX_VALUE
            }
        }
        listLocationPoints.sortBy { it.distanceFromEnteredLocation }
        notifyDataSetChanged()
    }

    fun calculateDistanceForBoardingPoint(inputBoardingLocation: InputBoardingLocation) {
        val lat = inputBoardingLocation.latitude.toDouble()
        val lng = inputBoardingLocation.longitude.toDouble()
        updateDistances(lat, lng)
    }

    fun calculateDistanceForDroppingPoint(inputDroppingLocation: InputDroppingLocation) {
        val lat = inputDroppingLocation.latitude.toDouble()
        val lng = inputDroppingLocation.longitude.toDouble()
        updateDistances(lat, lng)
    }

    /**
     * Opens the point in the Google Maps app through a loc: query URL, and the package restriction
     * means no other app handles the intent. The click event is sent before the attempt. A missing
     * app yields the error event and a short toast. NO_POSITION or a null latLng returns without
     * doing anything.
     */
    fun mapViewClick(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val locationPoint = listLocationPoints[position]
        val latLng = locationPoint.latLng ?: return
        val parts: Array<String?> = latLng.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val latitude = parts[0]!!.toDouble()
        val parts1 = latLng.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val longitude = parts1[1]!!.toDouble()

        val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")

        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendBPDPMapViewClickedEvent(locationPoint.name)
        try {
            context.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendBPDPMapViewErrorMsgDisplayed()
            Toast.makeText(App.context, App.context.getString(R.string.google_maps_app_unavailable), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * position defaults to -1 for selections not tied to a row. filterPayAtBusBp posts a null
     * point when it clears all selections.
     */
    fun onLocationSelected(selectedBoardingPointData: BoardingPointData?, position: Int = -1) {
        val event = Events.LocationPointSelected(selectedBoardingPointData, type, position)
        EventBus.getDefault().post(event)
    }

    /**
     * Receives the first boarding row's holder when that row shows a map link.
     */
    interface BPDPListItemListener {
        fun recyclerViewItem(v: ViewHolder?, position: Int)
    }

    /**
     * Replaces the contents of the list received in the constructor, not the reference, so the
     * caller's list changes as well.
     */
    fun updateLocationPoints(locationPointLists: List<BoardingPointData>) {
        listLocationPoints.clear()
        listLocationPoints.addAll(locationPointLists)
        notifyDataSetChanged()
    }

    /**
     * Clears all selections and posts a null selection first. Turning the filter on snapshots the
     * whole list and then removes non-pay-at-bus points in place, advancing i only past kept
     * items. For example, with [A pay, B, C pay], A is kept, B is removed, and C shifts to index 1
     * and is kept. Turning the filter off restores the snapshot; if no snapshot was taken, the
     * list ends up empty. Each call with true replaces the snapshot with the list as it stands
     * then.
     */
    fun filterPayAtBusBp(isChecked: Boolean) {
        onLocationSelected(null)
        listLocationPoints.forEach {
            it.setIsSelected(false)
        }
        if (isChecked) {
            removedLocationPoints.clear()
            removedLocationPoints.addAll(listLocationPoints)
            var i = 0
            while (i < listLocationPoints.size) {
                if (!listLocationPoints[i].isPayAtBus) {
                    listLocationPoints.removeAt(i)
                } else {
                    i++
                }
            }
        } else {
            listLocationPoints.clear()
            listLocationPoints.addAll(removedLocationPoints)
            removedLocationPoints.clear()
        }

        notifyDataSetChanged()
    }

    /**
     * Values of BoardingPointData.bpDpType that choose the wording of the preferred-group header.
     */
    companion object {
        const val PERSONALIZED_BPDP = 1
        const val NEARBY_BPDP = 2
    }

    /**
     * Receives the feature card's pay-at-bus details when the info icon is tapped.
     */
    interface BPDPInfoClickListener {
        fun onInfoClicked(payAtBus: PayAtBus)
    }
}
