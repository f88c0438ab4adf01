/*
 * Binds a list of BottomFilter chips on the search results screen. Each chip is drawn as a
 * checkbox, or for the PRIMO_ID key as a Lottie loader with a text label. setData stores the list,
 * and drops PRIMO entries when Pokus.isPrimoHideABEnabled. onBindViewHolder then picks the text
 * layout, font, icon, colours and listeners for each row from its identifier or key. User input
 * goes back through BottomFilterCheckedListener, ClickDispatcher and BottomFilterActionRunnable,
 * which all receive this adapter. dispatchAction passes an action on to the
 * FilterItemCLickListener only when it differs from the previous one, and filterStrings collects
 * the enabled filters' names as rows are bound.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.alrovex.flywheel.Action
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.searchv3model.BottomFilter
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AccessibilityHelper
import `in`.redbus.android.util.DotLottieCompositionFactory
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.view.MontserratBoldTypefaceSpan
import android.widget.CheckBox
import androidx.annotation.ColorRes
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.hotel.view.tooltip.SimpleTooltipUtils
import `in`.redbus.android.util.DrawableUtils

/**
 * setData does not notify the RecyclerView, so a caller that replaces the list must also call a
 * notify method before the new rows are drawn.
 */
class BottomFilterSRPAdapter(val filterItemListener: FilterItemCLickListener) :
    RecyclerView.Adapter<BottomFilterViewHolder>() {
    var list: List<BottomFilter> = ArrayList()
    /**
     * The last action forwarded by dispatchAction, kept so that an equal action arriving again is
     * dropped.
     */
    private var lastAction: Action? = null
    /**
     * Reloaded from AppMemCache by applySortFilter on every BEST_BUS_TYPE bind, and
     * applySortFilter writes sortPosition into the cached object.
     */
    var busFilters: BusFilters? = null
    /**
     * Names of the enabled filters, built by updateFilterString; it changes only when a row is
     * bound or updateFilterString is called elsewhere, and it never holds duplicates.
     */
    var filterStrings = ArrayList<String>()

    /**
     * The single-seat action is posted only for adapter positions 0 through 4 inclusive.
     */
    val popUpPositionThreshold = 4

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomFilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.srp_filter_item_view, parent, false)
        return BottomFilterViewHolder(view)
    }

    /**
     * Views are recycled, so each branch sets the length filter, line count, gravity and text
     * again, and then the state shared by every row is applied.
     */
    override fun onBindViewHolder(holder: BottomFilterViewHolder, position: Int) {
        val filter = list[position]
        val key = filter.key
        // The branches are tested in order, so a PAY_AT_BUS key takes precedence over any
        // identifier match below.
        if (key == BottomFilter.PAY_AT_BUS) {
            holder.checkBox.text = holder.checkBox.resources.getString(R.string.pay_at_bus_tupple)
        } else if (filter.bfIdentifier == BottomFilter.BPDP) {
            // TextView runs input filters on setText as well, so the label is cut to 50 characters
            // and wraps over two lines at about 25 ems.
            holder.checkBox.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            holder.checkBox.maxEms = 25
            holder.checkBox.setLines(2)
            holder.checkBox.text = filter.value
            holder.checkBox.contentDescription =
                holder.checkBox.resources.getString(R.string.lcoations_label) + " " + filter.value
            holder.checkBox.gravity = Gravity.CENTER
        } else if (filter.bfIdentifier.contains(BottomFilter.OP_BUS_TYPE)) {
            holder.checkBox.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(25))
            holder.checkBox.setLines(2)
            holder.checkBox.gravity = Gravity.CENTER
            val value = filter.value
            // Each space becomes a line break, so "AC Sleeper" shows as "AC" above "Sleeper", and
            // the 25-character filter then applies to the joined text.
            val result = value.replace(" ", "\n")
            holder.checkBox.text = result
            holder.checkBox.contentDescription =
                holder.checkBox.resources.getString(R.string.lcoations_label) + " " + result

        } else if (filter.bfIdentifier.contains(BottomFilter.BEST_BUS_TYPE)) {
            holder.checkBox.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
            holder.checkBox.setLines(2)
            holder.checkBox.gravity = Gravity.CENTER
            val value = filter.value
            // The value is bold, with the sort label on the next line. The inner call has an empty
            // bold part and becomes plain text when concatenated. applySortFilter also rewrites
            // filter.isEnabled, which the checked state and font below then read.
            val result = buildBoldSpannable(
                value,
                "\n" + buildBoldSpannable("", applySortFilter(filter))
            )
            holder.checkBox.text = result
            holder.checkBox.textSize = App.getContext().resources.getDimension(R.dimen.text_4sp)
            holder.checkBox.contentDescription =
                holder.checkBox.resources.getString(R.string.lcoations_label) + " " + result

        } else if (filter.bfIdentifier.contains(BottomFilter.BCF)) {
            holder.checkBox.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            holder.checkBox.setLines(4)
            holder.checkBox.gravity = Gravity.LEFT
            val value = filter.value
            // "<buses> (<seats>)" is shown as two bold-headed lines
            val result: CharSequence = if (value.contains("(") && value.contains(")")) {
                // For "12 (340)", splitting on both brackets gives "12 ", "340" and "", so the
                // text is a bold "12 \nBuses" followed by "\n340 seats".
                buildBoldSpannable(
                    value.split("(", ")")[0] + "\nBuses",
                    "\n" + value.split("(", ")")[1] + " seats"
                )

            } else {
                // When the brackets are missing, spaces become line breaks, as for operator bus
                // types.
                value.replace(" ", "\n")
            }
            holder.checkBox.text = result
            holder.checkBox.contentDescription =
                holder.checkBox.resources.getString(R.string.lcoations_label) + " " + result
        } else {
            // Plain chips clear any length filter and width cap left by the branches above on a
            // recycled view, and show a single centred line.
            holder.checkBox.filters = arrayOf<InputFilter>()
            holder.checkBox.maxWidth = Int.MAX_VALUE
            holder.checkBox.setLines(1)
            holder.checkBox.gravity = Gravity.CENTER
            holder.checkBox.text = filter.value
            holder.checkBox.contentDescription =
                holder.checkBox.resources.getString(R.string.lcoations_label) + " " + filter.value


        }
        // Runs after the identifier branches, so a BEST_BUS_TYPE row shows the state
        // applySortFilter just set.
        holder.checkBox.isChecked = filter.isEnabled
        // Keeps filterStrings in step with the enabled state of each row as it is bound.
        updateFilterString(filter)
        // Enabled rows get the bold font and the rest the regular one; if a font is missing or
        // cannot be loaded, the typeface stays as it was.
        try {
            if (filter.isEnabled) {
                val font = ResourcesCompat.getFont(holder.checkBox.context, R.font.montserrat_bold)
                if (font != null) {
                    holder.checkBox.typeface = font
                }
            } else {
                val font = ResourcesCompat.getFont(holder.checkBox.context, R.font.montserrat)
                if (font != null) {
                    holder.checkBox.typeface = font
                }
            }
        } catch (e: Resources.NotFoundException) {
            // keep the current typeface
        } catch (e: NullPointerException) {
            // keep the current typeface
        }
        // When no screen reader is active, the readable description set above is replaced by the
        // raw identifier.
        if (!AccessibilityHelper.isScreenReaderOn) {
            holder.checkBox.contentDescription = filter.bfIdentifier
        }

        // A PRIMO_ID row hides the checkbox and shows the loader layout in its place.
        if (key == BottomFilter.PRIMO_ID) {
            holder.loaderLayout.visibility = View.VISIBLE
            holder.checkBox.visibility = View.GONE

            // The composition loads asynchronously, so playback starts in the success listener. A
            // failed load is ignored and leaves the loader without an animation.
            DotLottieCompositionFactory.fromRawRes(
                holder.loaderView.context,
                R.raw.primo
            ).addListener { composition ->
                holder.loaderView.setComposition(composition)
                holder.loaderView.playAnimation()
            }.addFailureListener { }

        } else {
            // Both visibilities are reset here because a recycled view may have been a PRIMO_ID
            // row.
            holder.checkBox.visibility = View.VISIBLE
            holder.loaderLayout.visibility = View.GONE
            if (filter.key == BottomFilter.PREVIOUSLY_VIEWED_BUS_ID) {
                holder.loaderLayout.visibility = View.GONE
                setCheckBoxDrawable(holder.checkBox, filter, R.drawable.ic_previously_viewed)
            } else if (filter.key == BottomFilter.SINGLE_SEAT_BUS_ID) {
                setCheckBoxDrawable(holder.checkBox, filter, R.drawable.ic_single_seat)
            } else if (filter.key == BottomFilter.PAY_AT_BUS) {
                setCheckBoxDrawable(holder.checkBox, filter, R.drawable.pay_at_bus_unselected)
            } else if (filter.key == BottomFilter.BP) {
                // The best-price icon depends on the app language and on whether the filter is
                // enabled.
                setCheckBoxDrawable(holder.checkBox, filter, getBestPriceIcon(filter.isEnabled))
            } else {
                // A filter with a remote image gets its icon through a Picasso target, and one
                // without falls back to its own drawable.
                if (filter.imageURL != null) {
                    holder.loaderLayout.visibility = View.GONE

                    val target: Target = object : Target {
                        override fun onBitmapLoaded(
                            bitmap: Bitmap?,
                            from: Picasso.LoadedFrom?
                        ) {
                            // The bitmap is wrapped with the context's resources so it scales for
                            // the screen density. It is placed above the text and then recoloured
                            // by setDrawableColor, brand colour when enabled and white otherwise.
                            var drawable: Drawable = BitmapDrawable(
                                holder.checkBox.context.resources,
                                bitmap
                            )
                            drawable.setTint(R.color.white)
                            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                drawable,
                                null,
                                null
                            )
                            setDrawableColor(
                                holder.checkBox,
                                if (filter.isEnabled) R.color.brand_color_light else R.color.white
                            )

                        }

                        // While the image is loading, the placeholder sits in the top compound
                        // slot.
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                placeHolderDrawable,
                                null,
                                null
                            )
                        }

                        // If loading fails, the error drawable takes the same top slot.
                        override fun onBitmapFailed(errorDrawable: Drawable?) {
                            holder.checkBox.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                errorDrawable,
                                null,
                                null
                            )
                        }
                    }
                    // the view holds the target so Picasso's weak reference is not collected
                    holder.checkBox.tag = target
                    // 24dp is converted to whole pixels for the request, and the generic filter
                    // icon is passed in both drawable slots.
                    val size =
                        holder.checkBox.context.resources.getDimension(R.dimen.dimen_24dp).toInt()
                    PicassoUtils.fetchImageWithTarget(
                        holder.checkBox.context,
                        filter.imageURL,
                        size,
                        R.drawable.ic_generic_filter_icon,
                        R.drawable.ic_generic_filter_icon,
                        target
                    )
                } else {
                    holder.loaderLayout.visibility = View.GONE
                    // A null resource makes setCheckBoxDrawable use the filter's own drawable,
                    // tinted by its enabled state.
                    setCheckBoxDrawable(holder.checkBox, filter, null)
                }
            }
        }

        holder.checkBox.setOnCheckedChangeListener(null)
        // A new listener tied to this row's filter replaces the one from the view's previous
        // binding.
        holder.checkBox.setOnCheckedChangeListener(
            BottomFilterCheckedListener(
                this,
                holder,
                filter
            )
        )

        // The loader layout is visible only when the key is PRIMO_ID, so this block runs just for
        // that row.
        if (key == BottomFilter.PRIMO_ID && holder.loaderLayout.visibility == View.VISIBLE) {

            holder.srpText.text = filter.value

            // The label and animation are coloured brand when enabled and white otherwise,
            // matching the checkbox rows.
            applyLoaderColor(holder, filter.isEnabled)

            // The checkbox is hidden on this row, so taps reach the filter through this listener
            // on the loader layout.
            holder.loaderLayout.setOnClickListener(
                ClickDispatcher(
                    filter,
                    this,
                    2,
                    holder
                )
            )
        }
        if (key == BottomFilter.SINGLE_SEAT_BUS_ID) {
            // The icon is recoloured after setCheckBoxDrawable has placed it, so the enabled state
            // shows in brand colour.
            setDrawableColor(
                holder.checkBox,
                if (filter.isEnabled) R.color.brand_color_light else R.color.white
            )
            if (position <= popUpPositionThreshold) {
                // Posted to the view's message queue, so the action runs after this bind has
                // returned.
                holder.itemView.post(
                    BottomFilterActionRunnable(
                        this,
                        holder,
                        filter,
                        0
                    )
                )
            }
        }

        if (key == BottomFilter.PAY_AT_BUS) {
            // While the preference reports that pay-at-bus has not been shown, each bind of this
            // row posts the action again.
            if (!SharedPreferenceManager.getPayAtBusShown()) {
                holder.itemView.post(
                    BottomFilterActionRunnable(
                        this,
                        holder,
                        filter,
                        1
                    )
                )
            }
        }
        if (key == BottomFilter.BP) {
            if (!SharedPreferenceManager.getBPShown()) {
                holder.itemView.post(
                    BottomFilterActionRunnable(
                        this,
                        holder,
                        filter,
                        2
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The first action always passes. After that an action is forwarded only when it is not equal
     * to the last one, so an equal action sent twice in a row goes out once.
     */
    fun dispatchAction(action: Action) {
        if (lastAction == null || lastAction != action) {
            lastAction = action
            filterItemListener.dispatchFromBottomFilter(action)
        }

    }

    // Returns the label of the active sort and marks the filter enabled when one applies
    fun applySortFilter(filter: BottomFilter): String {
        if (AppMemCache.getBusFilters() != null) {
            busFilters = AppMemCache.getBusFilters()
            // The (sortType, sortOrder) pairs map to a position and a label: (2,1) gives 0
            // "Price", (3,0) gives 1 "Rating", and (1,1) and (1,0) give 2 and 3, both "Time".
            if (busFilters != null && busFilters!!.sortType == 2 && busFilters!!.sortOrder == 1) {
                busFilters!!.sortPosition = 0
                filter.isEnabled = true
                return "Price"

            } else if (busFilters != null && busFilters!!.sortType == 3 && busFilters!!.sortOrder == 0) {
                busFilters!!.sortPosition = 1
                filter.isEnabled = true
                return "Rating"

            } else if (busFilters != null && busFilters!!.sortType == 1 && busFilters!!.sortOrder == 1) {
                busFilters!!.sortPosition = 2
                filter.isEnabled = true
                return "Time"

            } else if (busFilters != null && busFilters!!.sortType == 1 && busFilters!!.sortOrder == 0) {
                busFilters!!.sortPosition = 3
                filter.isEnabled = true
                return "Time"

            }
        }
        // With no cached filters or no matching pair, the filter is disabled and the label is
        // empty, so the chip's second line stays blank.
        filter.isEnabled = false
        return ""
    }

    fun updateFilterString(filter: BottomFilter) {
        // filterName is used when it is not null; otherwise the identifier and key1 are joined, so
        // "amenities" with key1 "5" gives "amenities5".
        val filterString = filter.filterName ?: filter.bfIdentifier + filter.key1
        if (filter.isEnabled) {
            if (!filterStrings.contains(filterString))
                filterStrings.add(filterString)
        } else {
            // Removing a name that is not in the list does nothing, so disabling twice is
            // harmless.
            filterStrings.remove(filterString)
        }
    }

    fun setData(data: List<BottomFilter>) {
        list = data
        if (list.isNotEmpty()) {
            // The analytics event is sent before PRIMO filtering, so its payload includes PRIMO
            // entries even when they are hidden.
            RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.contextualFilterEvents("FiltersLoaded",list.toString())
        }
        if (Pokus.isPrimoHideABEnabled) {
            // A new list is built, so the list passed by the caller is left unchanged.
            ArrayList<BottomFilter>().apply {
                for (b in list)
                    if ((b.key != BottomFilter.PRIMO && b.key != BottomFilter.PRIMO_ID))
                        this.add(b)
                list = this
            }
        }
    }

    companion object {
        /**
         * The two parts are joined and only the first s1.length characters are made bold. An empty
         * s1 gives a zero-length span, so the text stays plain.
         */
        private fun buildBoldSpannable(s1: String, s2: String): SpannableString {
            var customFont: Typeface? = null
            try {
                customFont = ResourcesCompat.getFont(
                    App.getContext(),
                    R.font.montserrat_bold
                )
            } catch (ex: Resources.NotFoundException) {
                // the first part stays unstyled
            }

            val string: String = s1 + s2
            val sb = SpannableString(string)
            sb.setSpan(
                customFont?.let { MontserratBoldTypefaceSpan("", it) },
                0,
                s1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return sb
        }

        /**
         * The same colour goes to the label and, through the "**" wildcard key path, to every
         * layer of the animation. SRC_ATOP keeps each shape's own alpha.
         */
        fun applyLoaderColor(holder: BottomFilterViewHolder, isEnabled: Boolean ) {
            val color = ContextCompat.getColor(
                holder.loaderView.context,
                if (isEnabled) R.color.brand_color_light else R.color.white
            )
            holder.srpText.setTextColor(color)
            holder.loaderView.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR_FILTER,
                SimpleLottieValueCallback<ColorFilter> {
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                })
        }

        /**
         * bpList and dpList use the identifier alone, and every other identifier gets key1
         * appended, the same form updateFilterString uses when filterName is null.
         */
        fun buildFilterKey(bottomFilter: BottomFilter): String {
            val key: String = when (bottomFilter.bfIdentifier) {
                "bpList" -> {
                    bottomFilter.bfIdentifier
                }
                "dpList" -> {
                    bottomFilter.bfIdentifier
                }
                else -> {
                    bottomFilter.bfIdentifier + bottomFilter.key1
                }
            }
            return key
        }

        /**
         * Text-only chips (BPDP, operator and best bus types, BCF) get no icon. Other chips get
         * the given resource, or the filter's own drawable tinted by state when the resource is
         * null.
         */
        fun setCheckBoxDrawable(
            checkBox: AppCompatCheckBox,
            filter: BottomFilter,
            @DrawableRes drawable: Int?
        ) {
            if (filter.bfIdentifier == BottomFilter.BPDP || filter.bfIdentifier.contains(
                    BottomFilter.OP_BUS_TYPE
                ) || filter.bfIdentifier.contains(BottomFilter.BEST_BUS_TYPE) || filter.bfIdentifier.contains(
                    BottomFilter.BCF
                )
            ) {
                checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                drawable?.let {
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        ContextCompat.getDrawable(checkBox.context, it),
                        null,
                        null
                    )
                } ?: run {
                    checkBox.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getDrawable(
                            filter.isEnabled,
                            filter.getFilterDrawable(
                                checkBox.context,
                                filter.bfIdentifier
                            )
                        ),
                        null,
                        null
                    )
                }
            }
        }
    }
}

// Tints the drawable with the brand colour when selected, white otherwise
private fun getDrawable(isSelected: Boolean, drawable: Drawable?) =
    if (isSelected) {
        // Requires getFilterDrawable to return a drawable, because a null one throws here.
        DrawableUtils.changeDrawableColor(drawable!!, ContextCompat.getColor(App.getContext(), R.color.brand_color_light))
    } else {
        DrawableUtils.changeDrawableColor(drawable!!, ContextCompat.getColor(App.getContext(), R.color.white))
    }

/**
 * Every language other than "en" gets the "es" icon set.
 */
fun getBestPriceIcon(enabled:Boolean):Int{
    if (AppUtils.appLanguage.equals("en")){
       return if (enabled) R.drawable.bestprice_en_sel else R.drawable.bestprice_en_uns
    }else {
        return if (enabled) R.drawable.bestprice_es_sel else R.drawable.bestprice_es_uns
    }
}

/**
 * Every non-null compound drawable is recoloured with SRC_IN, which replaces its colour but keeps
 * the icon's shape; the colour resource is resolved through SimpleTooltipUtils.getColor.
 */
fun setDrawableColor(checkBox: CheckBox, @ColorRes color: Int) {
    checkBox.compoundDrawables
        .filterNotNull()
        .forEach { it.colorFilter = PorterDuffColorFilter(SimpleTooltipUtils.getColor(checkBox.context, color), PorterDuff.Mode.SRC_IN) }
}
