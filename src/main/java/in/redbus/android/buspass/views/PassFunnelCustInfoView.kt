/*
 * Shows the bus pass offer on the customer info step and keeps it in step with the pass held in
 * BookingDataStore. When no pass is stored it shows the default offer view; once a pass is stored
 * it shows the modify view with rides, days and the computed saving. Both buttons open
 * BusPassBottomSheet with this view as its callback. Each selection or removal is written to
 * BookingDataStore first and then forwarded to the outer listener. Callers must call
 * getFragmentActivityContext and setUpPassInFunnelListener before setUpPassInFunnelCustInfo or any
 * click, because both fields are lateinit and reading them unset throws.
 */
package `in`.redbus.android.buspass.views

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.databinding.PassInfunnelInfoNewBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

class PassFunnelCustInfoView : FrameLayout, View.OnClickListener, BusPassBottomSheet.PassSelectionCallBack {

    /**
     * Every constructor path inflates this binding and attaches it to the view: the one- and
     * two-argument constructors delegate to the three-argument one.
     */
    private var binding: PassInfunnelInfoNewBinding
    private val notePayableMsg = ""
    /**
     * This is the fallback position sent by the modify button when BookingDataStore holds no pass.
     */
    private var selectedPosition = 0
    /**
     * This is read only when a button is clicked, to reach the supportFragmentManager that shows
     * the bottom sheet.
     */
    private lateinit var con: FragmentActivity
    /**
     * This receives every selection, removal and non-selection after this view has updated itself
     * and BookingDataStore.
     */
    private lateinit var passFunnelCustInfoListener: BusPassBottomSheet.PassSelectionCallBack
    /**
     * These three fields are copied into every bottom sheet's arguments, so setBpDpIdentifiers
     * must be called before a click for them to take effect.
     */
    private var isBpDpCoupon = false
    private var bpIdentifier:String? = null
    private var dpIdentifier:String? = null


    override fun openLoginDialog() {}
    override fun setPassViewToTop() {}

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = PassInfunnelInfoNewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = PassInfunnelInfoNewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The saving is the summed original price of the selected seats times the pass rides, minus
     * the pass price. For example, seats of 300 and 200 give 500; with a 10-ride pass priced 4000
     * the saving is 5000 - 4000 = 1000. With a null pass the saving stays 0.
     */
    private fun setTotalSaving(busPassSelected: BusPassPoko.Pass?) {
        var originalPrice = 0.0f
        for (seat in BookingDataStore.getInstance().selectedSeats) {
            originalPrice += seat.originalPrice
        }
        var fSaving = 0.0f
        if (busPassSelected != null) {
            fSaving = originalPrice * busPassSelected.rides - busPassSelected.price.toFloat()
        }
        binding.totalSavingTxt.text = context.getString(R.string.save) + " " + App.getAppCurrencyUnicode() + " " + PriceFormatter.getInstance().getFormattedFare(fSaving, true)
    }

    /**
     * The store is cleared with position 0 before the outer listener is told, so the listener sees
     * no stored pass.
     */
    override fun removePass() {
        binding.defaultViewBp.visible()
        binding.modifyViewBp.gone()
        BookingDataStore.getInstance().setBusPassDataForInFunnel(null, 0)
        passFunnelCustInfoListener.removePass()
    }

    override fun bottomSheetPassSelectedData(busPassSelected: BusPassPoko.Pass?, travelsName: String, selectedPosition: Int) {
        // The store is updated before forwarding, so the outer listener and later modify clicks
        // read the new pass and position.
        BookingDataStore.getInstance().setBusPassDataForInFunnel(busPassSelected, selectedPosition)
        binding.modifyViewBp.visible()
        binding.ridesDaysTxt.text = "${busPassSelected?.rides} RIDES / ${busPassSelected?.days} Days"
        binding.defaultViewBp.gone()
        this.selectedPosition = selectedPosition
        passFunnelCustInfoListener.bottomSheetPassSelectedData(busPassSelected, travelsName, selectedPosition)
        setTotalSaving(busPassSelected)
    }

    override fun bottomSheetPassNotSelected() {
        passFunnelCustInfoListener.bottomSheetPassNotSelected()
    }

    fun getFragmentActivityContext(context: FragmentActivity) {
        con = context
    }

    override fun onClick(v: View?) {
        // Both branches show the sheet under the same tag "busPassBottomSheet". They differ in
        // their analytics event and in the "position" and "modify" arguments.
        if (v?.id == R.id.bpChangeBtn) {
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventCustInfoViewPassesClicked()
            val ft = con.supportFragmentManager
            val busPassBottomSheet = BusPassBottomSheet(this)
            val args = Bundle()
            args.putString("notePayableMsg", notePayableMsg)
            // The change button always opens the sheet at position 0.
            args.putInt("position", 0)
            args.putBoolean("isBPDPCoupon", isBpDpCoupon)
            args.putString("bpIdentifier", bpIdentifier)
            args.putString("dpIdentifier", dpIdentifier)
            busPassBottomSheet.arguments = args
            busPassBottomSheet.show(ft, "busPassBottomSheet")
        } else if (v?.id == R.id.bpModifyBtn) {
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventCustInfoModifyClicked()
            val ft = con.supportFragmentManager
            val busPassBottomSheet = BusPassBottomSheet(this)
            val args = Bundle()
            args.putInt("modify", 4)
            // The stored position wins when the store holds a pass; otherwise the last position
            // kept by this view is used.
            args.putInt("position", if (BookingDataStore.getInstance().busPassDataForInFunnel != null) BookingDataStore.getInstance().busPassDataSelectedPositionForInFunnel else selectedPosition)
            args.putString("notePayableMsg", notePayableMsg)
            args.putBoolean("isBPDPCoupon", isBpDpCoupon)
            args.putString("bpIdentifier", bpIdentifier)
            args.putString("dpIdentifier", dpIdentifier)

            busPassBottomSheet.arguments = args
            busPassBottomSheet.show(ft, "busPassBottomSheet")
        }
    }

    fun setUpPassInFunnelListener(busPassSelectionCallBack: BusPassBottomSheet.PassSelectionCallBack) {
        passFunnelCustInfoListener = busPassSelectionCallBack
    }

    fun setBpDpIdentifiers(isBPDPCoupon: Boolean,bpIdentifier:String?,dpIdentifier:String?){
        this.isBpDpCoupon = isBPDPCoupon
        this.bpIdentifier = bpIdentifier
        this.dpIdentifier = dpIdentifier
    }

    /**
     * The module download activity is started when the module is missing, but the rest of this
     * method still runs straight away.
     */
    fun setUpPassInFunnelCustInfo() {
        // Start the on-demand download when the bus pass module is not installed yet
        val moduleAvailable = SplitManagerUtils.isModuleAvailable("busPass", context)
        if (!moduleAvailable) {
            val intent = Intent(context, OnDemandModuleDownload::class.java)
            val bundle = Bundle()
            bundle.putString("moduleName", "busPass")
            bundle.putString("destination", null)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
        // When a pass is already stored, for example when the user returns to this step, the
        // modify view is restored. The selection is also replayed to the outer listener, so the
        // listener is rebuilt without a new sheet selection.
        if (BookingDataStore.getInstance().busPassDataForInFunnel != null) {
            binding.defaultViewBp.gone()
            binding.modifyViewBp.visible()
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventCustInfoPassModifyView()
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendPassFunnelEventCustInfoLoadedWithPassSelected(ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().destCity.name, BookingDataStore.getInstance().selectedBus.travelsName)
            // getQuantityString chooses the plural form from the rides or days count and formats
            // that same count into the text. capitalize changes only the first character of the
            // rides text.
            binding.ridesDaysTxt.text = "${context.resources.getQuantityString(R.plurals.rides, BookingDataStore.getInstance().busPassDataForInFunnel.rides, BookingDataStore.getInstance().busPassDataForInFunnel.rides).capitalize()} / ${context.resources.getQuantityString(R.plurals.day, BookingDataStore.getInstance().busPassDataForInFunnel.days, BookingDataStore.getInstance().busPassDataForInFunnel.days)}"
            selectedPosition = BookingDataStore.getInstance().busPassDataSelectedPositionForInFunnel
            setTotalSaving(BookingDataStore.getInstance().busPassDataForInFunnel)
            val busPass = BookingDataStore.getInstance().busPassDataForInFunnel
            val travelsName = BookingDataStore.getInstance().selectedBus.travelsName
            passFunnelCustInfoListener.bottomSheetPassSelectedData(busPass, travelsName, selectedPosition)

        } else {
            binding.defaultViewBp.visible()
            RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendBusPassInFunnelEventCustInfoPassViewLoad()
        }
        // Listeners are attached after the views are set up; until this method runs, neither
        // button reacts.
        binding.bpChangeBtn.setOnClickListener(this)
        binding.bpModifyBtn.setOnClickListener(this)
    }

    /**
     * The saving text is the currency symbol from ActivityDetailsUtils, appended with a space
     * character argument, followed by passTotalSaving. The offer percent comes from the feature
     * config with "%" added, so 15 becomes "15%". Both values are formatted into string resources
     * and passed through Utils.getDecodedString before display.
     */
    fun setMpaxResponseForPass(busPassData: MPaxResponse.BusPassDetails) {
        val totalSavingBuilder = StringBuilder()
        ActivityDetailsUtils.appendCurrencySymbol(totalSavingBuilder, ' ')
        val totalSaving = totalSavingBuilder.append(busPassData.passTotalSaving).toString()
        val busPassOfferPercent = MemCache.getFeatureConfig().busPassOfferPercent.toString() + "%"

        binding.busPassDefaultTitleText.text = Utils.getDecodedString(context.getString(R.string.inFunnelMsgHeader, totalSaving))
        binding.busPassSubTitle.text = Utils.getDecodedString(context.getString(R.string.inFunnelMsg, busPassOfferPercent))    }
}
