/*
 * Builds a card-style list item entirely in code and fills it from a VelreNiaSafetyPlusItemState:
 * a highlighted title, an optional passenger temperature block with a crew temperature table and
 * check time, a horizontally scrolling row of measure chips, a vertical list of guidelines and a
 * footer. Every section is a lazy value that, on first read, builds its views and appends them to
 * the shared root returned by getRootViewGroup, so the order in which bind first reads the lazies
 * fixes the on-screen order. bind then only sets text and toggles visibility from the current
 * state. Instances come from the companion: getVelreNiaSafetyPlusView sets the divider flag and
 * state and binds at once, while create leaves state and bind to the caller.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.View.generateViewId
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaViewProvider
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.setSafeTypeface
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import kotlin.random.Random

/**
 * The constructor is private, so instances are made only through the companion factories; the
 * passed view is the card that becomes itemView.
 */
class VelreNiaSafetyPlusItemModel private constructor(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaSafetyPlusItemState>(view) {

    /**
     * The title is built with null text and margins of 24/16/16/16 dp; bind fills the text and
     * shows or hides it. Because bind reads this lazy first in both branches, the title is always
     * the root's first child.
     */
    private val titleTextView = lazyAndroid {
        val textView = OrderSummaryScreenViewProvider.getItemTitle(
            view.context,
            title = null,
            textColor = R.color.charcoal_grey,
            marginTop = 24.toPx(),
            marginBottom = 16.toPx(),
            marginStart = 16.toPx(),
            marginEnd = 16.toPx()
        )
        getRootViewGroup().addView(textView)
        textView
    }

    /**
     * Passenger temperature block: a padded ConstraintLayout holding a bold TextView tagged
     * "title" above an icon-with-text group whose "image" child is made visible. bind later finds
     * these children by tag, so the tags must stay in step with the lookups in bind.
     */
    private val temperatureView = lazyAndroid {
        val context = view.context

        val parent = ConstraintLayout(context).apply {
            id = generateViewId()
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            val padding = 16.toPx()
            setPadding(padding, padding, padding, padding)
        }

        val title = TextView(context).apply {
            id = generateViewId()
            tag = "title"
            // A width of 0 is MATCH_CONSTRAINT, so the title spans between the start and end
            // constraints set below.
            layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body1)
            setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            setSafeTypeface(R.font.montserrat_bold)
            parent.addView(this)
        }
        // The ConstraintSet is cloned only after the child has been added, so the set includes it;
        // applyTo then writes the new connections back onto the parent.
        ConstraintSet().apply {
            clone(parent)
            connect(title.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(title.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(title.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(parent)
        }

        val imageWithTextViewGroup = VelreNiaViewProvider.getIconWithTextViewGroup(
            view.context,
            startPadding = 0,
            endPadding = 0,
            topPadding = 0,
            bottomPadding = 0,
            textSize = 16.toPx(),
            textColor = R.color.charcoal_grey,
            textAppearance = R.style.TextAppearance_AppCompat_Body1,
            typefaceResource = R.font.montserrat,
            text = null,
            textSpannable = null,
            iconDimension = Pair(60.toPx(), 60.toPx()),
            iconProperty = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT),
            textProperty = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        )
        imageWithTextViewGroup.findViewWithTag<View>("image").visible()
        parent.addView(imageWithTextViewGroup)
        // The group is tied below the title with a 16 dp gap and stretched across the parent; this
        // is a separate clone so it picks up the group added on the previous line.
        ConstraintSet().apply {
            clone(parent)
            connect(
                imageWithTextViewGroup.id,
                ConstraintSet.TOP,
                title.id,
                ConstraintSet.BOTTOM,
                16.toPx()
            )
            connect(imageWithTextViewGroup.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(imageWithTextViewGroup.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(parent)
        }

        // The block is appended to the root only here, so it appears at the point in bind where it
        // is first read.
        getRootViewGroup().addView(parent)
        return@lazyAndroid parent
    }

    /**
     * Header row for the crew section, a 36 dp staff icon with bold fixed text; bind reads it only
     * when the crew list is non-empty.
     */
    private val staffTemperatureTitleTextView = lazyAndroid {
        val temperatureTitle = VelreNiaViewProvider.getIconWithTextViewGroup(
            view.context,
            textSize = 16.toPx(),
            textColor = R.color.charcoal_grey,
            textAppearance = R.style.TextAppearance_AppCompat_Body1,
            typefaceResource = R.font.montserrat_bold,
            iconProperty = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = 8.toPx()
            },
            iconDimension = Pair(36.toPx(), 36.toPx()),
            iconDrawable = R.drawable.ic_staff_temperature,
            textProperty = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT),
            text = view.context.getString(R.string.staff_temp_check),
            textSpannable = null
        )
        getRootViewGroup().addView(temperatureTitle)
        temperatureTitle
    }

    /**
     * One row per crew member in a mint vertical LinearLayout with 16 dp side margins. The
     * non-null assertion holds because bind reads this lazy only inside the branch where
     * temperature is non-null and crew is not empty.
     */
    private val staffTemperatureView = lazyAndroid {
        val context = view.context
        val crewList = state.temperature?.crew!!

        val parent = LinearLayout(context).apply {
            id = generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = 16.toPx()
                rightMargin = 16.toPx()
            }
            setPadding(16.toPx(), 8.toPx(), 16.toPx(), 8.toPx())
            setBackgroundColor(ContextCompat.getColor(context, R.color.frosted_mint))
        }

        crewList.forEach {

            val name = it.name
            val temperature = it.temperature

            val innerParent = ConstraintLayout(context).apply {
                id = generateViewId()
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                setPadding(0, 8.toPx(), 0, 8.toPx())
            }

            // A vertical guideline at 85% splits each row: the name fills the left part and the
            // temperature the rest. For example, in a 300 px wide row the name ends at 255 px and
            // the temperature gets the last 45 px.
            val guideLine = Guideline(context).apply {
                id = generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    orientation = ConstraintLayout.LayoutParams.VERTICAL
                }
                setGuidelinePercent(0.85f)
                innerParent.addView(this)
            }

            val nameTextView = TextView(context).apply {
                id = generateViewId()
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body1)
                setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                setSafeTypeface(R.font.montserrat_bold)
                text = name
                // The name keeps a single line and is cut with an ellipsis, so a long name cannot
                // push into the temperature column.
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
                innerParent.addView(this)
            }
            ConstraintSet().apply {
                clone(innerParent)
                connect(nameTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(nameTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(nameTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // The guideline has no width, so tying the name's END to the guideline's END ends
                // it exactly at the 85% line.
                connect(nameTextView.id, ConstraintSet.END, guideLine.id, ConstraintSet.END)
                applyTo(innerParent)
            }

            val tempTextView = TextView(context).apply {
                id = generateViewId()
                TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body1)
                setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                setSafeTypeface(R.font.montserrat_bold)
                text = temperature
                // Temperature text is right-aligned and tied to the name's top and bottom so both
                // sit on the same centre line.
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                nameTextView.maxLines = 1
                nameTextView.ellipsize = TextUtils.TruncateAt.END
                layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
                innerParent.addView(this)
            }
            ConstraintSet().apply {
                clone(innerParent)
                connect(tempTextView.id, ConstraintSet.TOP, nameTextView.id, ConstraintSet.TOP)
                connect(tempTextView.id, ConstraintSet.BOTTOM, nameTextView.id, ConstraintSet.BOTTOM)
                connect(tempTextView.id, ConstraintSet.START, guideLine.id, ConstraintSet.START)
                connect(tempTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                applyTo(innerParent)
            }

            parent.addView(innerParent)
        }
        getRootViewGroup().addView(parent)
        parent
    }

    /**
     * Shows the localized prefix plus the crew check time. The non-null assertion holds because
     * bind reads this lazy only when crewTempUpdatedOn is non-null.
     */
    private val staffTemperatureTimeView = lazyAndroid {
        val context = view.context
        val time = state.temperature?.crewTempUpdatedOn!!
        val textView = TextView(context).apply {
            id = generateViewId()
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body1)
            setTextColor(ContextCompat.getColor(context, R.color.steel))
            setSafeTypeface(R.font.montserrat)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                leftMargin = 16.toPx()
                topMargin = 16.toPx()
                rightMargin = 16.toPx()
            }
            val preText = context.getString(R.string.staff_temp_chk_at)
            // Spans start at preText.length + 1 to skip the joining space. For example, a
            // 10-character prefix and "10:30 AM" give a 19-character string and spans over 11..19,
            // so only the time is bold and charcoal.
            val fullText = "$preText $time"
            val spannable = SpannableStringBuilder(fullText)
            spannable.setSpan(
                CustomTypefaceSpan(
                    "",
                    ResourcesCompat.getFont(context, R.font.montserrat_bold)!!
                ),
                preText.length + 1,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.charcoal_grey
                    )
                ), preText.length + 1, fullText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            text = spannable
            getRootViewGroup().addView(this)
        }

        // Divider
        val divider =
            PaymentScreenViewProvider.getDivider(
                view.context,
                topMargin = 16.toPx(),
                bottomMargin = 16.toPx(),
                startMargin = 0,
                endMargin = 0,
                color = R.color.personalized_divider
            )
        getRootViewGroup().addView(divider)
        textView
    }

    /**
     * Built with the section title from state at first read; bind sets the text again on every
     * call, so later state changes still show.
     */
    private val measuresSectionTitleTextView = lazyAndroid {

        val textView = OrderSummaryScreenViewProvider.getItemSubTitle(
            view.context,
            state.measuresSectionTitle,
            paddingTop = 12.toPx(),
            paddingBottom = 16.toPx(),
            paddingStart = 16.toPx(),
            paddingEnd = 16.toPx(),
            textColor = R.color.charcoal_grey
        )
        getRootViewGroup().addView(textView)
        textView
    }

    /**
     * Measures are shown as chips in a horizontal LinearLayout wrapped in a HorizontalScrollView
     * with its bar hidden. Each pair gives the chip text (first) and the icon URL (second). When
     * measures is null the loop is skipped and an empty row is still built, because bind reads
     * this lazy in both branches.
     */
    private val measuresViewGroup = lazyAndroid {
        val context = view.context
        val measuresList = state.measures

        val parent = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        measuresList?.forEachIndexed { index, pair ->
            val iconProperty = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // Only the first chip gets a 16 dp start margin to line up with the card's
                // padding; every chip gets 12 dp after it, so the gap between chips is 12 dp.
                marginStart = if (index == 0) 16.toPx() else 0
                marginEnd = 12.toPx()
            }

            val textProperty = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

            val item = VelreNiaViewProvider.getIconWithTextViewGroup(
                context = context,
                textSize = 12.toPx(),
                startPadding = 8.toPx(),
                endPadding = 8.toPx(),
                iconDimension = Pair(32.toPx(), 32.toPx()),
                textColor = R.color.charcoal_grey,
                iconProperty = iconProperty,
                textProperty = textProperty,
                textAppearance = R.style.TextAppearance_AppCompat_Body1,
                text = pair.first,
                textSpannable = null,
                mainDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(ContextCompat.getColor(context, R.color.floral_white))
                    setStroke(
                        1.toPx(),
                        ContextCompat.getColor(context, R.color.swiss_coffee)
                    )
                    cornerRadius = 4.toPx().toFloat()
                },
                iconUrl = pair.second
            )
            parent.addView(item)
        }
        val scrollView = HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(parent)
        }
        getRootViewGroup().addView(scrollView)
        scrollView
    }

    /**
     * Divider between the measures row and the guidelines; bind shows it with the measures, hides
     * it without them, and hides it in all cases when dividerRequired is false.
     */
    private val divider = lazyAndroid {
        val divider =
            PaymentScreenViewProvider.getDivider(
                view.context,
                topMargin = 24.toPx(),
                bottomMargin = 8.toPx(),
                startMargin = 16.toPx(),
                endMargin = 16.toPx(),
                color = R.color.personalized_divider
            )
        getRootViewGroup().addView(divider)
        return@lazyAndroid divider
    }

    /**
     * A null section title becomes "", so the subtitle is always built with non-null text.
     */
    private val guidelinesSectionTitleTextView = lazyAndroid {

        val subTitleTextView = OrderSummaryScreenViewProvider.getItemSubTitle(
            view.context,
            state.guidelinesSectionTitle ?: "",
            paddingTop = 12.toPx(),
            paddingStart = 16.toPx(),
            paddingEnd = 12.toPx(),
            paddingBottom = 16.toPx(),
            textColor = R.color.charcoal_grey
        )
        getRootViewGroup().addView(subTitleTextView)
        subTitleTextView
    }

    /**
     * Each guideline Triple becomes a 56 dp icon (third, a URL) next to two lines of text: a
     * heading (first) and a body (second) in steel caption style.
     */
    private val guidelinesViewGroup = lazyAndroid {
        val context = view.context

        val guidelineList = state.guidelines
        val property = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        val parent = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = property
        }

        // If the bold font resource cannot be found, the typeface is null and headings get only
        // the colour span below instead of failing the build.
        val typeface = try {
            ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat_bold)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            null
        }

        guidelineList?.forEach { pair ->

            val iconTextProperty = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
            // Both spans cover 0..first.length. For example, heading "Masks" and body "Wear one"
            // give spans 0..5, so the newline and body keep the steel text colour.
            val spannable =
                SpannableStringBuilder("${pair.first}\n${pair.second}")

            typeface?.let {
                spannable.setSpan(
                    CustomTypefaceSpan(
                        "",
                        typeface
                    ), 0, pair.first.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }

            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        getRootViewGroup().context,
                        R.color.charcoal_grey
                    )
                ), 0, pair.first.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            val item = VelreNiaViewProvider.getIconWithTextViewGroup(
                context = context,
                textSize = 16.toPx(),
                textColor = R.color.steel,
                textAppearance = R.style.TextAppearance_AppCompat_Caption,
                iconProperty = property,
                textProperty = iconTextProperty,
                textSpannable = spannable,
                text = null,
                iconDimension = Pair(56.toPx(), 56.toPx()),
                iconUrl = pair.third
            )
            parent.addView(item)
        }
        getRootViewGroup().addView(parent)
        parent
    }

    /**
     * Footer: icon URL from the pair's first value and bold text from its second, each falling
     * back to "" when the footer is null.
     */
    private val footerViewGroup = lazyAndroid {
        val footerList = state.footer
        val context = view.context

        val iconProperty = (LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
        iconProperty.gravity = Gravity.CENTER
        iconProperty.topMargin = 8.toPx()
        val textProperty = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        val item = VelreNiaViewProvider.getIconWithTextViewGroup(
            context = context,
            textSize = 16.toPx(),
            textColor = R.color.charcoal_grey,
            iconProperty = iconProperty,
            textProperty = textProperty,
            textAppearance = R.style.TextAppearance_AppCompat_Body1,
            typefaceResource = R.font.montserrat_bold,
            iconDimension = Pair(40.toPx(), 24.toPx()),
            text = footerList?.second ?: "",
            textSpannable = null,
            iconUrl = footerList?.first ?: ""
        )
        getRootViewGroup().addView(item)
        return@lazyAndroid item
    }

    /**
     * All sections are added to the first child of the base root, not to the card itself, so that
     * child must be a ViewGroup or the cast fails.
     */
    override fun getRootViewGroup(): ViewGroup {
        return super.getRootViewGroup().getChildAt(0) as ViewGroup
    }

    /**
     * Updates every section from state in a fixed order. Since first reads append views, changing
     * the order of these reads changes the order of sections in the card.
     */
    override fun bind() {

        val title = state.title
        val footer = state.footer

        title?.let {
            titleTextView.value.visible()
            titleTextView.value.text =
                SpannableStringBuilder("${title.first} : ${title.second}").apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                getRootViewGroup().context,
                                R.color.primaryColor
                            )
                        ), 0, title.first.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
        } ?: run { titleTextView.value.gone() }

        state.temperature?.let {
            temperatureView.value.visible()
            temperatureView.value.findViewWithTag<TextView>("title")?.text =
                it.pax.title
            // findViewWithTag returns null when no child has the tag, so the safe call skips the
            // text update rather than failing.
            temperatureView.value.findViewWithTag<TextView>("content")?.let { textView ->
                val message = it.pax.dT
                // Finds the first temperature such as "98.6 °F" or "-2°c": an optional sign,
                // digits with optional decimal groups, an optional space, then a degree sign and C
                // or F in either case.
                val regex = Regex("([+-]?\\d+(\\.\\d+)*)\\s?°([CcFf])")
                val matchResult = regex.find(message)?.value

                val spannable = if (matchResult != null) {
                    // The span starts where the matched text first occurs. For example, in "Your
                    // temp is 98.6 °F" the match "98.6 °F" starts at 13 and ends at 20, and only
                    // that part becomes bold.
                    val startIndex = message.indexOf(matchResult)
                    val endIndex = startIndex + matchResult.length
                    SpannableStringBuilder(message).apply {
                        setSpan(
                            CustomTypefaceSpan(
                                "",
                                ResourcesCompat.getFont(getRootViewGroup().context, R.font.montserrat_bold)!!
                            ),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                } else {
                    SpannableStringBuilder(message)
                }
                textView.text = spannable

            }
            // The image value has ".png" added before loading, so state carries the URL without an
            // extension.
            temperatureView.value.findViewWithTag<ImageView>("image")?.loadUrl(
                "${it.pax.img}.png"
            )
            // Boarded passengers get the mint background and others floral white; both branches
            // set it, so a reused view never keeps a stale colour.
            if (it.pax.boarded) temperatureView.value.setBackgroundColor(
                ContextCompat.getColor(
                    temperatureView.value.context,
                    R.color.frosted_mint
                )
            )
            else temperatureView.value.setBackgroundColor(
                ContextCompat.getColor(
                    temperatureView.value.context,
                    R.color.floral_white
                )
            )
            if (it.crew.isNotEmpty()) {
                staffTemperatureTitleTextView.value.visible()
                staffTemperatureView.value.visible()
            }
            if (state.temperature?.crewTempUpdatedOn != null)
                staffTemperatureTimeView.value.visible()
        } ?: run {
            // isInitialized keeps these views from being created just to be hidden when there is
            // no temperature data.
            if (temperatureView.isInitialized()) temperatureView.value.gone()
            if (staffTemperatureTitleTextView.isInitialized()) staffTemperatureTitleTextView.value.gone()
            if (staffTemperatureView.isInitialized()) staffTemperatureView.value.gone()
            if (staffTemperatureTimeView.isInitialized()) staffTemperatureTimeView.value.gone()
        }
        // Both branches read these lazies, so the measures title, row and divider are created on
        // every bind whether or not measures is present.
        state.measures?.let {
            measuresSectionTitleTextView.value.text = state.measuresSectionTitle
            measuresSectionTitleTextView.value.visible()
            measuresViewGroup.value.visible()
            divider.value.visible()

        } ?: run {
            measuresSectionTitleTextView.value.gone()
            measuresViewGroup.value.gone()
            divider.value.gone()
        }

        state.guidelines?.let {
            guidelinesSectionTitleTextView.value.text = state.guidelinesSectionTitle
            guidelinesSectionTitleTextView.value.visible()
            guidelinesViewGroup.value.visible()
        } ?: run {
            guidelinesSectionTitleTextView.value.gone()
            guidelinesViewGroup.value.gone()
        }

        // Runs after the measures branch so that a false flag overrides the visibility that branch
        // set on the divider.
        if (!dividerRequired) divider.value.gone()

        footer?.let {
            footerViewGroup.value.visible()
        }
    }

    override fun unbind() {

    }

    /**
     * Defaults to true; getVelreNiaSafetyPlusView sets it before bind, which reads it at its end,
     * while items made through create keep the default.
     */
    private var dividerRequired = true

    companion object {
        @JvmStatic
        fun getVelreNiaSafetyPlusView(
            parent: ViewGroup,
            state: VelreNiaItemState.VelreNiaSafetyPlusItemState,
            isDividerRequired: Boolean
        ): View {
            // The card gets MATCH_PARENT width and WRAP_CONTENT height for use in a plain
            // FrameLayout parent, and a white background is set next.
            val card = OrderSummaryScreenViewProvider.getCardView(
                parent.context,
                Random.nextInt(),
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
            card.setCardBackgroundColor(ContextCompat.getColor(card.context, R.color.white))
            val model = VelreNiaSafetyPlusItemModel(card)
            // The flag and state must be set before bind, because bind reads both and its lazies
            // read state when they first build their views.
            model.dividerRequired = isDividerRequired
            model.state = state
            model.bind()
            // Returns the card after a full bind; the model itself is not returned, so the caller
            // cannot bind it again.
            return model.itemView
        }

        /**
         * The card uses RecyclerView layout params for list use. Unlike getVelreNiaSafetyPlusView,
         * this neither sets state nor calls bind().
         */
        fun create(parent: ViewGroup): VelreNiaSafetyPlusItemModel {
            val card = OrderSummaryScreenViewProvider.getCardView(
                parent.context,
                Random.nextInt(),
                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            )

            // dividerRequired keeps its default of true here; the caller must set state before
            // calling bind.
            return VelreNiaSafetyPlusItemModel(card)
        }
    }
}
