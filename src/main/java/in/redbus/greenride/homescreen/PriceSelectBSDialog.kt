/*
 * Shows a bottom sheet where the user picks a ride fare in one of two modes, chosen by the string
 * stored under DIALOG_OPEN_FOR_CHOOSING. In inter-city mode, plus and minus buttons step a
 * per-seat fare by a fixed amount between a minimum and a maximum read from the arguments. In
 * intra-city mode, a seek bar moves the fare in quarter steps between the limits of a FareMapper.
 * Both modes write into the shared fare field, and the confirm button, tagged with the mode,
 * passes that field to the registered PriceSelectListener. onCreate reads the arguments, then
 * onViewCreated builds the view for the mode and wires the click listeners.
 */
package `in`.redbus.greenride.homescreen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.FareMapper

/**
 * Acts as the click listener for the confirm, minus and plus buttons, and sends all three clicks
 * through onClick.
 */
class PriceSelectBSDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var vehicle: Vehicle
    /**
     * Current selection. It starts as the RIDE_FARE argument, changes through the stepper buttons
     * or by dragging the seek bar, and is the value handed to the listener on confirm.
     */
    private var fare: Float = 0f
    private lateinit var fareMapper: FareMapper
    private lateinit var dialogOpenFor: String
    /**
     * Stays null until farePickerListener is called; while it is null, confirming reports nothing.
     */
    private var farePickerCallback: PriceSelectBSDialog.PriceSelectListener? = null
    private lateinit var simpleSeekBar: SeekBar
    /**
     * Per-seat limits, step and recommended value for inter-city mode. They are read from the
     * arguments only in prefillDataForInterCityRide, so in intra-city mode they keep their 0
     * defaults.
     */
    private var minFarePerSeat: Float = 0f
    private var maxFarePerSeat: Float = 0f
    private var diffFarePerSeat: Float = 0f
    private var recommendedFare: Float = 0f

    fun farePickerListener(listener: PriceSelectBSDialog.PriceSelectListener) {
        farePickerCallback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

            // Vehicle, fare and mode are set only when both the vehicle key and the fare key are
            // present. The mode falls back to the intra-city tag through the elvis operator when
            // the ternary result is null.
            if (it.containsKey(SELECTED_VEHICLE) && it.containsKey(RIDE_FARE)) {

                // The !! throws if the vehicle key is present but holds null.
                vehicle = it.getParcelable(SELECTED_VEHICLE)!!
                fare = it.getFloat(RIDE_FARE)
                dialogOpenFor = it.containsKey(DIALOG_OPEN_FOR_CHOOSING)
                    .ternary(it.getString(DIALOG_OPEN_FOR_CHOOSING))
                    ?: BUTTON_TAG_INTRA_CITY_FARE_SELECTION
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_price_select_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialViewBasedOnInterOrIntraRide(view)
        initAllClickListeners()
    }

    private fun initialViewBasedOnInterOrIntraRide(view: View) {
        // The confirm button carries the mode string as its tag. onClick uses the tag to tell a
        // confirm click apart from the stepper buttons and to pick which listener method to call.
        requireView().findViewById<Button>(R.id.price_btn_confirm_continue)
            .setTag(dialogOpenFor)
        requireView().findViewById<Button>(R.id.price_btn_confirm_continue)
            .setOnClickListener(this)


        // Any mode string other than the inter-city tag builds the intra-city view.
        if (dialogOpenFor == BUTTON_TAG_INTER_CITY_FARE_SELECTION) {
            createFareViewForInterCityRide()
            hideFareViewForIntraCityRide()
        } else {
            createFareViewForIntraCityRide(view)
            hideFareViewForInterCityRide()
        }
    }


    private fun createFareViewForIntraCityRide(view: View) {
        requireView().findViewById<View>(R.id.intra_city_price_layout).visibility = VISIBLE
        requireView().findViewById<Button>(R.id.price_btn_confirm_continue)
            .text = getString(R.string.confirm_continue)
        requireView().findViewById<TextView>(R.id.tv_price_per_km)
            .text = getString(R.string.text_price_km)
        // The FareMapper is read only here, so intra-city mode needs the first newInstance
        // overload, which is the only one that puts FARE_MAPPER; otherwise the !! throws. It must
        // be set before prefill, which reads its limits.
        fareMapper = requireArguments().getParcelable(FARE_MAPPER)!!
        initializePriceSliderView(view)
        prefill()
    }

    private fun createFareViewForInterCityRide() {
        requireView().findViewById<View>(R.id.inter_city_price_layout).visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.tv_price_view).visibility = GONE
        requireView().findViewById<Button>(R.id.price_btn_confirm_continue)
            .text = getString(R.string.text_confirm_fare)
        requireView().findViewById<TextView>(R.id.tv_price_per_km)
            .text = getString(R.string.text_change_fare_per_seat)
        // The initial text uses fare.toString(), so 150 shows as "150.0". After a step, the
        // stepper methods show fare.toInt(), such as "160".
        requireView().findViewById<AppCompatTextView>(R.id.fare_text_view).text =
            getString(R.string.rpool_rupee_symbol_with_value, fare.toString())
        requireView().findViewById<TextView>(R.id.tv_vehicle_info).text = getString(
            R.string.text_vehicleModel_vehicleNo,
            vehicle.modelnMake,
            vehicle.registrationNo
        )
        // Loads the per-seat limits, which the recommended-fare label needs before it can compare
        // fare against recommendedFare.
        prefillDataForInterCityRide()

    }

    private fun hideFareViewForIntraCityRide() {
        requireView().findViewById<View>(R.id.intra_city_price_layout).visibility = GONE
    }

    private fun hideFareViewForInterCityRide() {
        requireView().findViewById<View>(R.id.inter_city_price_layout).visibility = GONE
    }

    private fun initAllClickListeners() {
        // The stepper buttons get listeners in both modes, not only in inter-city mode.
        requireView().findViewById<AppCompatImageButton>(R.id.minus_img_btn)
            .setOnClickListener(this@PriceSelectBSDialog)

        requireView().findViewById<AppCompatImageButton>(R.id.plus_img_btn)
            .setOnClickListener(this@PriceSelectBSDialog)

    }

    private fun initializePriceSliderView(view: View) {
        simpleSeekBar = view.findViewById(R.id.price_seekbar);
        simpleSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {

                var progressChangedValue = 0

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressChangedValue = progress
                    // Only user drags redraw the floating label and change fare, so the progress
                    // set in prefill does not reach getThumb.
                    if (fromUser)
                        setThumbBelowSeekbar(seekBar, progress)


                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        )
    }


    /**
     * Two independent checks run here. The tag check matches only the confirm button, since it is
     * the only view this class tags. The id check handles the minus and plus buttons.
     */
    override fun onClick(v: View?) {
        val tag = v?.getTag();
        if (tag == BUTTON_TAG_INTER_CITY_FARE_SELECTION) {
            farePickerCallback?.interCityfareSelected(fare)
        } else if (tag == BUTTON_TAG_INTRA_CITY_FARE_SELECTION) {
            farePickerCallback?.intraCityfareSelected(fare)
        }

        when (v?.id) {
            `in`.redbus.android.greenride.R.id.minus_img_btn -> {
                openFareDecrementer(fare)
            }

            `in`.redbus.android.greenride.R.id.plus_img_btn -> {
                openFareIncrementer(fare)
            }
        }
    }

    /**
     * Lowers fare by one step if the result stays at or above minFarePerSeat; otherwise nothing
     * changes. With a minimum of 100 and a step of 10, fare 110 becomes 100, while fare 100 would
     * give 90 and is ignored. The label shows fare truncated by toInt, and the recommended and
     * max-reached indicators are recomputed with exact float equality.
     */
    private fun openFareDecrementer(rideFare: Float) {
        if (rideFare > 0) {
            val rFare = rideFare - diffFarePerSeat;
            if (rFare >= minFarePerSeat) {
                fare = rFare
                requireView().findViewById<AppCompatTextView>(R.id.fare_text_view).text =
                    getString(
                        R.string.rpool_rupee_symbol_with_value,
                        fare.toInt().toString()
                    )

                requireView().findViewById<AppCompatTextView>(R.id.tv_recommended_fare).text =
                    (fare == recommendedFare).ternary(getString(R.string.text_recommended_fare_per_seat))
                        ?: getString(
                            R.string.text_fare_per_sear
                        )
                requireView().findViewById<FrameLayout>(R.id.maxFareReachedFl)
                    .visibility = (fare == maxFarePerSeat).ternary(VISIBLE) ?: GONE
            }
        }
    }

    /**
     * Raises fare by one step if the result stays at or below maxFarePerSeat. With a maximum of
     * 200 and a step of 10, 190 becomes 200 and the max-reached banner shows because fare now
     * equals the maximum. At 200, the try for 210 leaves fare unchanged and only keeps the banner
     * visible.
     */
    private fun openFareIncrementer(rideFare: Float) {
        if (rideFare >= 0) {
            val rFare = rideFare + diffFarePerSeat;
            if (rFare <= maxFarePerSeat) {
                fare = rFare
                requireView().findViewById<AppCompatTextView>(R.id.fare_text_view).text =
                    getString(
                        R.string.rpool_rupee_symbol_with_value,
                        fare.toInt().toString()
                    )

                requireView().findViewById<AppCompatTextView>(R.id.tv_recommended_fare).text =
                    (fare == recommendedFare).ternary(getString(R.string.text_recommended_fare_per_seat))
                        ?: getString(
                            R.string.text_fare_per_sear
                        )
                requireView().findViewById<FrameLayout>(R.id.maxFareReachedFl)
                    .visibility = (fare == maxFarePerSeat).ternary(VISIBLE) ?: GONE

            } else {
                requireView().findViewById<FrameLayout>(R.id.maxFareReachedFl)
                    .visibility = VISIBLE
            }
        }
    }


    private fun prefill() {
        // Seek bar units are quarters of a currency unit, offset from minFare: progress = fare×4 −
        // minFare×4. With minFare 10 and fare 12.5 this gives 50 − 40 = 10. Any fraction below a
        // quarter is dropped by toInt.
        simpleSeekBar.progress = (fare.times(4)).toInt() - (fareMapper.minFare * 4)
        requireView().findViewById<TextView>(R.id.tv_vehicle_info).text = getString(
            R.string.text_vehicleModel_vehicleNo,
            vehicle.modelnMake,
            vehicle.registrationNo
        )
        requireView().findViewById<TextView>(R.id.tv_price_view).text =
            getString(R.string.rpool_rupee_with_value_float_2, fare)

        prefillTextViewAboveInSeekbar()
    }


    private fun prefillDataForInterCityRide() {
        // Bundle.getFloat returns 0 for a missing key, so when the dialog is built with the first
        // newInstance overload, all four values become 0.
        minFarePerSeat = requireArguments().getFloat(MIN_FARE_PER_SEAT)
        maxFarePerSeat = requireArguments().getFloat(MAX_FARE_PER_SEAT)
        diffFarePerSeat = requireArguments().getFloat(DIFF_FARE_PER_SEAT)
        recommendedFare = requireArguments().getFloat(RECOMMEND_FARE_PER_SEAT)

        requireView().findViewById<AppCompatTextView>(R.id.tv_recommended_fare).text =
            (fare == recommendedFare).ternary(getString(R.string.text_recommended_fare_per_seat))
                ?: getString(
                    R.string.text_fare_per_sear
                )

    }


    private fun prefillTextViewAboveInSeekbar() {
        if (fareMapper != null) {
            val maxFare = fareMapper.maxFare
            val maxMinDiff = maxFare - fareMapper.minFare
            // The bar's max spans the fare range in quarter steps: minFare 10 and maxFare 20 give
            // a difference of 10 and a max of 40.
            simpleSeekBar.max = maxMinDiff.times(4)
            // The middle label is the float midpoint. Limits of 10 and 20 give 15.0, and an odd
            // range such as 10 to 15 gives 12.5.
            val midValueOfFare =
                (maxMinDiff.toFloat().div(2) + fareMapper.minFare)

            val minFare = fareMapper.minFare
            val maxFareMapper = fareMapper.maxFare
            requireView().findViewById<TextView>(R.id.min_value_tv).text =
                getString(R.string.rpool_rupee_with_value, minFare.toString())
            requireView().findViewById<TextView>(R.id.mid_value_tv).text =
                getString(R.string.rpool_rupee_with_value, midValueOfFare.toString())
            requireView().findViewById<TextView>(R.id.max_value_tv).text =
                getString(R.string.rpool_rupee_with_value, maxFareMapper.toString())
        }
    }

    /**
     * Renders a floating fare label from layout_seekbar_thumb into a bitmap and shows it in
     * seekbar_thumb_view, lined up with the left edge of the seek bar thumb's bounds. A fresh view
     * is inflated on every user progress change.
     */
    private fun setThumbBelowSeekbar(seekBar: SeekBar, progress: Int) {

        val v = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_seekbar_thumb, null, false)
        val thumb: Drawable = seekBar.thumb
        val tx = thumb.bounds.left.toFloat()
        requireView().findViewById<ImageView>(R.id.seekbar_thumb_view).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.seekbar_thumb_view)
            .background = getThumb(progress, v)
        requireView().findViewById<ImageView>(R.id.seekbar_thumb_view).x = tx
    }

    private fun getThumb(progress: Int, view: View): Drawable {
        // Reverses the mapping used in prefill: progress 10 with minFare 10 gives 10/4 + 10 =
        // 12.5. As a side effect, it updates the price text and the shared fare field, so dragging
        // changes what confirm reports.
        val fareAtProgress = (progress.toFloat().div(4)) + fareMapper!!.minFare
        requireView().findViewById<TextView>(R.id.tv_price_view).text =
            getString(R.string.rpool_rupee_with_value_float_2, fareAtProgress)
        fare = fareAtProgress
        view.findViewById<TextView>(R.id.progress_textView).text = fareAtProgress.toString()
        // The unattached view is measured with UNSPECIFIED specs and laid out at its measured
        // size, so createBitmap gets positive dimensions and draw has a sized view to paint. The
        // ARGB_8888 bitmap starts transparent.
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        //Create a bitmap with the transparent background
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        //Bind a canvas to it
        val canvas = Canvas(bitmap)
        // Draw the view on the canvas
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        //return the bitmap as a drawable
        return BitmapDrawable(resources, bitmap)
    }


    /**
     * Receives the chosen fare. Which method is called depends on the tag of the confirm button.
     */
    interface PriceSelectListener {
        fun intraCityfareSelected(fare: Float)
        fun interCityfareSelected(fare: Float)

    }

    companion object {

        /**
         * Argument keys shared by onCreate, the view setup methods and both factory methods.
         */
        const val DIALOG_OPEN_FOR_CHOOSING = "open_for_choosing"
        const val SELECTED_VEHICLE = "selected_vehicle"
        const val RIDE_FARE = "ride_fare"
        const val FARE_MAPPER = "fare_mapper"
        private const val MIN_FARE_PER_SEAT = "min_fare_per_seat"
        private const val MAX_FARE_PER_SEAT = "max_fare_per_seat"
        private const val DIFF_FARE_PER_SEAT = "diff_fare_per_seat"
        private const val RECOMMEND_FARE_PER_SEAT = "recommend_fare_per_seat"

        /**
         * Mode values for DIALOG_OPEN_FOR_CHOOSING, also used as the confirm button's tag.
         */
        const val BUTTON_TAG_INTER_CITY_FARE_SELECTION = "inter_city_fare_selection"
        const val BUTTON_TAG_INTRA_CITY_FARE_SELECTION = "intra_city_fare_selection"

        /**
         * Use this factory method to create a new instance of this dialog.
         */
        fun newInstance(
            dialogForChoosing: String,
            vehicle: Vehicle,
            fare: Float,
            fareMapper: FareMapper
        ): PriceSelectBSDialog {
            // Carries the FareMapper but no per-seat limits, so if this overload requests the
            // inter-city mode, those limits read as 0.
            return PriceSelectBSDialog().apply {
                arguments = Bundle().apply {
                    putString(DIALOG_OPEN_FOR_CHOOSING, dialogForChoosing)
                    putParcelable(SELECTED_VEHICLE, vehicle)
                    putFloat(RIDE_FARE, fare)
                    putParcelable(FARE_MAPPER, fareMapper)
                }
            }
        }

        /**
         * Carries per-seat limits instead of a FareMapper. The mode still comes from
         * dialogForChoosing, and opening the intra-city mode with this overload fails at the
         * FARE_MAPPER read.
         */
        fun newInstance(
            dialogForChoosing: String,
            vehicle: Vehicle,
            fare: Float,
            minFarePerSeat: Float,
            maxFarePerSeat: Float,
            diffFarePerSeat: Float,
            recommendFare: Float
        ): PriceSelectBSDialog {
            return PriceSelectBSDialog().apply {
                arguments = Bundle().apply {
                    putString(DIALOG_OPEN_FOR_CHOOSING, dialogForChoosing)
                    putParcelable(SELECTED_VEHICLE, vehicle)
                    putFloat(RIDE_FARE, fare)
                    putFloat(MAX_FARE_PER_SEAT, maxFarePerSeat)
                    putFloat(MIN_FARE_PER_SEAT, minFarePerSeat)
                    putFloat(DIFF_FARE_PER_SEAT, diffFarePerSeat)
                    putFloat(RECOMMEND_FARE_PER_SEAT, recommendFare)
                }
            }
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
