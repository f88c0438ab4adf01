package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.core.utils.CurrencyUtil
import com.lorralin.feature.ondcAuto.entities.data.OndcItems
import com.lorralin.feature.ondcAuto.ui.home.getVehicleLogo
import com.lorralin.ondcAuto.R

// All Auto Details
@Composable
fun VehicleDetailsComponent(index:Int, isSelected:Boolean, items : OndcItems, scaffoldState: BottomSheetScaffoldState, selectedProviderIndex: MutableIntState, dispatch: (Action) -> Unit, context: Context, onCardItemClicked:(Int)->Unit) {


                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 2.dp)
                        .composed {
                            // Lifts the selected card above its neighbours
                            if (isSelected) {
                                Modifier.zIndex(1f)
                            } else {
                                Modifier
                            }
                        }
                        .shadow(
                            12.dp,
                            RoundedCornerShape(20.dp),
                            clip = true,
                            spotColor = Color(0x1A1D1D1D)
                        )
                        .clickable {
                            // The card reports only its own index. The caller decides which card
                            // becomes selected.
                            onCardItemClicked(index)
                        }
                        .background(RColor.ALWAYSWHITE.color)


                ) {
                    Column() {
                        Column(modifier = Modifier.padding(vertical = 16.dp)) {
                            // The large 60dp logo sits above the row only while the card is
                            // selected. Its condition is the opposite of the inline logo's, so
                            // outside of transitions exactly one of the two logos is shown.
                            AnimatedVisibility(
                                isSelected, modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                enter = expandVertically().plus(fadeIn()),
                                exit = shrinkVertically().plus(fadeOut())
                            ) {
                                val vehicleUrl = getVehicleLogo(items.logoPath)
                                RImageView(
                                    content = RContent(
                                        url = vehicleUrl,
                                        type = RContentType.IMAGE_URL,
                                        errorDrawable = R.drawable.icon_auto_illustration,
                                        placeHolderDrawable = R.drawable.icon_auto_illustration,
                                    ),
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier.size(60.dp)
                                )
                                // The spacer sits inside the animated block, so the gap below the
                                // large logo disappears along with it.
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // The minimum height equals the 47dp inline logo, so the row keeps its
                            // height when that logo collapses on selection.
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .heightIn(min = 47.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The inline 47dp logo is shown only for unselected cards. It
                                // collapses sideways so the name column slides left into its
                                // place.
                                AnimatedVisibility(
                                    !isSelected,
                                    enter = expandHorizontally().plus(fadeIn()),
                                    exit = shrinkHorizontally().plus(fadeOut())
                                ) {
                                    val vehicleUrl = getVehicleLogo(items.logoPath)
                                    RImageView(
                                        content = RContent(
                                            url = vehicleUrl,
                                            type = RContentType.IMAGE_URL,
                                            errorDrawable = R.drawable.icon_auto_illustration,
                                            placeHolderDrawable = R.drawable.icon_auto_illustration,
                                        ),
                                        contentScale = ContentScale.Fit,
                                        modifier = Modifier.size(47.dp)
                                    )
                                }

                                // Weight 1 gives the name column all the leftover width, which
                                // keeps the price pinned to the end of the row.
                                Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
                                    // A missing category name renders as an empty line rather than
                                    // being skipped.
                                    RText(
                                        text = items.categoryDisplayName ?: "",
                                        style = MaterialTheme.localTypography.body_b,
                                        modifier = Modifier.padding(end = 8.dp)
                                    )
                                    // The passenger line is omitted when maxNoOfPassengers is
                                    // null. The same Int value both picks the plural form and
                                    // fills its format argument.
                                    items.maxNoOfPassengers?.let {
                                        RText(
                                            text = pluralStringResource(
                                                id = R.plurals.passenger_count,
                                                it.toInt(),
                                                it.toInt()
                                            ),
                                            style = MaterialTheme.localTypography.footnote_r,
                                            color = RColor.SECONDARYTEXT.color,
                                            modifier = Modifier.padding(end = 8.dp)
                                        )
                                    }
                                }
                                // The currency code prefixes both branches because the whole
                                // if/else is the right operand of the plus. A range "min - max" is
                                // shown only when both bounds are non-blank. If either bound is
                                // missing, it falls back to the single categoryPrice value.
                                RText(text = (CurrencyUtil.getCurrencyCode(
                                    context
                                ) + if (!items.categoryPrice?.minimumValue.isNullOrBlank()
                                    && !items.categoryPrice?.maximumValue.isNullOrBlank()
                                ) CurrencyUtil.truncateTrailingZeroes(items.categoryPrice?.minimumValue) + " - " + CurrencyUtil.truncateTrailingZeroes(
                                    items.categoryPrice?.maximumValue
                                )
                                else CurrencyUtil.truncateTrailingZeroes(items.categoryPrice?.value)),
                                    style = MaterialTheme.localTypography.body_b,
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                            }
                            // The provider section is skipped entirely when providers is null.
                            // Otherwise it expands only for the selected card.
                            items.providers?.let {
                                AnimatedVisibility(isSelected) {
                                    Column {
                                        Divider(
                                            modifier = Modifier.padding(16.dp),
                                            color = (RColor.DIVIDER.color)
                                        )
                                        // selectedProviderIndex is the same MutableIntState passed
                                        // in from the caller, so a provider picked here is visible
                                        // outside this card.
                                        BookingPreferenceDataComponent(
                                            scaffoldState,
                                            providers = it,
                                            title = items.categoryDisplayName ?: "",
                                            logoUrl = items.logoPath,
                                            selectedProviderIndex,
                                            rateObj = items.categoryPrice,
                                            tag = items.tag,
                                            dispatch = dispatch,
                                            context
                                        )
                                    }
                                }
                            }
                        }
                    }
                }


}
