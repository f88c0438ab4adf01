/*
 * Groups an icon, a title, a mutable ArrayList of TripRatingFeatureTags questions and a list of
 * labeled radio button models into one trip rating content block.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel

@Stable
data class PrimoContent(val icon:RContent,
                        val title:String,
                        val questionList:ArrayList<TripRatingFeatureTags>,
                        val primoRadioList:List<RGroupLabeledRadioButtonModel>
                                      )
