/*
 * A debug screen opens the passenger details activity with a made-up onward trip, so that screen
 * can be tried without booking through the app. The Compose screen holds the seat count as typed
 * text and the chosen gender as an integer. The button validates the count and passes both to
 * navigateToCustInfoScreen. That method builds the seat list and a TripDetailsStore dated today
 * with getDate, then starts CustInfoActivity with the trip as an intent extra.
 */
package `in`.redbus.android.root.SettingsDebugBottomSheet

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel
import com.belvalix.rubi.crystals.radiobutton.RLabeledRadioButton
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.feature.custinfo.CustInfoActivity
import java.util.Calendar

class TestingDummyActivity : ComponentActivity() {

    @Composable
    fun contentScreen() {
        // The count is kept as raw text rather than an Int, so an empty field stays distinct from
        // a typed zero. rememberSaveable keeps it across activity recreation, such as rotation.
        val numberOfSeats = rememberSaveable {
            mutableStateOf("")
        }


        // 0 means no choice, 1 Male and 2 Female. It starts at 0, so neither radio button is
        // selected until one is tapped.
        val selectedGender: MutableState<Int> = rememberSaveable { mutableStateOf(0) }

        val context = LocalContext.current


        val genderList = arrayListOf<RGroupLabeledRadioButtonModel>(
            RGroupLabeledRadioButtonModel(1, "Male"),
            RGroupLabeledRadioButtonModel(2, "Female"),
        )



        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .background(RColor.FULLWHITE.getColor())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The number keyboard is only an input hint; the text is stored as it arrives and
            // parsed only when the button is clicked.
            RTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RColor.FULLWHITE.getColor()),
                columnModifier = Modifier.padding(16.dp),
                value = numberOfSeats.value,
                onValueChange = {
                    numberOfSeats.value = it
                },
                placeholder = "Enter Number of Seats",
                label = "Number of Seats",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
                )
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // Both buttons read and write the same selectedGender state, so tapping one
                // deselects the other.
                RLabeledRadioButton(
                    label = "Male",
                    selected = selectedGender.value == 1,
                    modifier = Modifier.weight(1f)
                ) {
                    selectedGender.value = 1
                }
                Spacer(modifier = Modifier.width(20.dp))
                RLabeledRadioButton(
                    label = "Female",
                    selected = selectedGender.value == 2,
                    modifier = Modifier.weight(1f)
                ) {
                    selectedGender.value = 2
                }
            }


            RButton(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(), buttonText = "Open Cust Info", onClick = {
                    val seats = numberOfSeats.value.toIntOrNull()
                    if (numberOfSeats.value.isNullOrEmpty()) {
                        // A blank field still opens the screen, with zero seats, so the seat list
                        // passed on is empty.
                        navigateToCustInfoScreen(0, selectedGender.value)
                    } else if (seats != null && seats != 0 && seats < 7) {
                        // For example, "4" parses to 4 and opens with four seats. "0", "7" or
                        // "abc" (null from toIntOrNull) match neither branch, so the click does
                        // nothing.
                        navigateToCustInfoScreen(seats, selectedGender.value)
                    }

                })
        }
    }

    /**
     * gender is the selectedGender code, and only 2 marks the seats as ladies.
     */
    private fun navigateToCustInfoScreen(numberOfSeats: Int, gender: Int) {
        // The passenger details screen as the seat screen opens it (AppCommunicatorHelperImpl.launchCustInfoScreen):
        // the onward trip on today's date with one seat a passenger, each reserved for ladies when Female is picked.
        val seats = ArrayList((1..numberOfSeats).map { SeatData().apply { id = "$it"; seatName = "$it"; isLadies = gender == 2 } })
        // The cities, bus and both boarding points are default-constructed objects; only the seats
        // and the date carry values.
        val trip = TripDetailsStore(CityData(), CityData(), BusData(), seats, getDate(Calendar.getInstance()), BoardingPointData(), BoardingPointData())
        // putExtra accepts the trip, so TripDetailsStore must be Serializable or Parcelable. It
        // arrives under the "onward_trip_data" key.
        startActivity(Intent(this, CustInfoActivity::class.java).putExtra("onward_trip_data", trip))
    }

    /**
     * Copies the calendar's fields as they are, with no conversion, into a DateOfJourneyData.
     */
    fun getDate(calendar: Calendar): DateOfJourneyData {
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so January is passed as 0.
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        // Calendar.DAY_OF_WEEK counts from Sunday as 1 to Saturday as 7.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        return DateOfJourneyData(day, month, year, dayOfWeek)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen must sit inside RubiconTheme so the R components and RColor values used in
        // contentScreen pick up the theme.
        setContent {
            RubiconTheme {
                contentScreen()
            }
        }
    }

}
