/*
 * Meal choice for one passenger, drawn by the Compose MealPickerComponent inside a ComposeView.
 * The meal list, the chosen meal and the error text are Compose state, so setMealList, a tap or
 * showError redraws the picker. bindsTo must run before the content is first composed, since the
 * composition reads passengerInfo.idLabel; passengerInfo itself is not state, so rebinding alone
 * does not redraw. getMpaxData turns the chosen meal into a JSON string keyed by the passenger id,
 * and isDataValid demands a choice only when meals are offered.
 */
package `in`.redbus.android.busBooking.custInfo.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.lorralin.core.custinfomeal.MealPickerComponent
import com.lorralin.core.entities.custinfo.MealTypeResponse

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.personalisation.MpaxInfo
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

class MPaxMealPickerInput : FrameLayout, MpaxMealPicker,
    View.OnFocusChangeListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    lateinit var passengerInfo: MpaxInfo
    /**
     * Holding these in mutableStateOf makes every write recompose the picker set up in
     * onFinishInflate.
     */
    private val mealList = mutableStateOf<List<MealTypeResponse.MealDetails>>(listOf())
    private val selectedMeal = mutableStateOf<MealTypeResponse.MealDetails?>(null)
    private val errorMessage = mutableStateOf<String?>(null)

    override fun bindsTo(profileInfo: MpaxInfo) {
        passengerInfo = profileInfo
    }

    override fun clear() {
        // Keeps the offered meal list, so a cleared field still fails validation until a meal is
        // picked again.
        selectedMeal.value = null
        showError(null)
    }

    override fun getMapxId(): String? = null

    /**
     * Returns one entry whenever passengerInfo.id is non-null: the key is the id's integer form,
     * and the value is JSON with meal_name, meal_code and image_url, or an empty string when
     * nothing is chosen.
     */
    override fun getMpaxData(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            val meal = selectedMeal.value
            if (meal != null) {
                val mealMap = hashMapOf(
                    "meal_name" to meal.mealName,
                    "meal_code" to meal.mealCode,
                    "image_url" to meal.imageUrl
                )
                val jsonStringMeal = Gson().toJson(mealMap).toString()

                passengerInfo.id?.let {
                    put(it.toInt().toString(), jsonStringMeal)
                }
            } else {
                passengerInfo.id?.let {
                    put(it.toInt().toString(), "")
                }
            }
        }
    }

    override fun getIdType(): Int {
        return passengerInfo.id.toInt()
    }

    override fun getMpaxInfo(): MpaxInfo = passengerInfo

    override fun isDataValid(): Boolean {
        // With no meals offered there is nothing to pick, so the field passes even without a
        // selection.
        if (mealList.value.isEmpty()) return true

        return if (selectedMeal.value == null) {
            // A rule-specific message from passengerInfo wins over the generic meal error string.
            showError(passengerInfo.validationError ?: context?.getString(R.string.meal_invalid_error))
            false
        } else {
            showError(null)
            true
        }
    }

    override fun isPassengerExtras(): Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Get the reference of the main input layout
        val inputLayout: MPaxMealPickerInput =
            findViewById(R.id.layout_mpax_meal_picker_input)

        // Get the reference to the ComposeView
        val composeView: ComposeView = findViewById(R.id.mpaxMealPickerContent)

        // Set up ComposeView content using Jetpack Compose
        composeView.setContent {
            RedBusTheme {
                MealPickerComponent(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 12.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    ),
                    mealTitle = passengerInfo.idLabel ?: "",
                    subtitle = errorMessage.value,
                    mealList = mealList.value,
                    selectedMeal = selectedMeal.value,
                    onMealSelected = { meal ->
                        // Tapping the selected meal again deselects it
                        if (selectedMeal.value == meal) {
                            // Deselecting sends no analytics event; only a new selection does.
                            selectedMeal.value = null
                        } else {
                            selectedMeal.value = meal
                            val fromCity = BookingDataStore.getInstance()?.sourceCity?.name
                            val toCity = BookingDataStore.getInstance()?.destCity?.name
                            // The route is the source and destination city names joined by an
                            // underscore, so Pune and Goa give Pune_Goa; if either is unknown, an
                            // empty route is sent.
                            val route = if (fromCity != null && toCity != null) {
                                "${fromCity}_$toCity"
                            } else
                                ""
                            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendCustInfoMealClickedEvent(route)
                        }
                    }
                )
            }
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            showError(null)
        } else {
            isDataValid()
        }
    }

    override fun preFill(passenger: BusCreteOrderRequest.Passenger?) {
    }

    override fun setMealList(mealDetailsList: List<MealTypeResponse.MealDetails>) {
        // Replacing the list does not reset the current selection.
        mealList.value = mealDetailsList
    }

    override fun showError(error: String?) {
        errorMessage.value = error
    }

    override fun showValidationError(error: String?) {
    }

}
