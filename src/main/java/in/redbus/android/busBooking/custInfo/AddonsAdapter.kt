/*
 * Shows a list of purchasable add-ons in a RecyclerView, with a row layout chosen by each add-on's
 * type: boarding pass, travel protection plan, cover plan or a generic quantity row, plus an
 * optional header row at position 0. onBindViewHolder fills each row from the shared AddOnsData
 * objects, and the view holders write user choices (unit counts) straight back into those same
 * objects before reporting them through ScreenCallback. The screen drives the rest from outside:
 * enableOrDisableCheckBox sets a disable flag on every add-on, setAddonImageTimer rotates each
 * add-on's image URLs, and toggleBoardingPassSwitch sets a flag. Each of the first two then
 * rebinds every row, while the boarding pass flag is read at the next bind.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.AuthUtil
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.Utils
import kotlin.math.roundToInt

/**
 * The addons objects are mutated in place (unitAdded, isAddonsDisable, image URLs), so the caller
 * sees every change without a copy being returned. Every callback call is skipped when callback is
 * null. With isForPostBooking set, position 0 is a header row and addon positions shift down by
 * one.
 */
class AddonsAdapter(
        val addons: List<AddOnsData>,
        val context: Context,
        val callback: AddonsAdapter.ScreenCallback?,
        private val isForPostBooking: Boolean) :
        RecyclerView.Adapter<AddonsAdapter.BaseViewHolder>() {

    /**
     * Holds addons in the order their positions were first bound. setAddonImageTimer iterates this
     * list, so only addons that have been bound at least once get their images rotated.
     */
    private val boundAddons: MutableList<AddOnsData> = ArrayList()

    /**
     * When true, the boarding pass switch is bound unchecked even if the addon would otherwise be
     * pre-selected.
     */
    private var boardingPassToggled = false

    /**
     * Ensures the automatic toggle in onBindViewHolder happens at most once for the life of this
     * adapter, not on every rebind.
     */
    private var boardingPassAutoToggled = false

    override fun getItemCount(): Int {
        // For example, 3 addons in post-booking mode give 4 items: the header at 0 and addons at 1
        // to 3.
        return addons.size + (if (isForPostBooking) 1 else 0) // adding 1 is to include the post booking header row.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            ACTIVITY -> {
                // ACTIVITY rows use addon_col, while the else branch below inflates addon_row for
                // any other view type.
                val view = LayoutInflater.from(context).inflate(R.layout.addon_col, parent, false)
                return AddOnViewHolder(view, callback)
            }
            BOARDING_PASS -> {
                // Boarding pass, travel protection and cover rows all share addons_generic_row and
                // differ only in the holder that handles the switch.
                val view = LayoutInflater.from(context).inflate(R.layout.addons_generic_row, parent, false)

                return BoardingPassViewHolder(view, callback)
            }
            POST_BOOKING_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.additonal_services_title_row, parent, false)
                return BaseViewHolder(view)
            }
            TRAVEL_PROTECT_PLAN -> {
                val view = LayoutInflater.from(context).inflate(R.layout.addons_generic_row, parent, false)
                return TravelProtectionPlanViewHolder(view, callback)
            }
            COVER_GENIUS -> {
                val view = LayoutInflater.from(context).inflate(R.layout.addons_generic_row, parent, false)
                return CoverGeniusPlanViewHolder(view, callback)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.addon_row, parent, false)
                return AddOnViewHolder(view, callback)
            }
        }
    }

    /**
     * Sets the same flag on every addon and rebinds all rows. In the bind code shown, boarding
     * pass rows hide their description and switch, and travel or cover rows disable their switch.
     * Generic quantity rows do not read the flag.
     */
    fun enableOrDisableCheckBox(isBusPassOpted: Boolean) {
        if (isBusPassOpted) {
            addons.forEach {
                it.isAddonsDisable = true
            }
        } else
            addons.forEach {
                it.isAddonsDisable = false
            }
        // Needed because the flag lives only in the data; rows already on screen would keep their
        // old state without a rebind.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // Check for POST_BOOKING_HEADER for certain row. We don't intend to bind anything in that row.
        if (getItemViewType(position) == POST_BOOKING_HEADER) return

        // Maps the adapter position back to an addons index, e.g. position 2 in post-booking mode
        // reads addons[1].
        val index = position - (if (isForPostBooking) 1 else 0) // subtracting 1 to start the index from zero. As position 0 is assigned to the post booking header.

        val data = addons[index]
        // This records the addon the first time a position is bound. The entry is the same object
        // as in addons, so setAddonImageTimer's URL rotation is seen by both lists.
        // ArrayList.add(index, …) requires index <= boundAddons.size.
        if (index >= boundAddons.size) {
            boundAddons.add(index, data)
        }

        val isBoardingPass = data.type?.contentEquals("BOARDING_PASS") ?: false
        if (isBoardingPass) {

            if (!boardingPassAutoToggled && AuthUtil.getUserType() == "NEW" && Pokus.getNewUserAddonABVariant() == "V2") {
                toggleBoardingPassSwitch(true)
                boardingPassAutoToggled = true
            }

            val boardingPassHolder = viewHolder as BoardingPassViewHolder
            // The tag carries the addon to BoardingPassViewHolder.onCheckedChanged, which has no
            // other way to reach the data.
            boardingPassHolder.itemView.tag = data
            boardingPassHolder.itemView.findViewById<SwitchCompat>(R.id.addonOptIn).setOnCheckedChangeListener(boardingPassHolder)
            boardingPassHolder.itemView.findViewById<TextView>(R.id.addon_title_txt).text = data.title
            boardingPassHolder.itemView.findViewById<TextView>(R.id.addon_sub_title_txt).text = data.subtitle

            val tAndC = boardingPassHolder.itemView.findViewById<View>(R.id.tAndCLink)
            // The terms link is shared with the travel plan layout and is shown only for travel
            // and cover rows.
            tAndC.gone()
            boardingPassHolder.itemView.findViewById<AppCompatImageView>(R.id.addonImageView).setImageResource(R.drawable.ic_boarding_pass_icon)


            if (!data.isAddonsDisable) {
                boardingPassHolder.itemView.findViewById<View>(R.id.addonDescription).visible()
                boardingPassHolder.itemView.findViewById<View>(R.id.addonOptIn).visible()
                // With mrp 0 the text is the description followed by " FREE!". Otherwise "##" is
                // stripped from the description and it is formatted with the currency symbol and
                // the price, e.g. mrp 20f renders as "<symbol> 20.0" because a Float prints with a
                // decimal.
                boardingPassHolder.itemView.findViewById<TextView>(R.id.addonDescription).text =
                        if (data.mrp == 0f)
                            "${data.description} FREE!"
                        else
                            Utils.getDecodedString(context.getString(R.string.bparding_pass_txt_addons, data.description?.replace("##", "") ?: "", App.getAppCurrencyUnicode() + " " + data.mrp))
                // Pre-checked only for a fixed single-unit addon (minUnit and maxUnit both 1) and
                // only while boardingPassToggled is false.
                boardingPassHolder.itemView.findViewById<SwitchCompat>(R.id.addonOptIn).isChecked = data.minUnit == data.maxUnit && data.minUnit == 1 && !boardingPassToggled
                boardingPassHolder.itemView.findViewById<SwitchCompat>(R.id.addonOptIn).isEnabled = !data.isAddonsDisable
            } else {
                boardingPassHolder.itemView.findViewById<View>(R.id.addonDescription).gone()
                boardingPassHolder.itemView.findViewById<View>(R.id.addonOptIn).gone()
            }
            boardingPassHolder.itemView.findViewById<TextView>(R.id.addon_view_details).setOnClickListener {
                callback?.onViewDetailClicked(data)
            }
        } else if (data.type?.let { it.equals("TRAVEL_PROTECT_PLAN", ignoreCase = true) || it.equals("COVER_GENIUS", ignoreCase = true) }
                        ?: false) {
            // The type is matched here ignoring case, while getItemViewType matches it exactly, so
            // the holder created for this position must be of the cast type.
            val travelProtectionPlanHolder = (if (data.type.equals("TRAVEL_PROTECT_PLAN", ignoreCase = true)) viewHolder as TravelProtectionPlanViewHolder else viewHolder as CoverGeniusPlanViewHolder)
            travelProtectionPlanHolder.itemView.tag = data
            travelProtectionPlanHolder.itemView.findViewById<SwitchCompat>(R.id.addonOptIn).setOnCheckedChangeListener(travelProtectionPlanHolder)
            travelProtectionPlanHolder.itemView.findViewById<TextView>(R.id.addon_title_txt).text = data.title
            travelProtectionPlanHolder.itemView.findViewById<TextView>(R.id.addon_sub_title_txt).text = data.subtitle

            val tAndC = travelProtectionPlanHolder.itemView.findViewById<View>(R.id.tAndCLink)
            tAndC.visible()
            travelProtectionPlanHolder.itemView.findViewById<AppCompatImageView>(R.id.addonImageView).setImageResource(R.drawable.ic_travel_plan_icon)
            travelProtectionPlanHolder.itemView.findViewById<SwitchCompat>(R.id.addonOptIn).isChecked = data.isSelectedDefault
            travelProtectionPlanHolder.itemView.findViewById<SwitchCompat>(R.id.addonOptIn).isEnabled = !data.isAddonsDisable
            // Details open a dedicated screen for these plans instead of onViewDetailClicked.
            travelProtectionPlanHolder.itemView.findViewById<TextView>(R.id.addon_view_details).setOnClickListener {
                callback?.openTravelProtectionScreen()
            }
            travelProtectionPlanHolder.itemView.findViewById<TextView>(R.id.tAndCLink).setOnClickListener {
                callback?.onTncClickForTravelProtection(data.tncLink)
            }

            if (data.type.equals("TRAVEL_PROTECT_PLAN", ignoreCase = true)) {
                // The two plan types use the same string resource but fill in different fare
                // fields.
                travelProtectionPlanHolder.itemView.findViewById<TextView>(R.id.addonDescription).text = Utils.getDecodedString(context.getString(R.string.travel_protection_txt_cust_info, App.getAppCurrencyUnicode() + " " + data.tpPercentFare))
            } else {
                travelProtectionPlanHolder.itemView.findViewById<TextView>(R.id.addonDescription).text = Utils.getDecodedString(context.getString(R.string.travel_protection_txt_cust_info, App.getAppCurrencyUnicode() + " " + data.cGPercentFare))
                val trustPilotInfo = travelProtectionPlanHolder.itemView.findViewById<ConstraintLayout>(R.id.trust_pilot_info)
                trustPilotInfo.visible()
                // Progress maps a 0–5 star rating onto 0–100, e.g. ratingStars 4.5 gives 4.5 * 100
                // / 5 = 90. The fraction is dropped by toInt().
                trustPilotInfo.findViewById<ProgressBar>(R.id.progressBarView).max = 100
                trustPilotInfo.findViewById<ProgressBar>(R.id.progressBarView).progress = (data.ratingStars * 100 / 5).toInt()
                trustPilotInfo.findViewById<TextView>(R.id.rating_title).text = data.ratingTitle
                trustPilotInfo.findViewById<TextView>(R.id.rating_subtitle).text = data.ratingSubTitle
            }

        } else {
            val addOnViewHolder = viewHolder as AddOnViewHolder
            // Tag read back in onClick to find which addon's unitAdded to change.
            addOnViewHolder.itemView.tag = data

            // The URL comes from the boundAddons entry, whose first image is rotated by
            // setAddonImageTimer, so each rebind after a rotation shows the next image.
            if (!data.images.isNullOrEmpty()
                    && !TextUtils.isEmpty(boundAddons[index].images?.get(0)?.url)) {
                Picasso.with(addOnViewHolder.itemView.context)
                        .load(boundAddons[index].images?.get(0)?.url)
                        .fit()
                        .noFade()
                        .into(addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_image))
            } else {
                addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_image).setImageResource(R.drawable.ic_placeholder)
            }

            // persuasionData is checked first, so the !! on the next lines cannot see null in this
            // branch.
            if (data.persuasionData != null) {
                val tvTag = addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_tag_persuasion)
                tvTag.text = data.persuasionData!!.text
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_tag_persuasion).visibility = View.VISIBLE
            } else {
                addOnViewHolder.itemView.findViewById<View>(R.id.addon_tag_persuasion).visibility = View.GONE
            }

            if (TextUtils.isEmpty(data.tags)) {
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_tag).visibility = View.GONE
            } else {
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_tag).visibility = View.VISIBLE
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_tag).text = data.tags
            }
            addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_name).text = data.title
            val maxUnit = data.maxUnit
            val minUnit = data.minUnit
            // This row prefixes the price with the rupee string resource. The boarding pass and
            // plan rows use App.getAppCurrencyUnicode instead.
            addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_price).text = addOnViewHolder.itemView.resources.getString(R.string.rupee) + " " + data.displayPrice
            // minUnit and maxUnit are stored in the minus and plus view tags, and onClick reads
            // them back from there rather than from the data.
            addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_minus).tag = minUnit
            addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_plus).tag = maxUnit
            addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_unit).text = " " + data.unitAdded
            var drawableColor: Int
            // With nothing added, only the add button shows. The other controls are INVISIBLE
            // rather than GONE, so they keep their layout space.
            if (data.unitAdded == 0) {
                addOnViewHolder.itemView.findViewById<View>(R.id.add_button).visible()
                addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_plus).visibility = View.INVISIBLE
                addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_minus).visibility = View.INVISIBLE
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_unit).visibility = View.INVISIBLE
            } else {
                addOnViewHolder.itemView.findViewById<View>(R.id.add_button).gone()
                addOnViewHolder.itemView.findViewById<View>(R.id.addon_plus).visible()
                addOnViewHolder.itemView.findViewById<View>(R.id.addon_minus).visible()
                addOnViewHolder.itemView.findViewById<View>(R.id.addon_unit).visible()
            }

            // Minus is dimmed only below minUnit, which in practice means at 0. Plus is dimmed
            // once the maximum is reached.
            drawableColor = if (data.unitAdded < minUnit) {
                ContextCompat.getColor(context, R.color.addon_disabled)
            } else {
                ContextCompat.getColor(context, R.color.addon_enabled)
            }
            addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_minus).setColorFilter(drawableColor, PorterDuff.Mode.SRC_OVER)
            drawableColor = if (data.unitAdded == maxUnit) {
                ContextCompat.getColor(context, R.color.addon_disabled)
            } else {
                ContextCompat.getColor(context, R.color.addon_enabled)
            }
            addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_plus).setColorFilter(drawableColor, PorterDuff.Mode.SRC_OVER)
            // The maximum message takes priority. For example, with min 2 and max 4, unitAdded 4
            // shows the max text plus 4, unitAdded 3 shows the min text plus 2, and with min 1 and
            // unitAdded below max the text is empty.
            if (data.unitAdded == maxUnit) {
                addOnViewHolder.itemView.findViewById<TextView>(R.id.min_max_qty).text = addOnViewHolder.itemView.resources.getString(R.string.max_qty_purchase) + maxUnit
            } else if (minUnit > 1) {
                addOnViewHolder.itemView.findViewById<TextView>(R.id.min_max_qty).text = addOnViewHolder.itemView.resources.getString(R.string.min_qty_purchase) + minUnit
            } else {
                addOnViewHolder.itemView.findViewById<TextView>(R.id.min_max_qty).text = ""
            }
            if (data.unitType.isNullOrEmpty().not()) {
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_per_charge).visibility = View.VISIBLE
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_per_charge).text = "/ ${data.unitType}"
            } else {
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_per_charge).text = ""
                addOnViewHolder.itemView.findViewById<TextView>(R.id.addon_per_charge).visibility = View.GONE
            }
            // One holder handles all four click targets and dispatches on the view id in onClick.
            addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_minus).setOnClickListener(addOnViewHolder)
            addOnViewHolder.itemView.findViewById<ImageView>(R.id.addon_plus).setOnClickListener(addOnViewHolder)
            addOnViewHolder.itemView.findViewById<androidx.appcompat.widget.AppCompatButton>(R.id.add_button).setOnClickListener(addOnViewHolder)
            addOnViewHolder.itemView.findViewById<TextView>(R.id.view_details).setOnClickListener(addOnViewHolder)
        }

    }

    /**
     * Types are matched by exact string. Any other type, including null, gives ACTIVITY, and
     * position 0 in post-booking mode gives POST_BOOKING_HEADER. onBindViewHolder casts the holder
     * according to this value.
     */
    override fun getItemViewType(position: Int): Int {
        if (isForPostBooking && position == 0) return POST_BOOKING_HEADER
        // Uses the same position offset as onBindViewHolder, so both read the same addon for a
        // position.
        when (addons[position - (if (isForPostBooking) 1 else 0)].type) {
            "BOARDING_PASS" -> {
                return BOARDING_PASS
            }
            "TRAVEL_PROTECT_PLAN" -> {
                return TRAVEL_PROTECT_PLAN
            }
            "COVER_GENIUS" -> {
                return COVER_GENIUS
            }
            else -> {
                return ACTIVITY
            }
        }
    }

    /**
     * Inner so that init can read the adapter's addons size.
     */
    inner class AddOnViewHolder(itemView: View, val callback: AddonsAdapter.ScreenCallback?) : AddonsAdapter.BaseViewHolder(itemView), View.OnClickListener {

        init {
            // With more than one addon, the card width is the screen width minus dimen_70dp. A
            // single addon keeps its layout width and only gets 10dp side margins.
            if (addons.size > 1) {
                val resources = itemView.findViewById<ConstraintLayout>(R.id.card_holder).context.resources
                val params = ConstraintLayout.LayoutParams((resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.dimen_70dp)).toInt(), ConstraintLayout.LayoutParams.WRAP_CONTENT)
                itemView.findViewById<ConstraintLayout>(R.id.card_holder).layoutParams = params
            } else {
                val resources = itemView.findViewById<ConstraintLayout>(R.id.card_holder).context.resources
                val params = itemView.findViewById<ConstraintLayout>(R.id.card_holder).layoutParams as RecyclerView.LayoutParams
                params.setMargins(resources.getDimension(R.dimen.dimen_10dp).roundToInt(), 0, resources.getDimension(R.dimen.dimen_10dp).roundToInt(), 0)
                itemView.findViewById<ConstraintLayout>(R.id.card_holder).layoutParams = params
            }
        }

        override fun onClick(v: View?) {
            // Nothing to do without a source view, since the branch is chosen by the view id.
            if (v == null) return
            when (v.id) {
                R.id.addon_plus -> {
                    itemView.findViewById<View>(R.id.addon_plus).visible()
                    itemView.findViewById<View>(R.id.addon_minus).visible()
                    itemView.findViewById<View>(R.id.addon_unit).visible()
                    val data = itemView.tag as AddOnsData
                    val minUnit = itemView.findViewById<ImageView>(R.id.addon_minus).tag as Int
                    val maxUnit = itemView.findViewById<ImageView>(R.id.addon_plus).tag as Int
                    // Adding from 0 jumps straight to minUnit, then steps by one up to maxUnit.
                    // For example, with min 2 and max 4 the count goes 0, 2, 3, 4, and further
                    // clicks leave it at 4.
                    if (data.unitAdded < maxUnit) {
                        data.unitAdded = if (data.unitAdded == 0) {
                            minUnit
                        } else {
                            data.unitAdded + 1
                        }
                    }
                    val drawableColor: Int

                    drawableColor = if (data.unitAdded < minUnit) {
                        ContextCompat.getColor(v.context, R.color.addon_disabled)
                    } else {
                        ContextCompat.getColor(v.context, R.color.addon_enabled)
                    }
                    itemView.findViewById<ImageView>(R.id.addon_minus).setColorFilter(drawableColor, PorterDuff.Mode.SRC_OVER)

                    val drawableColor1 = if (data.unitAdded == maxUnit) {
                        ContextCompat.getColor(v.context, R.color.addon_disabled)
                    } else {
                        ContextCompat.getColor(v.context, R.color.addon_enabled)
                    }
                    (v as ImageView).setColorFilter(drawableColor1, PorterDuff.Mode.SRC_OVER)
                    if (data.unitAdded == maxUnit) {
                        itemView.findViewById<TextView>(R.id.min_max_qty).text = itemView.resources.getString(R.string.max_qty_purchase) + maxUnit
                    } else if (minUnit > 1) {
                        itemView.findViewById<TextView>(R.id.min_max_qty).text = itemView.resources.getString(R.string.min_qty_purchase) + minUnit
                    } else {
                        itemView.findViewById<TextView>(R.id.min_max_qty).text = ""
                    }
                    itemView.findViewById<TextView>(R.id.addon_unit).text = "" + data.unitAdded
                    // Reported as an increase even when the count was already at maxUnit and did
                    // not change.
                    callback?.updatePrice(data, true)
                }
                R.id.addon_minus -> {
                    val data = itemView.tag as AddOnsData
                    val minUnit = itemView.findViewById<ImageView>(R.id.addon_minus).tag as Int
                    val maxUnit = itemView.findViewById<ImageView>(R.id.addon_plus).tag as Int
                    // Removing at minUnit drops straight to 0, so the count never rests between 0
                    // and minUnit. For example, with min 2 the count goes 4, 3, 2, 0.
                    if (data.unitAdded >= minUnit) {
                        data.unitAdded = if (data.unitAdded == minUnit) {
                            0
                        } else {
                            data.unitAdded - 1
                        }
                    }
                    val drawableColor: Int

                    drawableColor = if (data.unitAdded < minUnit) {
                        ContextCompat.getColor(v.context, R.color.addon_disabled)
                    } else {
                        ContextCompat.getColor(v.context, R.color.addon_enabled)
                    }
                    (v as ImageView).setColorFilter(drawableColor, PorterDuff.Mode.SRC_OVER)

                    val drawableColor1 = if (data.unitAdded == maxUnit) {
                        ContextCompat.getColor(v.context, R.color.addon_disabled)
                    } else {
                        ContextCompat.getColor(v.context, R.color.addon_enabled)
                    }
                    itemView.findViewById<ImageView>(R.id.addon_plus).setColorFilter(drawableColor1, PorterDuff.Mode.SRC_OVER)
                    if (data.unitAdded == maxUnit) {
                        itemView.findViewById<TextView>(R.id.min_max_qty).text = itemView.resources.getString(R.string.max_qty_purchase) + maxUnit
                    } else if (minUnit > 1) {
                        itemView.findViewById<TextView>(R.id.min_max_qty).text = itemView.resources.getString(R.string.min_qty_purchase) + minUnit
                    } else {
                        itemView.findViewById<TextView>(R.id.min_max_qty).text = ""
                    }
                    itemView.findViewById<TextView>(R.id.addon_unit).text = "" + data.unitAdded
                    // Back at 0, the row returns to the add-button-only state that
                    // onBindViewHolder shows for 0.
                    if (data.unitAdded == 0) {
                        itemView.findViewById<View>(R.id.add_button).visible()
                        itemView.findViewById<ImageView>(R.id.addon_plus).visibility = View.INVISIBLE
                        itemView.findViewById<ImageView>(R.id.addon_minus).visibility = View.INVISIBLE
                        itemView.findViewById<TextView>(R.id.addon_unit).visibility = View.INVISIBLE
                    }
                    callback?.updatePrice(data, false)
                }
                R.id.add_button -> {
                    // Reuses the plus logic, which makes the controls visible, sets the count to
                    // minUnit and reports the price. The add button is hidden afterwards.
                    itemView.findViewById<ImageView>(R.id.addon_plus).performClick()
                    itemView.findViewById<View>(R.id.add_button).gone()
                }

                R.id.view_details -> {
                    callback?.onViewDetailClicked(itemView.tag as AddOnsData)
                }
            }
        }
    }

    /**
     * Nested rather than inner, because it needs only the tag and the callback.
     */
    class BoardingPassViewHolder(itemView: View,
                                 val callback: AddonsAdapter.ScreenCallback?) : AddonsAdapter.BaseViewHolder(itemView), CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            val data = itemView.tag as AddOnsData
            // Checking adds one unit and unchecking removes one, so a boarding pass goes 0 to 1
            // and back. Each change of switch state, including one made during binding, moves the
            // count.
            data.unitAdded = if (isChecked) {
                data.unitAdded + 1
            } else {
                data.unitAdded - 1
            }


            callback?.updatePrice(itemView.tag as AddOnsData, isChecked)
        }


    }

    /**
     * Forwards only the switch state. It does not touch unitAdded or the tagged addon.
     */
    class TravelProtectionPlanViewHolder(itemView: View, val callback: AddonsAdapter.ScreenCallback?) : AddonsAdapter.BaseViewHolder(itemView), CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            callback?.updateTravelProtectionSelectionStatus(isChecked)
        }

    }

    /**
     * Same as the travel plan holder but reports through the cover plan callback.
     */
    class CoverGeniusPlanViewHolder(itemView: View, val callback: AddonsAdapter.ScreenCallback?) : AddonsAdapter.BaseViewHolder(itemView), CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            callback?.updateCoverGeniusSelectionStatus(isChecked)
        }

    }

    /**
     * Rotates each bound addon's image URLs one step left, e.g. [a, b, c] becomes [b, c, a]. A
     * single image stays the same, and addons with null or empty images are skipped. Calling it
     * repeatedly cycles through all the images.
     */
    fun setAddonImageTimer() {
        val size = boundAddons.size

        (0 until size).forEach { i ->
            val tempUrl = boundAddons[i].images?.firstOrNull()?.url
            if (boundAddons[i].images?.isNotEmpty() == true) {
                for (j in boundAddons[i].images!!.indices) {
                    if (j + 1 == boundAddons[i].images!!.size) {
                        boundAddons[i].images?.get(j)?.url = tempUrl
                    } else {
                        boundAddons[i].images?.get(j)?.url = boundAddons[i].images?.get(j + 1)?.url
                    }
                }

            }
        }
        // Rebinding makes each generic row load the new first URL through Picasso.
        notifyDataSetChanged()
    }

    /**
     * Used directly for the post-booking header, which onBindViewHolder leaves unbound.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Row handlers call this: updatePrice from quantity and boarding pass changes,
     * onViewDetailClicked from generic and boarding pass rows, and the plan methods from travel
     * protection and cover rows.
     */
    interface ScreenCallback {
        fun updatePrice(addon: AddOnsData, isIncreased: Boolean)
        fun onViewDetailClicked(addon: AddOnsData)
        fun onKnowMoreClickedForBp(link: String)
        fun onTncClickForTravelProtection(tncLink: String?)
        fun openTravelProtectionScreen()
        fun updateTravelProtectionSelectionStatus(isSelected: Boolean)
        fun updateCoverGeniusSelectionStatus(isSelected: Boolean)
    }

    companion object {

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder. They
         * must stay distinct.
         */
        const val ACTIVITY = 0

        const val BOARDING_PASS = 1

        const val POST_BOOKING_HEADER = 2

        const val TRAVEL_PROTECT_PLAN = 3

        const val COVER_GENIUS = 4
    }

    /**
     * Only sets the flag and does not rebind, so a row already on screen changes only at its next
     * bind.
     */
    fun toggleBoardingPassSwitch(isBoardingPassRemoved: Boolean) {
        boardingPassToggled = isBoardingPassRemoved
    }
}
