/*
 * Builds a Jetpack Compose demo screen that stacks three grouped-button rows and two counters in a
 * padded column, separated by 30dp spacers. Private factory methods build each row's model list.
 * Each row keeps its own remembered selection, starting at 1, and the row's click callback
 * overwrites it, so the highlighted item follows taps. The second counter shows a short toast for
 * each counter action it reports, while the first discards them.
 */
package com.belvalix.rubi.crystals.activities

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.groupedbutton.HORIZONTAL
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.groupedbutton.RCounterActions
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButton
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonModel
import com.belvalix.rubi.crystals.groupedbutton.RGroupedIconButton
import com.belvalix.rubi.crystals.groupedbutton.RGroupedIconButtonModel

class RGroupedButtonActivity : AppCompatActivity() {
    @Composable
    private fun CreateAGroupedButtons(
        listOfButtonModel: ArrayList<RGroupedButtonModel>, modifier: Modifier
    ) {
        // The state is remembered per call site, so the two CreateAGroupedButtons calls in
        // onCreate each keep their own selection. The start value 1 equals the first model's id in
        // both lists: Male and Outstation.
        val selected = remember { mutableStateOf(1) }


        RGroupedButton(
            modifier = modifier,
            listOfButtons = listOfButtonModel,
            orientation = HORIZONTAL,
            selectedItem = selected.value
        ) {
            // Writing the state schedules recomposition, so RGroupedButton is called again with
            // the new value as selectedItem.
            selected.value = it as Int
        }
    }

    @Composable
    private fun CreateGroupedIconButton(
        listOfButtonModel: ArrayList<RGroupedIconButtonModel>, modifier: Modifier
    ) {
        // As with the text rows, 1 is the start value and equals the id of the first icon model.
        val selected = remember { mutableStateOf(1) }


        RGroupedIconButton(
            modifier = modifier,
            listOfButtons = listOfButtonModel,
            selectedItem = selected.value
        ) {
            selected.value = it as Int
        }
    }

    /**
     * Ids run 1 to 3 in list order. The third drawable comes from the R class of the
     * com.belvalix.rubi.ions package, not this module's R.
     */
    private fun createIconButtons(): ArrayList<RGroupedIconButtonModel> {
        val listOfGender = ArrayList<RGroupedIconButtonModel>()

        listOfGender.add(RGroupedIconButtonModel(R.drawable.ic_show_password, 1))
        listOfGender.add(RGroupedIconButtonModel(R.drawable.ic_favorite_heart, 2))
        listOfGender.add(RGroupedIconButtonModel(com.belvalix.rubi.ions.R.drawable.rubi_ic_thumb_up, 3))

        return listOfGender
    }

    /**
     * All three entries share the same icon and differ only in text and id.
     */
    private fun createListOfGenders(): ArrayList<RGroupedButtonModel> {
        val listOfGender = ArrayList<RGroupedButtonModel>()

        listOfGender.add(
            RGroupedButtonModel(
                text = "Male",
                icon = R.drawable.ic_favorite_heart,
                id = 1
            )
        )
        listOfGender.add(
            RGroupedButtonModel(
                text = "Female",
                icon = R.drawable.ic_favorite_heart,
                id = 2
            )
        )
        listOfGender.add(
            RGroupedButtonModel(
                text = "Others",
                icon = R.drawable.ic_favorite_heart,
                id = 3
            )
        )
        return listOfGender
    }

    /**
     * The ids are 1, 3 and 6, not list positions. The start selection 1 therefore matches
     * Outstation's id, and no model has id 2.
     */
    private fun createListOfNumbers(): ArrayList<RGroupedButtonModel> {
        val listOfGender = ArrayList<RGroupedButtonModel>()

        listOfGender.add(
            RGroupedButtonModel(
                text = "Outstation", id = 1
            )
        )
        listOfGender.add(
            RGroupedButtonModel(
                text = "Hourly Rental", id = 3
            )
        )
        listOfGender.add(
            RGroupedButtonModel(
                text = "Airport", id = 6
            )
        )
        return listOfGender
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory calls run inside the composition, so any recomposition of this lambda builds
        // fresh model lists. The selections live in remember slots, not in those lists.
        setContent {
            Column(
                Modifier
                    .padding(16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(30.dp))
                CreateAGroupedButtons(createListOfGenders(), Modifier)
                Spacer(modifier = Modifier.height(30.dp))
                // The same composable is given a fillMaxWidth modifier here, while the first row
                // gets a bare Modifier. The two rows differ only in layout width and models.
                CreateAGroupedButtons(createListOfNumbers(), modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(30.dp))
                // The icon row is limited to 200dp wide.
                CreateGroupedIconButton(createIconButtons(), modifier = Modifier.width(200.dp))
                Spacer(modifier = Modifier.height(30.dp))

                // The empty lambda is passed by position as the second argument, so this counter's
                // actions are discarded. Its bounds are 2 to 3.
                RCounter(
                    text = "Add", {}, minCount = 2, maxCount = 3
                )
                // The when checks the four RCounterActions subtypes. Each toast embeds the action
                // object's string form through $it, not a bare number.
                RCounter(text = "Add", minCount = 2, maxCount = 3, onCountChanged = {
                    when (it) {
                        is RCounterActions.OnCounterDecremented -> {
                            // The toast uses baseContext as its context. Toast.LENGTH_SHORT keeps
                            // each message brief, so quick repeated taps queue several toasts.
                            Toast.makeText(
                                baseContext, "decrement to $it ", Toast.LENGTH_SHORT
                            ).show()
                        }

                        is RCounterActions.OnCounterIncremented -> {
                            Toast.makeText(
                                baseContext, "increment to $it ", Toast.LENGTH_SHORT
                            ).show()
                        }

                        is RCounterActions.OnMaxCountReached -> {
                            Toast.makeText(
                                baseContext, "maxCount reached to $it ", Toast.LENGTH_SHORT
                            ).show()
                        }

                        is RCounterActions.OnMinCountReached -> {
                            Toast.makeText(
                                baseContext, "minCount reached to $it ", Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                })
            }

        }
    }
}
