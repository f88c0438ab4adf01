/*
 * Holds the data for a safety details screen: two LiveData lists filled on demand from a
 * SafetyDataSource, and a styled intro string. Observers subscribe to the read-only state
 * properties, while the get methods push the source's current lists into them; nothing is loaded
 * until those methods are called.
 */
package `in`.redbus.busHire.safetyplus.viewmodel

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.busHire.R
import `in`.redbus.busHire.safetyplus.datasource.SafetyDataSource
import `in`.redbus.busHire.safetyplus.model.OperatorMeasure
import `in`.redbus.busHire.safetyplus.model.PassengerGuideLine

class SafetyPlusDetailViewModel(var app:Application)  : AndroidViewModel(app){


    private val operatorMeasuresLD= MutableLiveData<List<OperatorMeasure>>()

    private val passengerGuidelinesLD= MutableLiveData<List<PassengerGuideLine>>()

    private var dataSource=SafetyDataSource(app)

    val passengerGuidelinesLDState:LiveData<List<PassengerGuideLine>>
     get() {
         return passengerGuidelinesLD
     }

    fun getFormattedSafetyText():SpannableStringBuilder{
        val builder = SpannableStringBuilder()
        val font = ResourcesCompat.getFont(app, R.font.montserat_bold)
        val spanString = SpannableString(app.getString(R.string.we_at_redbus_value_the_safety_and_well_being_of_our_customers))
        // Applies the bold font to characters 6 through 11 only; the string resource must be at
        // least 12 characters long and getFont must return a font, or this line throws.
        spanString.setSpan(CustomTypefaceSpan("", font!!), 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.append(spanString)
        return builder
    }

    val operatorMeasuresLDState: LiveData<List<OperatorMeasure>>
        get() {
            return operatorMeasuresLD
        }

    fun getOperatorSafetyMeasures(){
        // Assigning value must happen on the main thread; from a background thread postValue would
        // be needed instead.
        operatorMeasuresLD.value=dataSource.getBusOperatorMeasureCells()
    }

    fun getPassengerGuideline(){
        passengerGuidelinesLD.value=dataSource.getPassengerGuidelines()
    }


}
