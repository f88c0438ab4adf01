/*
 * A collapsible summary card for a booked activity, built on a view binding that is created once
 * the layout has inflated. Tapping the header swaps between a short and a long summary and rotates
 * the drop-down icon. setData fills both summaries from the same cart data and voucher count, so
 * either one is ready to show. setData needs onFinishInflate to have run first, because only that
 * call sets the binding.
 */
package `in`.redbus.android.payment.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.databinding.XpBookingInfoViewBinding
import `in`.redbus.android.util.DateUtils
import java.text.SimpleDateFormat

// Shared at file level, so the most recently inflated view owns it
private lateinit var binding: XpBookingInfoViewBinding

class XPBookingInfoView : LinearLayout, View.OnClickListener{
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initializeBinding() {
        binding = XpBookingInfoViewBinding.bind(this)
    }

    /**
     * The binding can only be made after inflation has attached the child views. Until then, any
     * access to binding, including setData, throws because the lateinit property is unset.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initializeBinding()
        binding.activityInfo.setOnClickListener(this)
    }

    /**
     * The long summary's current state decides the action. isShown is true only when the view and
     * all its ancestors are visible, so a card that isn't on screen treats a tap as an expand. The
     * analytics event is sent only when the card expands.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.activityInfo -> {
                if(binding.activityLongSummary.isShown){
                    binding.dropDownIcon.rotation = 0F
                    collapseAnim()
                } else {
                    binding.dropDownIcon.rotation = 180F
                    expandAnim()
                    RBAnalyticsEventDispatcher.getInstance().xpPaymentScreenEvents.sendExpandContentEvent()
                }
            }
        }
    }

    /**
     * No animation is run; only the visibility of the two summaries is swapped. The short summary
     * is hidden only if it is currently visible.
     */
    private fun expandAnim() {
        binding.activityLongSummary.visibility = VISIBLE
        if(binding.activityShortSummary.visibility == VISIBLE)
            binding.activityShortSummary.visibility = GONE
    }

    private fun collapseAnim() {
        binding.activityShortSummary.visibility = VISIBLE
        binding.activityLongSummary.visibility = GONE

    }

    /**
     * Both layouts are filled on every call, whichever one is showing, so toggling later needs no
     * new data.
     */
    fun setData(xpCartParams: XPCartParams?, vouchersCount: Int?) {
        setShortSummaryLayoutData(xpCartParams, vouchersCount)
        setLongSummaryLayoutData(xpCartParams, vouchersCount)
    }

    /**
     * With a null xpCartParams, every safe call yields null or false, so the non-freehold branch
     * runs with an empty date string, and the slot and all count rows end up hidden.
     */
    private fun setLongSummaryLayoutData(xpCartParams: XPCartParams?, vouchersCount: Int?) {
        binding.textActivityNameLong?.text = xpCartParams?.title
        binding.textActivityDescriptionLong?.text = xpCartParams?.shortDesc
        // Freehold items show a "valid up to" label followed by the expiry date. Other items reuse
        // that label view for the booking date itself.
        if (xpCartParams?.isFreehold == true) {
            binding.textDateOrExpireTextLong.text = context.getString(R.string.text_valid_upto)
            binding.textDateLong.visibility = VISIBLE
            binding.textDateLong.text = xpCartParams.expiryDate
            if(xpCartParams.hasSlot) {
                binding.textTimeSlotLong.visibility = VISIBLE
                binding.textTimeSlotLong.text =  "${xpCartParams.startTime} - ${xpCartParams.endTime}"
            } else
                binding.textTimeSlotLong.visibility = GONE
        } else {
            binding.textDateOrExpireTextLong.text =
                DateUtils.formatDate(xpCartParams?.date ?: "", DateUtils.SDF_YYYY_MM_DD, SimpleDateFormat("dd MMM yyyy"))
            if (xpCartParams?.hasSlot==true) {
                binding.textTimeSlotLong.text = "${xpCartParams.startTime} - ${xpCartParams.endTime}"
                binding.textTimeSlotLong.visibility = VISIBLE
            }else
                binding.textTimeSlotLong.visibility = GONE
        }
        if(xpCartParams?.unitType == 1){
            //Hide all customer counts if unit type is 1
            binding.layoutSeniorsAndSeniorsCountLong.visibility = GONE
            binding.layoutAdultAndAdultsCountLong.visibility = GONE
            binding.layoutChildrenAndChildrenCountLong.visibility = GONE
            binding.layoutInfantsAndInfantsCountLong.visibility = GONE
        } else {
            // Each count row is shown only for a count above zero. The number goes in the count
            // view, and the plural resource picks its label form. For example, 2 adults shows "2"
            // beside the plural form for quantity 2.
            if ((xpCartParams?.countCust?.seniors ?: 0) > 0) {
                binding.layoutSeniorsAndSeniorsCountLong.visibility = VISIBLE
                binding.textSeniorCountLong.text = xpCartParams?.countCust?.seniors?.toString() ?: ""
                binding.textSeniorLong.text = resources.getQuantityText(R.plurals.senior_title, xpCartParams?.countCust?.seniors ?: 0)
            } else
                binding.layoutSeniorsAndSeniorsCountLong.visibility = GONE

            if ((xpCartParams?.countCust?.adults ?: 0) > 0) {
                binding.layoutAdultAndAdultsCountLong.visibility = VISIBLE
                binding.textAdultCountLong.text = xpCartParams?.countCust?.adults?.toString() ?: ""
                binding.textAdultLong.text = resources.getQuantityText(R.plurals.adult_plural_title, xpCartParams?.countCust?.adults
                    ?: 0)
            } else
                binding.layoutAdultAndAdultsCountLong.visibility = GONE

            if ((xpCartParams?.countCust?.children ?: 0) > 0) {
                binding.layoutChildrenAndChildrenCountLong.visibility = VISIBLE
                binding.textChildrenCountLong.text = xpCartParams?.countCust?.children?.toString() ?: ""
                binding.textChildrenLong.text = resources.getQuantityText(R.plurals.child_plural_title, xpCartParams?.countCust?.children ?: 0)
            } else
                binding.layoutChildrenAndChildrenCountLong.visibility = GONE

            if ((xpCartParams?.countCust?.infants ?: 0) > 0) {
                binding.layoutInfantsAndInfantsCountLong.visibility = VISIBLE
                binding.textInfantsCountLong.text = xpCartParams?.countCust?.infants?.toString() ?: ""
                binding.textInfantsLong.text = resources.getQuantityText(R.plurals.infant_title, xpCartParams?.countCust?.infants ?: 0)
            } else
                binding.layoutInfantsAndInfantsCountLong.visibility = GONE
        }


        // The number and the plural label are joined with a space. A null count gives an empty
        // number and the label form for quantity 0, so the text starts with a space.
        binding.textVouchersCountLong?.text =
            "${vouchersCount?.toString() ?: ""} ${context.resources.getQuantityString(R.plurals.vouchers,vouchersCount ?: 0)}"
    }

    /**
     * This is a subset of the long summary: the title, the date or expiry date, the time slot and
     * the vouchers, with no description or traveller counts.
     */
    private fun setShortSummaryLayoutData(xpCartParams: XPCartParams?, vouchersCount: Int?) {
        binding.textActivityNameShort?.text = xpCartParams?.title
        if (xpCartParams?.isFreehold == true) {
            binding.textDateOrExpireTextShort.text = context.getString(R.string.text_valid_upto)
            binding.textDateShort.visibility = VISIBLE
            binding.textDateShort.text = xpCartParams.expiryDate
            if (xpCartParams.hasSlot) {
                binding.textTimeSlotShort.visibility = VISIBLE
                binding.textTimeSlotShort.text = "${xpCartParams.startTime} - ${xpCartParams.endTime}"
            } else {
                binding.textTimeSlotShort.visibility = GONE
                // The expiry date is written into the slot view even though the line above hides
                // it.
                binding.textTimeSlotShort.text = xpCartParams.expiryDate
            }
        } else {
            binding.textDateOrExpireTextShort.text =
                DateUtils.formatDate(xpCartParams?.date ?: "", DateUtils.SDF_YYYY_MM_DD, SimpleDateFormat("dd MMM yyyy"))
            if (xpCartParams?.hasSlot == true) {
                binding.textTimeSlotShort.text = "${xpCartParams.startTime} - ${xpCartParams.endTime}"
                binding.textTimeSlotShort.visibility = VISIBLE
            } else
                binding.textTimeSlotShort.visibility = GONE
        }
        // This uses the same voucher formatting as the long summary. For example, 3 gives "3" plus
        // the plural form for quantity 3.
        binding.textVouchersCountShort?.text =
            "${vouchersCount?.toString() ?: ""} ${context.resources.getQuantityString(R.plurals.vouchers,vouchersCount ?: 0)}"
    }
}
