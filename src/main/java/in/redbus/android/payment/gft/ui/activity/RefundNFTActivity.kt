/*
 * Shows a screen that collects the bank account to which a refund is paid, either as a saved
 * account picked from a list or through a form built from the server's field list. onCreate reads
 * the order ids from the intent, asks the view model for the form details and collects its refund
 * state. Each state toggles the progress bar, the saved-account list, the dynamic form and two
 * action buttons. The buttons carry the server's button id as a tag, and onClick routes by that
 * tag to submit, to save and submit, or to fetch an empty form for a new account. Submit results
 * either close the screen, open a status screen or show a toast.
 */
package `in`.redbus.android.payment.gft.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.databinding.ActivityPaymentRefundNeftBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.gft.ui.components.NEFTSavedAccountListComponent
import `in`.redbus.android.payment.gft.ui.dialog.ExitNEFTScreenBottomSheet
import `in`.redbus.android.payment.gft.ui.navigator.GFTNavigator
import `in`.redbus.android.payment.gft.viewmodel.PaymentRefundNEFTViewModel
import `in`.redbus.android.payment.refund.data.FieldDetails
import `in`.redbus.android.payment.refund.ui.RefundInputFieldsWidgetFactory
import `in`.redbus.android.payment.refund.ui.RefundNeftView
import `in`.redbus.android.payment.refund.ui.template.NeftDropDownMenu
import `in`.redbus.android.root.HomeScreen

/**
 * The activity is its own click listener, so the back icon, the help icon and both action buttons
 * registered in addActionListener all go through the single onClick below.
 */
class RefundNFTActivity : BaseActivityVB<ActivityPaymentRefundNeftBinding>(
    ActivityPaymentRefundNeftBinding::inflate
), View.OnClickListener {
 
    var orderItemUuid: String? = null
    var orderUuid: String? = null
    /**
     * Null when the intent has no extras, because of the safe call in initBundle; every read
     * compares with == true, so null acts as false.
     */
    var isPoll: Boolean ? = false
    /**
     * Created lazily through the factory on first access, which is the state collection or
     * initData, both after super.onCreate.
     */
    internal val viewModel: PaymentRefundNEFTViewModel by lazyAndroid {
        androidx.lifecycle.ViewModelProvider(
            this, BaseViewModelFactory(ViewModelProvider::provideRefundNEFTPaymentViewModel)
        )[PaymentRefundNEFTViewModel::class.java]
    }
    /**
     * Form widgets in display order, kept in step with neftformLayout; getData walks this list, so
     * its order decides which values are already in the map when later fields are checked.
     */
    private val refundNeftViews = ArrayList<RefundNeftView>()
    val refundNeftWidgetFactory = RefundInputFieldsWidgetFactory()
    /**
     * Same null handling as isPoll: absent extras give null, and a missing key gives false from
     * getBoolean.
     */
    internal var isFromCancellation:Boolean? =false
    private fun addActionListener() {
        binding.refundToolbar.imgBackicon.setOnClickListener(this)
        binding.refundToolbar.imgSelfHelp.setOnClickListener(this)
        binding.refundBtnOne.setOnClickListener(this)
        binding.refundBtnTwo.setOnClickListener(this)
    }

    /**
     * Swaps the form layout for the Compose saved-account list. The selected position is read
     * inside the composition, so a new selection in the view model can recompose the list.
     * Initialisation and taps are passed to the view model, which owns the selection that getData
     * later reads.
     */
    internal fun displayAccountDetails(accountList: List<HashMap<String, String>>, tatText: String? = null) {
        binding.refundDetailsLayout.gone()
        binding.accountDetailsLayout.visible()
        binding.accountDetailsLayout.setContent {
            RedBusTheme {
                NEFTSavedAccountListComponent(
                    accountList,
                    tatText,
                    viewModel.selectedAccountPosition.intValue,
                    onInit = {
                        viewModel.onAccountSelectionInit()
                    },
                    onClick = {
                        viewModel.onAccountSelected(it)
                    }
                )
            }
        }
    }

    internal fun displayRefundNeftForm(fieldDetails: List<FieldDetails>) {
        // Both the list and the layout are cleared so that a later state, for example after "add
        // another account", replaces the widgets instead of adding a second copy.
        refundNeftViews.clear()
        binding.neftformLayout.removeAllViews()

        fieldDetails.forEach {
            // The factory picks the widget type for each FieldDetails; the widget is bound to its
            // field and then added both to the list and to the layout.
            val inputFields = refundNeftWidgetFactory.getRefundInputFields(this, it)
            refundNeftViews.add(inputFields)
            inputFields.bindsTo(it)
            binding.neftformLayout.addView(inputFields as View)
        }

    }

    /**
     * getBoolean returns false for a missing key, so these flags become null only when the intent
     * has no extras at all.
     */
    private fun initBundle() {
        orderUuid = intent.extras?.getString("orderId")
        orderItemUuid = intent.extras?.getString("onwardItemUuid")
        isPoll = intent.extras?.getBoolean("GFT_isPoll")
        isFromCancellation = intent.extras?.getBoolean("CancellationScreen")
    }

    private fun initData() {
        binding.refundToolbar.textBookingTitle.text = getString(R.string.gft_refund_header)
        if(isFromCancellation==true){//Hide SelfHelp when Start Screen is Cancellation.
            binding.refundToolbar.imgSelfHelp.gone()
        }
        // The feature flag is passed as the third argument; onBackPressed and the add-account
        // button call the same method with a fixed true or false instead.
        viewModel.getNeftFormDetails(orderUuid, orderItemUuid,MemCache.getFeatureConfig().isNeftRefundTokenisation())
    }

    private fun initObservers() {
        // initObservers runs before initBundle and initData, but this block runs only once the
        // activity is started, so the ids and the first fetch are already in place when states
        // arrive.
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.refundState.collect { state ->
                    if (state.isLoading) {
                        binding.progressBar.visible()
                        binding.accountDetailsLayout.gone()
                        binding.refundDetailsLayout.gone()
                        binding.refundInfo.gone()
                        binding.refundBtnOne.gone()
                        binding.refundBtnTwo.gone()
                    } else {
                        binding.progressBar.gone()
                        binding.refundDetailsLayout.visible()
                        binding.refundBtnOne.visible()
                        if(viewModel.isRefundButtonTwoShown.value)
                            binding.refundBtnTwo.visible()

                    }
                    state.data?.let { data ->
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                            .sendGFTRefundNeftDetailsEvent()
                        binding.nestedScrollView.visible()
                        binding.btnSubmitRefund.visible()
                        binding.refundInfo.visible()
                        binding.refundAvailMsg.text = data.refundMsg
                        binding.totalRefundableValue.text =
                            App.getAppCurrencyUnicode() + " " + data.refundAmount?.amount
                        binding.addBankDetailsText.text = data.formDetails?.formText

                        state.bankAccountList?.let {
                            // ifEmpty turns an empty list into null, so the saved-account list
                            // replaces the form only when at least one account exists; otherwise
                            // the form layout stays visible.
                            val entireList = it.ifEmpty { null }
                            entireList?.let {
                                displayAccountDetails(
                                    entireList,
                                    data.accountDetails?.tat
                                )
                            }
                        }
                        // With more than one button and tokenisation on, GET_NEFT_FORM goes on
                        // button two and every other id goes on button one, so the last non-form
                        // id wins. For example, [GET_REFUND, GET_NEFT_FORM] gives button one
                        // GET_REFUND and button two GET_NEFT_FORM.
                        data.accountDetails?.button?.let {
                            if(it.size>1 && MemCache.getFeatureConfig().isNeftRefundTokenisation()) {
                                binding.refundBtnTwo.visible()
                                viewModel.onNeftFormDisplayed(isRefundTokenization = true)
                                it.forEach {
                                    if(it.id.equals("GET_NEFT_FORM")) {
                                        binding.refundBtnTwo.setText(it.buttonText)
                                        binding.refundBtnTwo.setTag(it.id)
                                    }else if(it.id.equals("GET_REFUND")){
                                        binding.refundBtnOne.setText(it.buttonText)
                                        binding.refundBtnOne.setTag(it.id)
                                    } else {
                                        binding.refundBtnOne.setText(it.buttonText)
                                        binding.refundBtnOne.setTag(it.id)
                                    }
                                }
                            }else {
                                viewModel.onNeftFormDisplayed(isRefundTokenization = false)
                                // Only the text of the last button is kept, and no tag is set
                                // here, so a click falls to whatever branch of onClick the
                                // existing tag selects.
                                it.forEach { binding.refundBtnOne.setText(it.buttonText) }
                            }
                        }

                        data.formDetails?.fieldDetails?.let { fieldDetail ->
                            displayRefundNeftForm(fieldDetail)
                        }
                        // Runs after the account-button block for the same data, so its texts and
                        // tags overwrite that block's. Here GET_REFUND goes on button two, while
                        // GET_SAVE_AND_REFUND and any other id go on button one.
                        data.formDetails?.button?.let {
                            if(it.size>1 && MemCache.getFeatureConfig().isNeftRefundTokenisation()) {
                                binding.refundBtnTwo.visible()
                                viewModel.onNeftFormDisplayed(isRefundTokenization = true)
                                it.forEach {
                                    if(it.id.equals("GET_REFUND")) {
                                        binding.refundBtnTwo.setText(it.buttonText)
                                        binding.refundBtnTwo.setTag(it.id)
                                    } else if(it.id.equals("GET_SAVE_AND_REFUND")){
                                        binding.refundBtnOne.setText(it.buttonText)
                                        binding.refundBtnOne.setTag(it.id)
                                    } else {
                                        binding.refundBtnOne.setText(it.buttonText)
                                        binding.refundBtnOne.setTag(it.id)
                                    }
                                }
                            }else {
                                viewModel.onNeftFormDisplayed(isRefundTokenization = false)
                                it.forEach { binding.refundBtnOne.setText(it.buttonText) }
                            }
                        }
                    }

                    // A failed response shows a toast only when the state is not loading, so no
                    // toast appears while a new request is in flight. The server's ErrorMsg is
                    // preferred over the generic text.
                    state.submitResponse?.let { response ->
                        if(response.Status=="SUCCESS"){
                            if(isFromCancellation==true){
                                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                                    .sendNEFTBankDetailsSubmittedEvent("Success")
                                // When this screen was opened from cancellation, success just
                                // closes it; otherwise the status screen is opened and this
                                // activity stays on the stack.
                                finish()
                            }else {
                                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                                    .sendGFTRefundSubmitSuccessEvent()
                                GFTNavigator.redirectToRefundStatusScreen(this@RefundNFTActivity,orderUuid,orderItemUuid)
                            }
                        }else if(!state.isLoading){
                            if(isFromCancellation==true){
                                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                                    .sendNEFTBankDetailsSubmittedEvent("Failure")
                            }
                            Toast.makeText(App.getContext(),response.ErrorMsg?:AppUtils.getStringResource(R.string.oops_something_went_wrong_try_again),Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Any error state ends the screen after a toast, and it also logs a failure
                    // event when the screen was opened from cancellation.
                    if(state.isError){
                        if(isFromCancellation==true){
                            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                                .sendNEFTBankDetailsSubmittedEvent("Failure")
                        }
                        Toast.makeText(App.getContext(),R.string.oops_something_went_wrong_try_again,Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Builds the rebook intent for PaymentGFTActivity. The item uuid is added only for polled
     * flows, and the passenger list is set to null. finish() removes this screen after the slide
     * animation.
     */
    private fun openGFTScreen() {
        val intent = Intent(this,PaymentGFTActivity::class.java)
        intent.putExtra("payment_failure_reference", orderUuid)
        if (isPoll == true)
            intent.putExtra("payment_itemuid", orderItemUuid)
        intent.putExtra("paymentStatus", "GFT_REBOOK")
        intent.putParcelableArrayListExtra("passgengerData", null)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGFTRefundNeftGoBackScreenEvent()
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
        finish()
    }
    private fun openGoBackConfirmationBSDialog() {
        // Used only when the screen was opened from cancellation; onBackPressed shows the alert
        // below in the other cases.
        ExitNEFTScreenBottomSheet().show(supportFragmentManager,"javaClass")
    }

    private fun openHelpScreen() {
        // Opens HomeScreen with the feature_id extra as given; the self-help icon is hidden for
        // the cancellation flow in initData.
        val intent = Intent(this, HomeScreen::class.java)
        intent.putExtra("feature_id", "4")
        startActivity(intent)
    }

    /**
     * The positive button dismisses the dialog and stays on the screen, and the negative button
     * leaves for the GFT screen. The buttons are coloured after show() because
     * AlertDialog.getButton returns null before the dialog is shown.
     */
    private fun showAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.gft_refund_note))
        builder.setMessage(getString(R.string.gft_refund_alert_msg))
        builder.setPositiveButton(getString(R.string.gft_refund_alert_okay)) { d, _ -> d.dismiss() }
        builder.setNegativeButton(getString(R.string.gft_refund_alert_go_back)) { _, _ -> openGFTScreen() }

        val alertDialog = builder.create()
        alertDialog.show()
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getColor(R.color.navy_blue))
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getColor(R.color.navy_blue))

    }

    /**
     * Returns field id to value pairs for submission, or null, which makes onClick skip the
     * submit.
     */
    fun getData(mandateAllFieldValidation: Boolean): HashMap<String, String>? {
        /*If an account is selected from the Saved List, retrieve and return its data without adding new fields */
        if (viewModel.selectedAccount.value != null) {
            // The two keys are removed from the view model's own map, not a copy, so those entries
            // stay absent from that selection on later calls.
            val account = viewModel.selectedAccount.value
            account?.remove(viewModel.ACCOUNT_TYPE_KEY)
            account?.remove(viewModel.LOGO_KEY)
            return viewModel.selectedAccount.value
        }

        val data = HashMap<String, String>()
        refundNeftViews.forEach {

            /* If the current refundNeftView is valid, add its form data into data. An invalid view makes the result null when mandateAllFieldValidation is true, otherwise it is skipped */
            if (it.isDataValid()) {
                val refundContent = it.getNeftFormData()
                if (refundContent != null) {
                    data.putAll(refundContent)

                    /*If the current refundNeftView contains "CONFIRM_ACCOUNT_NUMBER" in its neftFieldId, and data contains "ACCOUNT_NUMBER" key, and the value of "CONFIRM_ACCOUNT_NUMBER" does not match the value of "ACCOUNT_NUMBER", then show a validation error and return null */

                    if (it.getNeftFieldId()!!.contains("CONFIRM_ACCOUNT_NUMBER") && (data.containsKey(
                            "ACCOUNT_NUMBER"))
                    ) {
                        // Example: ACCOUNT_NUMBER "1234" with CONFIRM_ACCOUNT_NUMBER "1243" marks
                        // the confirm field and returns null. The check runs only if the account
                        // number field came earlier in refundNeftViews, because only then is its
                        // value already in data.
                        val confirmAccountNumber = refundContent.getValue("CONFIRM_ACCOUNT_NUMBER")
                        val accountNumber = data.getValue("ACCOUNT_NUMBER")
                        if (confirmAccountNumber != accountNumber) {
                            it.showValidationError(true)
                            return null
                        }
                    }
                    // A bank-name field that is a dropdown also adds the selected option's id
                    // pair; a widget of another type is skipped by the safe cast.
                    if (it.getNeftFieldId()!!.contains("BANK_NAME")) {
                        val bankName = it as? NeftDropDownMenu
                        bankName?.getNeftOptionIdDetails()?.let { data.put(it.first,it.second) }
                    }

                } else return if (mandateAllFieldValidation) null else data
            } else if (mandateAllFieldValidation) {
                return null
            }
        }
        // Reached when no field forced an early return; with mandateAllFieldValidation false this
        // can be a partial map, though every caller here passes true.
        return data
    }

    /**
     * Also reached from the toolbar back icon. In add-another-account mode back does not leave: it
     * resets the view model and refetches with tokenisation on, which brings back the
     * saved-account view.
     */
    override fun onBackPressed() {
        if(viewModel.isAddAnotherAccount.value){
            viewModel.backPressed()
            viewModel.getNeftFormDetails(orderUuid,orderItemUuid,true)
        }
        else if(isFromCancellation==true) {
            openGoBackConfirmationBSDialog()
        }else {
            showAlert()
        }
    }

    /**
     * Buttons are told apart by tag, not by id, because the data blocks in initObservers can put
     * any server action on either button. GET_REFUND and untagged buttons take the plain submit
     * branch.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_backicon -> onBackPressed()
            R.id.refund_btn_one,R.id.refund_btn_two-> {
                if (v?.tag == "GET_SAVE_AND_REFUND") {
                    getData(true)?.let {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                            .sendGFTRefundSaveSubmitEvent()
                        // The trailing true marks a save-and-refund submission, unlike the plain
                        // submit below.
                        viewModel.submitNeftFormDetails(it, orderItemUuid, orderUuid,true)
                    }
                } else if (v?.tag == "GET_NEFT_FORM") {
                    // The view model is told about add-account mode before the fetch, so that a
                    // back press returns to the saved list. The false flag asks for the form
                    // without tokenisation.
                    viewModel.onAddAnotherAccountSelected()
                    RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                        .sendGFTRefundAddAccountEvent()
                    viewModel.getNeftFormDetails(orderUuid, orderItemUuid, false)
                } else {
                    getData(true)?.let {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                            .sendGFTRefundSubmitEvent()
                        viewModel.submitNeftFormDetails(it, orderItemUuid, orderUuid)
                    }
                }
            }
            R.id.img_self_help -> openHelpScreen()
        }
    }
    /**
     * Observers are registered first, but they collect only after start, by which time initBundle
     * has set the ids. Listeners are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObservers()
        initBundle()
        initData()
        addActionListener()
    }


}
