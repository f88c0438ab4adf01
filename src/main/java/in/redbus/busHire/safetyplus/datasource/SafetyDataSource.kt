/*
 * Builds the fixed lists of safety cards, each pairing a drawable id with a title and subtitle
 * read from string resources through the held Context. The two methods do not depend on each other
 * and can be called in any order. Each call allocates a fresh list and reads the strings again, so
 * the text follows the Context's current resources.
 */
package `in`.redbus.busHire.safetyplus.datasource

import android.content.Context

import `in`.redbus.busHire.R
import `in`.redbus.busHire.safetyplus.model.OperatorMeasure
import `in`.redbus.busHire.safetyplus.model.PassengerGuideLine

/**
 * The instance keeps a reference to this Context, so it must stay usable for as long as the
 * getters are called.
 */
class SafetyDataSource(val context: Context) {

    /**
     * Returns exactly five measures, in the order of the add calls below: mask, deep clean, no
     * blankets, sanitizer, temperature.
     */
    fun getBusOperatorMeasureCells(): List<OperatorMeasure> {
        // Created on each call, so two calls never share or append to the same list.
        val operatorMeasureList = mutableListOf<OperatorMeasure>()

        // wear masks
        val staffWearingMaskTitle = context.getString(R.string.staff_with_masks_bh)
        val staffMaskStr = context.getString(R.string.we_require_all_our_staff_to_wear_masks)
        // OperatorMeasure takes the icon, then the title, then the subtitle. Both texts are
        // String, so swapping them would still compile.
        val measureMask = OperatorMeasure(
            R.drawable.ic_mask,
            staffWearingMaskTitle,
            staffMaskStr
        )
        operatorMeasureList.add(measureMask)

        // deep cleaned vehicles
        val deepCleanTitle = context.getString(R.string.deep_cleaned_vehicles_bh)
        val spraySubTitle = context.getString(R.string.all_our_vehicles_are_deep_cleaaned_bh)
        val spray = OperatorMeasure(
            R.drawable.ic_spray,
            deepCleanTitle,
            spraySubTitle
        )
        operatorMeasureList.add(spray)

        // blankets not provided
        val blanketTitle = context.getString(R.string.no_blankets_or_linens_bh)
        val blanketSubTitle = context.getString(R.string.for_your_safety_no_blankets_will_be_provided_bh)
        val noBlankets = OperatorMeasure(
            R.drawable.ic_crossed_blanket,
            blanketTitle,
            blanketSubTitle
        )
        operatorMeasureList.add(noBlankets)

        // hand sanitizers provided
        val handSanitizerTitle = context.getString(R.string.hand_sanitizers_provided_bh)
        val sanitizerSubTitle = context.getString(R.string.we_are_equipping_all_our_vehicleswith_sanitizers)
        val sanitizers = OperatorMeasure(
            R.drawable.ic_safety_santizer_24_px,
            handSanitizerTitle,
            sanitizerSubTitle
        )
        operatorMeasureList.add(sanitizers)

        // temperature checks
        val temperatureTitle = context.getString(R.string.regular_temperature_checks_bh)
        val temperatureSubTitle = context.getString(R.string.vehicle_personnels_aresubjected_to_temperature_check_before_every_trip_bh)
        val tempCheck = OperatorMeasure(
            R.drawable.ic_thermometer,
            temperatureTitle,
            temperatureSubTitle
        )
        operatorMeasureList.add(tempCheck)

        // The mutable list is handed out typed as a read-only List.
        return operatorMeasureList
    }

    /**
     * Returns exactly three guidelines: mask, symptoms, own blanket. It reuses the ic_mask
     * drawable that the first operator measure also shows.
     */
    fun getPassengerGuidelines(): List<PassengerGuideLine> {
        val passengerGuideLines = mutableListOf<PassengerGuideLine>()

        // need to wear masks
        val wearMaskTitle = context.getString(R.string.mandatory_masks_bh)
        val wearMaskSubtitle = context.getString(R.string.proper_masks_are_mandatory_bh)
        // Same argument order as OperatorMeasure: icon, title, subtitle.
        val maskGuide = PassengerGuideLine(
            R.drawable.ic_mask,
            wearMaskTitle,
            wearMaskSubtitle
        )
        passengerGuideLines.add(maskGuide)

        // no symptoms
        val noSymptomTitle = context.getString(R.string.do_not_travel_with_symptoms_bh)
        val symptomSubTitle = context.getString(R.string.passengers_are_advised_no_to_travel_if_they_are_unwell_bh)
        val symptomGuide = PassengerGuideLine(
            R.drawable.ic_thermometer_no_symptom,
            noSymptomTitle,
            symptomSubTitle
        )
        passengerGuideLines.add(symptomGuide)

        // own blanket
        val ownBlanketTitle = context.getString(R.string.carry_your_own_blankets_bh)
        val ownBlanketSubTitle = context.getString(R.string.to_maintain_utmost_hygiene_carry_your_own_blankets)
        val ownBlanket = PassengerGuideLine(
            R.drawable.ic_hand_holding_blanket,
            ownBlanketTitle,
            ownBlanketSubTitle
        )
        passengerGuideLines.add(ownBlanket)

        return passengerGuideLines
    }
}
