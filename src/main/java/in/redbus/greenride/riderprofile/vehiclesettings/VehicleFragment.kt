/*
 * Lets a rider add a new vehicle, or edit one passed in the VEHICLE_ARGUMENT parcelable, by
 * collecting kind, type, brand, registration, colour, seats, a helmet choice and a fare picked on
 * a seek bar. onCreateView inflates the form and wires the seek bar. onActivityCreated then builds
 * the VehiclePresenter, requests the fare mapping and installs the helmet and radio listeners.
 * Each presenter callback (mapping success, mapping failure, no internet) runs intializeData,
 * which fills the spinners, prefills an edited vehicle and attaches the update button. Fields such
 * as typeofvehicle, vehicleFare, noOfSeats and haveHelmetBool are shared state: listeners write
 * them and the save path reads them. Save results come back through updateOrSaveSuccessful or
 * unableToUpdateOrSave.
 */
package `in`.redbus.greenride.riderprofile.vehiclesettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RPoolGAEvents
import `in`.redbus.android.analytics.rpool.RpoolNordaliaEvent
import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.FareMapper

/**
 * Serves as the presenter's view and as the car/bike radio group listener; nearly every method
 * reaches widgets through getView()!!, so they must run only while the fragment's view exists.
 */
class VehicleFragment : Fragment(), VehicleContract.View, RadioGroup.OnCheckedChangeListener {

    private lateinit var presenter: VehicleContract.Presenter
    /**
     * Vehicle category code: a car type is its spinner position plus one, so the first type is 1,
     * and a bike is 101. The code picks the fare mapping and the seat list with it.
     */
    private var typeofvehicle = 1
    /**
     * Seat count text from the seats spinner. Car vehicles read it with toInt(), which throws if
     * the spinner has never reported a selection or the text is not a number.
     */
    private lateinit var noOfSeats: String
    private lateinit var simpleSeekBar: SeekBar
    /**
     * Fare shown on the seek bar. It is written by prefill, prefillTheFare and user drags, and the
     * presenter checks it on save.
     */
    private var vehicleFare: Float = 0F
    /**
     * Assigned only when VEHICLE_ARGUMENT holds a vehicle; whether it is initialized decides
     * between the edit and create paths on update.
     */
    private lateinit var vehicle: Vehicle
    private var haveHelmetBool = false

    private var rbAnalytics: RPoolGAEvents = RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
    /**
     * Set by prefill so the next type-spinner selection keeps the prefilled fare and seats; that
     * callback clears it again.
     */
    private var isEditFlow: Boolean = false
    /**
     * Mapping for the current typeofvehicle. It is assigned in prefillPriceTextViewInSeekbar and
     * read by getThumb for the minimum fare, so getThumb depends on that method having run.
     */
    private lateinit var fareMapper: FareMapper


    /**
     * Runs once from onActivityCreated, right after the presenter exists and before any fare
     * mapping callback builds the rest of the form.
     */
    private fun addListener() {
        loadHelmetConfig()
        getView()!!.findViewById<RadioGroup>(R.id.radio_vehicle_category)
            .setOnCheckedChangeListener(this)
    }

    /**
     * Turns seek bar progress into a fare and renders the thumb label as a drawable. Progress
     * counts quarter steps above the minimum: with minFare 2 and progress 6 the fare is 2 + 6/4 =
     * 3.5. It also updates the fare text and vehicleFare, so a user drag is what changes the saved
     * fare.
     */
    private fun getThumb(progress: Int, view: View): Drawable {
        val vehicleFareValue = progress / 4F
        val fareValue = fareMapper.minFare + vehicleFareValue
        getView()!!.findViewById<TextView>(R.id.vehiclefare).text =
            getString(R.string.rpool_rupee_with_value_float_2, fareValue)
        vehicleFare = fareValue
        view.findViewById<TextView>(R.id.progress_textView).text = fareValue.toString()
        // The thumb layout is inflated without a parent, so it is measured unconstrained and laid
        // out at its own size before being drawn into an ARGB_8888 bitmap of exactly that size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Builds the vehicle for the create path with id "-1". A checked bike button forces category
     * 101, type BIKE and one seat; a car takes typeofvehicle and the seat spinner value.
     */
    private fun getVehicle(): Vehicle {
        val category = view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked.ternary(101) ?: typeofvehicle
        val vehicleBrand = view!!.findViewById<EditText>(R.id.vechilebrand).text.toString()
        val type = view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked.ternary("BIKE") ?: "CAR"
        val registrationNo = view!!.findViewById<EditText>(R.id.vehiclenumberedit).text.toString()
        val farePKM = vehicleFare
        val vehicleColor = view!!.findViewById<EditText>(R.id.vehiclecolor).text.toString()
        val seatCapacity = view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked.ternary(1) ?: noOfSeats.toInt()
        val helmet = haveHelmetBool
        return Vehicle(
            "-1",
            type,
            category,
            vehicleBrand,
            registrationNo,
            null,
            true,
            farePKM,
            vehicleColor,
            seatCapacity,
            helmet
        )

    }

    /**
     * Called from every presenter callback. It fills the car type and seat spinners, prefills an
     * edited vehicle, sizes the seek bar for the current type and attaches the update button
     * handler.
     */
    private fun intializeData() {
        loadCarVehicleType()
        loadVehicleSeats()
        // Prefill comes after the spinner setup because it reloads the seats for the vehicle's
        // category and asks the presenter to preselect the type and seat.
        if (arguments != null && requireArguments().getParcelable<Vehicle>("VEHICLE_ARGUMENT") != null) {
            vehicle = requireArguments().getParcelable("VEHICLE_ARGUMENT")!!
            prefill(vehicle)
        }
        // Runs after prefill so the seek bar range uses the category that prefill copied into
        // typeofvehicle.
        prefillPriceTextViewInSeekbar()
        getView()!!.findViewById<Button>(R.id.update).setOnClickListener {
            // Validation also switches typeofvehicle to 101 for a bike before any vehicle is built
            // below.
            if (!isValidVehicleInfo())
                return@setOnClickListener

            // The edit path keeps the original id and passes false where the create path passes
            // true; only the create path sends the save-click analytics event.
            if (::vehicle.isInitialized) {
                val id = vehicle.id
                val type = view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked.ternary("BIKE") ?: "CAR"
                val category = view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked.ternary(101) ?: typeofvehicle
                val vehicleBrand = view!!.findViewById<EditText>(R.id.vechilebrand).text.toString()
                val registrationNo = view!!.findViewById<EditText>(R.id.vehiclenumberedit).text.toString()
                val farePKM = vehicleFare
                val vehicleColor = view!!.findViewById<EditText>(R.id.vehiclecolor).text.toString()
                val seatCapacity = view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked.ternary(1) ?: noOfSeats.toInt()
                val haveHelmet = haveHelmetBool
                val vehicle =
                    Vehicle(
                        id,
                        type,
                        category,
                        vehicleBrand,
                        registrationNo,
                        null,
                        false,
                        farePKM,
                        vehicleColor,
                        seatCapacity,
                        haveHelmet
                    )
                presenter.updateVehicleInfo(vehicle)
            } else {
                rbAnalytics.sendEventForVehicleConfig(
                    "rPoolVehicleConfigSaveClick",
                    getView()!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked,
                    getView()!!.findViewById<EditText>(R.id.vechilebrand).text.toString(),
                    getView()!!.findViewById<EditText>(R.id.vehiclecolor).text.toString(),
                    getView()!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked
                        .ternary(1)
                        ?: noOfSeats.toInt(),
                    vehicleFare,
                    getView()!!.findViewById<EditText>(R.id.vehiclenumberedit).text.toString()
                )
                presenter.updateVehicleInfo(getVehicle())
            }


        }
    }

    /**
     * Runs every check before returning, so all field errors show at once; a filled field clears
     * its error by disabling it. Blank means empty after trim, so text of only spaces fails.
     */
    private fun isValidVehicleInfo(): Boolean {

        var isValid = true

        if (getView()!!.findViewById<EditText>(R.id.vehiclenumberedit).text == null || getView()!!.findViewById<EditText>(R.id.vehiclenumberedit).text!!.toString().trim().isEmpty()) {
            getView()!!.findViewById<TextInputLayout>(R.id.vehiclenumber).error = getString(R.string.valid_input)
            isValid = false
        } else
            getView()!!.findViewById<TextInputLayout>(R.id.vehiclenumber).isErrorEnabled = false
        if (getView()!!.findViewById<EditText>(R.id.vechilebrand).text == null || getView()!!.findViewById<EditText>(R.id.vechilebrand).text.toString().trim().isEmpty()) {
            getView()!!.findViewById<TextInputLayout>(R.id.brand).error = getString(R.string.valid_input)
            isValid = false
        } else
            getView()!!.findViewById<TextInputLayout>(R.id.brand).isErrorEnabled = false

        if (getView()!!.findViewById<EditText>(R.id.vehiclecolor).text == null || getView()!!.findViewById<EditText>(R.id.vehiclecolor).text.toString().trim().isEmpty()) {
            getView()!!.findViewById<TextInputLayout>(R.id.color).error = getString(R.string.valid_input)
            isValid = false
        } else
            getView()!!.findViewById<TextInputLayout>(R.id.color).isErrorEnabled = false

        // Aligns typeofvehicle with the radio choice so the fare check below uses the bike
        // mapping.
        if (getView()!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked)
            typeofvehicle = 101

        // When the presenter rejects the fare, the error shows the allowed range if a mapping
        // exists for the type, and a generic invalid-input text otherwise.
        if (!presenter.isValidFare(typeofvehicle, vehicleFare)) {
            val fareMapper = presenter.getFareMapper(typeofvehicle)
            if (fareMapper != null)
                getView()!!.findViewById<TextInputLayout>(R.id.fare).error =
                    getString(R.string.fare_error, fareMapper.minFare, fareMapper.maxFare)
            else
                getView()!!.findViewById<TextInputLayout>(R.id.fare).error = getString(R.string.valid_input)
            isValid = false
        }

        return isValid
    }


    /**
     * Car type spinner; selecting position 0 sets typeofvehicle to 1, position 1 to 2, and so on.
     */
    private fun loadCarVehicleType() {
        getView()!!.findViewById<AppCompatSpinner>(R.id.vehicletype).adapter =
            ArrayAdapter<String>(requireContext(), R.layout.vehicle_type_row, RpoolUtils.getTypesOfCarVehicle())
        getView()!!.findViewById<AppCompatSpinner>(R.id.vehicletype).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                typeofvehicle = position + 1

                // For a fresh choice, the fare, seat list and default seat are reset for the new
                // type. The default seat count is one-based, so a default of 4 selects position 3.
                // The branch is skipped once after prefill.
                if (!isEditFlow) {
                    prefillTheFare()
                    loadVehicleSeats()
                    val selectedSeatItemPosition = presenter.getDefaultSelectedSeatCount(typeofvehicle) - 1
                    getView()!!.findViewById<AppCompatSpinner>(R.id.seats).setSelection(selectedSeatItemPosition)
                }
                isEditFlow = false
            }

        }
    }

    /**
     * Helmet spinner: position 0 means no extra helmet and any other position means one; prefill
     * maps haveHelmet back to position 1 or 0.
     */
    private fun loadHelmetConfig() {
        getView()!!.findViewById<AppCompatSpinner>(R.id.extra_helmet_for_rider).adapter =
            ArrayAdapter<String>(
                requireContext(),
                R.layout.vehicle_type_row,
                RpoolUtils.getTypesOfHelmetConfig()
            )
        getView()!!.findViewById<AppCompatSpinner>(R.id.extra_helmet_for_rider).onItemSelectedListener =
            object :
                AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    haveHelmetBool = (position == 0).ternary(false) ?: true
                }

            }
    }

    /**
     * Rebuilds the seat spinner from the presenter's list for the current typeofvehicle. The
     * listener captures this list, and each reload installs a fresh listener.
     */
    private fun loadVehicleSeats() {
        val list = presenter.getVehicleSeats(typeofvehicle)
        getView()!!.findViewById<AppCompatSpinner>(R.id.seats).adapter =
            ArrayAdapter(requireContext(), R.layout.vehicle_type_row, list)
        getView()!!.findViewById<AppCompatSpinner>(R.id.seats).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The cast expects the presenter's seat entries to be strings.
                noOfSeats = list[position] as String
            }

        }
    }

    /**
     * Copies an existing vehicle into the form; farePKM must be non-null here. Progress is the
     * fare's distance above the minimum in quarter steps: farePKM 3.5 with minFare 2 gives 14 - 8
     * = 6, and a missing mapping counts the minimum as 0. toInt() drops any remainder.
     */
    private fun prefill(vehicle: Vehicle) {
        view!!.findViewById<EditText>(R.id.vehiclenumberedit).setText(vehicle.registrationNo)
        view!!.findViewById<EditText>(R.id.vechilebrand).setText(vehicle.modelnMake)
        val fareMapper = presenter.getFareMapper(vehicle.category)
        view!!.findViewById<TextView>(R.id.vehiclefare).text =
            getString(R.string.rpool_rupee_with_value_float_2, vehicle.farePKM!!)
        vehicleFare = vehicle.farePKM!!
        simpleSeekBar.progress =
            (vehicle.farePKM!! * 4).toInt() - (fareMapper?.minFare ?: 0) * 4
        view!!.findViewById<EditText>(R.id.vehiclecolor).setText(vehicle.vehiclecolor)
        // Any type other than CAR checks the bike button. Checking a button can fire
        // onCheckedChanged, which resets typeofvehicle, so the category is copied afterwards.
        if (vehicle.type == "CAR")
            view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_car).isChecked = true
        else
            view!!.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isChecked = true
        typeofvehicle = vehicle.category
        isEditFlow = true
        view!!.findViewById<AppCompatSpinner>(R.id.extra_helmet_for_rider)
            .setSelection(vehicle.haveHelmet.ternary(1) ?: 0)
        loadVehicleSeats()
        // Asks the presenter to preselect type position category − 1 and the default seat count
        // for that category; the answer arrives through preselectTypeAndSeats.
        val selectedSeatItemPosition = presenter.getDefaultSelectedSeatCount(typeofvehicle)
        presenter.preselect(vehicle.category - 1, selectedSeatItemPosition.toString())
    }

    /**
     * Sizes the seek bar in quarter steps across the current type's fare range and labels its ends
     * and middle. For example, min 2 and max 6 give a max of 16 and a middle of 4.0. The !! throws
     * if the presenter has no mapping for typeofvehicle.
     */
    private fun prefillPriceTextViewInSeekbar() {
        fareMapper = presenter.getFareMapper(typeofvehicle)!!
        val maxPrice = fareMapper.maxFare
        val minPrice = fareMapper.minFare
        val deltaFare = maxPrice - minPrice
        simpleSeekBar.max = deltaFare * 4
        val mid = (deltaFare / 2F) + fareMapper.minFare

        view!!.findViewById<TextView>(R.id.min_value_tv).text =
            getString(R.string.rpool_rupee_with_value, minPrice.toString())
        view!!.findViewById<TextView>(R.id.mid_value_tv).text =
            getString(R.string.rpool_rupee_with_value, mid.toString())
        view!!.findViewById<TextView>(R.id.max_value_tv).text =
            getString(R.string.rpool_rupee_with_value, maxPrice.toString())
    }

    /**
     * Sets the starting fare for the selected type: maxFare when a vehicle was passed in,
     * otherwise the mapping's defaultSelectedFare, and 3 when there is no mapping. With a fare of
     * 4 and a minimum of 2, progress is 16 - 8 = 8.
     */
    private fun prefillTheFare() {
        val fareMapper = presenter.getFareMapper(typeofvehicle)
        val fare = fareMapper?.let {
            if (arguments != null && requireArguments().getParcelable<Vehicle>("VEHICLE_ARGUMENT") != null)
                it.maxFare
            else it.defaultSelectedFare
        } ?: 3
        view!!.findViewById<TextView>(R.id.vehiclefare).text =
            getString(R.string.rpool_rupee_with_value_float_2, fare.toFloat())
        vehicleFare = fare.toFloat()
        simpleSeekBar.progress = fare * 4 - (fareMapper?.minFare ?: 0) * 4

        // Recomputes the seek bar max and labels for the new type after the progress is set.
        prefillPriceTextViewInSeekbar()
    }


    /**
     * Stores the seek bar before intializeData needs it. Only user drags show the floating label
     * and update the fare; programmatic progress changes hide the label.
     */
    private fun setPriceSeekBarView(view: View) {
        simpleSeekBar = view.findViewById(R.id.price_seekbar)
        simpleSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var progressChangedValue = 0
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progressChangedValue = progress
                if (fromUser) {
                    setThumbBelowSeekbar(seekBar, progress)
                } else {
                    getView()!!.findViewById<ImageView>(R.id.seekbar_thumb_view).visibility = View.GONE
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

    }

    /**
     * Places the rendered label at the thumb's left bound, so it follows the thumb horizontally as
     * the user drags.
     */
    private fun setThumbBelowSeekbar(seekBar: SeekBar, progress: Int) {
        val thumbView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_seekbar_thumb, null, false)
        val offsetForThumb = seekBar.thumb.bounds.left
        getView()!!.findViewById<ImageView>(R.id.seekbar_thumb_view).visibility = View.VISIBLE
        getView()!!.findViewById<ImageView>(R.id.seekbar_thumb_view)
            .background = getThumb(progress, thumbView)
        getView()!!.findViewById<ImageView>(R.id.seekbar_thumb_view).x = offsetForThumb.toFloat()


    }


    override
    /**
     * Undoes showProgress: hides the progress bar and shows the form and update button again.
     */
    fun hideProgress() {
        getView()!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        getView()!!.findViewById<Button>(R.id.update).visibility = View.VISIBLE
        getView()!!.findViewById<NestedScrollView>(R.id.content).visibility = View.VISIBLE
    }

    override
    fun getViewContext(): Context {
        return requireContext()
    }

    override
    /**
     * Still builds the form with whatever mapping the presenter holds, then tells the user that
     * the connection failed.
     */
    fun noInternet() {
        intializeData()
        Toast.makeText(context, getString(R.string.wheels_internet_error), Toast.LENGTH_SHORT).show()
    }

    override
    /**
     * The presenter must exist before addListener and intializeData, since both call it. The
     * mapping request ends in one of the three callbacks that run intializeData.
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = VehiclePresenter(this)
        presenter.getVehiclePriceMapping()
        addListener()
    }

    override
    /**
     * Switching vehicle kind toggles the car-only and bike-only controls and resets typeofvehicle.
     * A car starts at type 1 with the seat spinner enabled; a bike uses 101 with the seat spinner
     * locked on its first entry. The fare range is then recomputed for the new type.
     */
    fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == `in`.redbus.android.greenride.R.id.rdo_btn_car) {
            getView()!!.findViewById<TextInputLayout>(R.id.brand).hint =
                getString(R.string.car_model)
            getView()!!.findViewById<TextView>(R.id.tv_extra_helmet).visibility = View.GONE
            getView()!!.findViewById<AppCompatSpinner>(R.id.extra_helmet_for_rider).visibility =
                View.GONE
            getView()!!.findViewById<TextView>(R.id.vehiclelabel).visibility = View.VISIBLE
            getView()!!.findViewById<AppCompatSpinner>(R.id.vehicletype).visibility = View.VISIBLE
            typeofvehicle = 1 // first car type
            getView()!!.findViewById<AppCompatSpinner>(R.id.vehicletype).setSelection(0)
            getView()!!.findViewById<AppCompatSpinner>(R.id.seats).isEnabled = true
        } else {
            getView()!!.findViewById<TextInputLayout>(R.id.brand).hint =
                getString(R.string.bike_model)
            getView()!!.findViewById<TextView>(R.id.tv_extra_helmet).visibility = View.VISIBLE
            getView()!!.findViewById<AppCompatSpinner>(R.id.extra_helmet_for_rider).visibility =
                View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.vehiclelabel).visibility = View.GONE
            getView()!!.findViewById<AppCompatSpinner>(R.id.vehicletype).visibility = View.GONE

            getView()!!.findViewById<AppCompatSpinner>(R.id.seats).isEnabled = false
            getView()!!.findViewById<AppCompatSpinner>(R.id.seats).setSelection(0)
            typeofvehicle = 101 // bike
            rbAnalytics.sendOnClickEvent("rPoolVehicleConfigBikeTabClick")
        }
        prefillPriceTextViewInSeekbar()
    }

    override

    /**
     * Inflates the form and wires the seek bar. When arguments exist but IS_BIKE_ENABLED is false
     * or absent, the bike option is disabled and an explanatory message is shown.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_vehicle_add, container, false)
        setPriceSeekBarView(view)

        arguments?.apply {
            val isBikeEnabled = this.getBoolean("IS_BIKE_ENABLED")
            if (!isBikeEnabled) {
                view.findViewById<AppCompatRadioButton>(R.id.rdo_btn_bike).isEnabled = false
                view.findViewById<TextView>(R.id.txt_vehicle_disabled_msg).visibility = View.VISIBLE
            }
        }
        return view
    }


    override

    /**
     * Tells the presenter to release its resources when the view goes away.
     */
    fun onDestroyView() {
        super.onDestroyView()
        presenter.clearResources()
    }

    override

    fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreen(VehicleFragment::class.java.simpleName)
        RpoolNordaliaEvent.sendVehicleConfigEventToNordalia("19")
    }

    override
    /**
     * A value of -1 leaves the matching spinner unchanged.
     */
    fun preselectTypeAndSeats(selectedSeat: Int, selectedType: Int) {
        if (selectedType != -1)
            getView()!!.findViewById<AppCompatSpinner>(R.id.vehicletype).setSelection(selectedType)
        if (selectedSeat != -1)
            getView()!!.findViewById<AppCompatSpinner>(R.id.seats).setSelection(selectedSeat)
    }

    override
    fun showProgress() {
        getView()!!.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        getView()!!.findViewById<Button>(R.id.update).visibility = View.GONE
        getView()!!.findViewById<NestedScrollView>(R.id.content).visibility = View.GONE
    }

    override
    fun unableToUpdateOrSave(msg: String?) {
        L.showToastAlways(context, msg ?: getString(R.string.rpool_generic_error))
    }

    override
    /**
     * Inside RpoolVehicleConfigrationScreen, the saved vehicle goes back to the caller as
     * UPDATED_VEHICLE_DATA with RESULT_OK and the activity closes. Anywhere else, the fragment
     * pops the back stack.
     */
    fun updateOrSaveSuccessful(vehicle: Vehicle) {
        L.showToastAlways(context, getString(R.string.vehicle_info_saved))
        if (activity is RpoolVehicleConfigrationScreen) {
            val intent = Intent()
            intent.putExtra("UPDATED_VEHICLE_DATA", vehicle)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Success and failure both build the form the same way through intializeData.
     */
    override fun vehicleFareMappingSuccess() {
        intializeData()
    }

    override fun vehicleFareMappingFailed() {
        intializeData()
    }

}
