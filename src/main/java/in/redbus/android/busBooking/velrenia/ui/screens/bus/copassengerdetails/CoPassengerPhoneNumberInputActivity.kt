/*
 * Collects a phone number for each co-passenger seat, letting the user fill a seat's number from
 * the device contacts or change its country phone code. onCreate reads the passenger list and
 * booking details from the launching intent and inflates one input layout per passenger in list
 * order, so a passenger's list index is also its layout's index. The seatNumber field remembers
 * which seat last opened a picker, and both picker results are routed back to that seat's layout
 * through this index. View-model observers, registered once in onStart, show a confirmation sheet
 * on success or a toast and close the screen otherwise.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails

import com.lorralin.core.entities.velrenia.CoPassengersPhNumberRequestBody
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem
import `in`.redbus.android.databinding.ActivityCopassengerPhoneNumberInputBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid

class CoPassengerPhoneNumberInputActivity :
    BaseActivityVB<ActivityCopassengerPhoneNumberInputBinding>(
        ActivityCopassengerPhoneNumberInputBinding::inflate
    ), CoPassengerListener {

    /**
     * Kept in the same order as passengerPhoneNumberLayouts, which the result callbacks rely on
     * when they turn a seat into a layout index.
     */
    lateinit var coPassengerInfoItemList: ArrayList<CoPassengerInfoItem>
    private lateinit var primaryPassengerNumber: String
    internal lateinit var tin: String
    internal lateinit var dateOfBooking: String
    private lateinit var phoneNumberValidationRegex: String
    /**
     * Written by openContactPicker and openPhoneCodeDialog and read by the result callbacks; as a
     * lateinit, reading it before either method runs throws UninitializedPropertyAccessException.
     */
    private lateinit var seatNumber: String
    internal val passengerPhoneNumberLayouts = ArrayList<CoPassengerPhoneNumberInputLayout>()
    internal val phoneNumbersBySeat = HashMap<String, CoPassengersPhNumberRequestBody.PassengerInfo>()
    /**
     * Matched in onRequestPermissionsResult to recognise the contacts permission request made in
     * openContactPicker.
     */
    private val contactPermissionRequestCode = 11
    /**
     * onStart runs again after every stop, so this flag stops a second set of observers from being
     * added and firing twice per update.
     */
    private var observersRegistered = false
    /**
     * Created on first access through a factory, so the view model is tied to this activity's
     * ViewModel store and survives configuration changes.
     */
    internal val coPassengerPhoneNumbersViewModel: CoPassengerPhoneNumberViewModel by lazyAndroid {
        ViewModelProviders.of(this, BaseViewModelFactory { CoPassengerPhoneNumberViewModel.getCoPassengerPhoneNumberViewModel(
            this
        ) }).get(CoPassengerPhoneNumberViewModel::class.java)
    }

    private val phoneCodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // The seat is looked up by number; for example, with seats "3" and "4" and seatNumber
            // "4", indexOfFirst gives 1 and the second layout gets the code. A missing extra falls
            // back to the app's default country code.
            passengerPhoneNumberLayouts[coPassengerInfoItemList.indexOfFirst { it.seatNumber == seatNumber }].setPhoneCode(data?.getStringExtra("PHONE_CODE") ?: App.getDefaultCountryPhoneCode())
        }
    }

    private val contactPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){ result ->
        if(result.resultCode == Activity.RESULT_OK) {
            // The view model reads the chosen contact from this intent and publishes the number on
            // pickContactNumberLiveData, which onStart observes.
            result?.data?.let {
                coPassengerPhoneNumbersViewModel.fetchContact(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The !! means a launching intent without any of these extras makes the activity throw
        // during creation.
        coPassengerInfoItemList = intent.getParcelableArrayListExtra("PASSENGERS")!!
        tin = intent.getStringExtra("Tin")!!
        dateOfBooking = intent.getStringExtra("BOARDING_DATE")!!
        primaryPassengerNumber = intent.getStringExtra("phNumber")!!
        phoneNumberValidationRegex = intent.getStringExtra("phoneNumberExtra")!!

        // The same listener class handles navigation and the send button, told apart only by the
        // integer passed with the activity.
        binding.toolbar.setNavigationOnClickListener(
            CoPassengerInputClickListener(this, 0)
        )
        run {
            // Clearing first keeps the layout list the same length and order as
            // coPassengerInfoItemList.
            passengerPhoneNumberLayouts.clear()
            coPassengerInfoItemList.forEach {
                // Inflated without a parent and attached by the addView call below.
                val layout = LayoutInflater.from(binding.passengerPhoneNumberInputLayout.context)
                    .inflate(R.layout.layout_phone_number_input, null) as CoPassengerPhoneNumberInputLayout
                // The activity is passed as the listener so the layout's contact and phone-code
                // actions call openContactPicker and openPhoneCodeDialog.
                layout.bindData(it, this, primaryPassengerNumber, phoneNumberValidationRegex, this)
                binding.passengerPhoneNumberInputLayout.addView(layout)
                passengerPhoneNumberLayouts.add(layout)
            }
        }

        binding.buttonSendTicketDetails.setOnClickListener(
            CoPassengerInputClickListener(
                this,
                1
            )
        )

        // Analytics fire only when the toggle is switched on, not when it is switched off.
        binding.toggleButtonWhatsAppOptin.setOnCheckedChangeListener { group, isChecked ->
            if (isChecked) {
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendTicketDetailsWaOptinOnClickAction()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == contactPermissionRequestCode) {
            // grantResults can be empty when the permission request is cancelled, so it is checked
            // before its first element is read.
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                val pickContact = Intent(Intent.ACTION_PICK)
                pickContact.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                contactPickerLauncher.launch(pickContact)
            } else {
                Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (observersRegistered) return
        observersRegistered = true
        coPassengerPhoneNumbersViewModel.coPassengersLiveData.observe(this) {
            binding.progressBar.gone()
            // Only a result that is neither an error nor loading shows the confirmation sheet; the
            // message from the result goes into the sheet's arguments.
            if (!it.isError && !it.isLoading) {
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendTicketDetailsSentToCoPaxShownClickAction()
                val dialog = TicketDetailsSentToCopaxBsDialog()
                val bundle = Bundle()
                bundle.putString(
                    "dialog_title",
                    getString(R.string.ticket_sent)
                )
                bundle.putString(
                    "RECOMMENDED_MESSAGE",
                    it.message
                )
                dialog.arguments = bundle

                dialog.show(supportFragmentManager, "CoPassengerPhoneNumberBSDialog")
            } else {
                Toast.makeText(App.getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_LONG).show()
                // Calls the base back handling directly, closing this screen after the failure
                // toast.
                super.onBackPressed()
            }

        }

        coPassengerPhoneNumbersViewModel.pickContactNumberLiveData.observe(this) {
            // The inner it is a passenger, shadowing the picked number; the lookup uses the
            // seatNumber saved when the picker was opened.
            passengerPhoneNumberLayouts[coPassengerInfoItemList.indexOfFirst { it.seatNumber == seatNumber }].setPhoneNumber(it)
        }
    }

    override fun openContactPicker(seatNumber: String) {
        if((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                contactPermissionRequestCode
            )
        } else {
            val pickContact = Intent(Intent.ACTION_PICK)
            pickContact.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            contactPickerLauncher.launch(pickContact)
        }
        // Set after the picker or permission request starts, which still works because results are
        // delivered later on the main thread; when permission is granted later,
        // onRequestPermissionsResult launches the picker.
        this.seatNumber = seatNumber
    }

    override fun openPhoneCodeDialog(seatNumber: String) {
        // Recorded before launch so phoneCodeLauncher's callback writes the selected code to this
        // seat's layout.
        this.seatNumber = seatNumber
        phoneCodeLauncher.launch(AuthModuleHelper.getAuthCommunicatorInstance().getPhoneCodeSelectorActivityIntent(this))
    }
}
