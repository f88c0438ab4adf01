/*
 * Shows a return-trip discount nudge inside a bottom sheet, plus a separate white panel that lists
 * return-trip benefits. The nudge installs a callback on the supplied sheet behavior. When the
 * sheet expands or collapses, the callback changes a remembered peek height, and its animated
 * value sizes the gift animation in the title. Below the title the nudge stacks the operator logo,
 * the discount line, the route and operator row and a book button. The info panel reuses the route
 * row and adds a checklist beside a bus image.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.ImageViewActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.view.ViewPagerBottomSheetBehavior

/**
 * The caller gets every raw sheet state through stateChange, title taps through onClick and button
 * taps through bookNow. Sheet state also drives the local icon size.
 */
@Composable
fun VelreNiaReturnTripNudgeView(
    percentage: String,
    operatorID: String,
    operatorName: String,
    source: String,
    destination: String,
    state: ViewPagerBottomSheetBehavior<*>,
    stateChange: (Int) -> Unit,
    onClick: () -> Unit,
    bookNow: () -> Unit
){
    // The peek height is held as a plain int of dp. It starts at 32, the collapsed value, so the
    // icon is small before any sheet callback fires.
    val peekHeight = remember{
       mutableIntStateOf(32)
    }
    // Each change of the target animates over 500 ms. For example, an expand moves the icon size
    // smoothly from 32.dp to 72.dp.
    val animateDp: Dp by animateDpAsState(
        targetValue = peekHeight.intValue.dp,
        animationSpec = tween(500),
        label = "",
    )
    // This assignment runs on every recomposition and replaces any callback the behavior already
    // held. Each new object still writes to the same remembered peekHeight.
    state.bottomSheetCallback = object : ViewPagerBottomSheetBehavior.BottomSheetCallback(){
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // The state is forwarded before the local handling, and this happens for every state,
            // dragging and settling included.
            stateChange(newState)
            // Only expanded and collapsed change the size. Any other state keeps the last value.
            when(newState){
                ViewPagerBottomSheetBehavior.STATE_EXPANDED -> {
                    peekHeight.intValue = 72
                }
                ViewPagerBottomSheetBehavior.STATE_COLLAPSED -> {
                    peekHeight.intValue = 32
                }
            }
        }

        // Slide progress is ignored, so the icon size changes only when a settled state arrives.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }

    }
    // Children are centred and get 8dp between each pair.
    Column(
        modifier = Modifier
            .background(RColor.YELLOWSURFACE.getColor())
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleView(animateDp,onClick)
        // The Spacer counts as a child, so spacedBy adds 8dp on each side of it. The gap between
        // the title and the logo is therefore 8 + 8 + 8 = 24dp.
        Spacer(modifier = Modifier.height(8.dp))
        // If the logo fails to load it leaves the layout entirely, and the discount text moves up.
        OperatorLogo(operatorID)
        // The percentage string is put into the resource text unchanged, so the caller must supply
        // any formatting.
        Text(
            text =  stringResource(id = R.string.return_trip_discount_nudge, percentage),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            color = RColor.PRIMARYTEXT.getColor()
        )
        RouteAndOperator(source,destination, operatorName)
        // The 16dp top padding sits on top of the column's 8dp spacing.
        Button(
            onClick = bookNow,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = RColor.PRIMARY.getColor(),
                contentColor = RColor.ALWAYSWHITE.getColor()
            )
        ){
            Text(text = stringResource(id = R.string.book_now_capitalised))
        }
    }

}

/**
 * Shows a heading with the route, then a row pairing the benefit checklist with a bus
 * illustration.
 */
@Composable
fun ReturnTripInfoView(src: String, dest: String){
    Column(
        modifier = Modifier.background(RColor.ALWAYSWHITE.getColor()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(id = R.string.return_trip_txt1),
                style = MaterialTheme.typography.titleLarge,
                color = RColor.PRIMARYTEXT.getColor()
            )
            SourceDestView(src, dest)
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // With weight 1f, the list takes whatever width is left after the image is measured at
            // its own size.
            InfoComponent(
                modifier = Modifier
                    .weight(1f),
            )
            RImageView(
                imageModel = RContent(RContentType.LOCAL_ID, R.drawable.ic_return_trip_bus),
                modifier = Modifier,
            )
        }

    }
}

@Composable
fun InfoComponent( modifier: Modifier){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The strings are read through AppUtils rather than stringResource. The list is rebuilt on
        // each recomposition, and its order sets the row order.
        val infoList : List<String> = listOf(
            AppUtils.getStringResource(R.string.return_trip_discounts),
            AppUtils.getStringResource(R.string.return_trip_pref_seats),
            AppUtils.getStringResource(R.string.return_trip_modify_seats)
        )
        // Each string gets one row with a 16dp check icon and 4dp gap before the text.
        infoList.forEach{
            Row(    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                Image(
                    modifier = Modifier.size(16.dp),
                    painter = rememberVectorPainter(image = Icons.Default.Check),
                    contentDescription ="",
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(color = RColor.SUCCESS.getColor(), blendMode = BlendMode.SrcIn)
                )
                RText(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = RColor.PRIMARYTEXT.getColor(),
                )
            }
        }
    }

}

/**
 * The logo stays shown until its image load reports an error. After that the whole block, spacer
 * included, is skipped.
 */
@Composable
fun OperatorLogo(operatorID: String){
    val isOperatorLogoVisible = remember {
        mutableStateOf(true)
    }
    if(isOperatorLogoVisible.value) {
        // The URL is joined as base URL + country ISO + "/logo/" + operatorID + ".png". For
        // example, operatorID "8123" gives a URL ending in "/logo/8123.png".
        val imageUrl =
            MemCache.getURLConfig().busImageBaseUrl + AppUtils.getAppCountryISO() +
                    "/logo/" + operatorID + ".png"
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The box is 48 by 132dp with 4dp padding, which leaves a 40 by 124dp area. The 36 by
            // 120dp image is centred in it, so there is 2dp of margin on each side.
            Box(
                modifier = Modifier
                    .height(48.dp)
                    .width(132.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .background(color = RColor.ALWAYSWHITE.getColor())
                    .padding(4.dp),
                contentAlignment = Alignment.TopStart,

                ) {
                RImageView(
                    RContent(RContentType.IMAGE_URL, imageUrl),
                    Modifier
                        .height(36.dp)
                        .width(120.dp)
                        .align(alignment = Alignment.Center),
                    "",
                    onImageAction = { imageViewAction: ImageViewActions ->
                        when (imageViewAction) {
                            is ImageViewActions.OnError -> {
                                // Setting the flag to false triggers recomposition, and the if
                                // above then drops the logo column.
                                isOperatorLogoVisible.value = false
                            }

                            else -> {}
                        }
                    },
                    scale = ContentScale.FillHeight
                )
            }
            // This spacer lives inside the hidden block, so it disappears together with the logo.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

/**
 * Shows the route row above a line that joins the "with" label and the operator name with a single
 * space.
 */
@Composable
fun RouteAndOperator(source: String, destination: String, operatorName: String){
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SourceDestView(source,destination)
        Text(
            text = stringResource(id = R.string.with_) +" "+ operatorName,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            color = RColor.PRIMARYTEXT.getColor(),
        )
    }
}

/**
 * Shows source and destination on one row with an arrow between them, 2dp apart.
 */
@Composable
fun SourceDestView(source: String, destination: String){
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RText(
            text = source,
            style = MaterialTheme.typography.bodyMedium,
            color = RColor.PRIMARYTEXT.getColor()
        )
        // The 2dp top padding shrinks the drawn area inside the 12dp box and shifts the arrow down
        // beside the text.
        Image(
            modifier = Modifier
                    .size(12.dp)
                    .padding(top = 2.dp),
            painter = rememberVectorPainter(image = Icons.Default.ArrowForward),
            contentDescription = "",
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(
                color =  RColor.PRIMARYTEXT.getColor(),
                blendMode = BlendMode.SrcIn
            )
        )
        RText(
            text = destination,
            style = MaterialTheme.typography.bodyMedium,
            color = RColor.PRIMARYTEXT.getColor()
        )
    }
}

/**
 * The size comes from the animated peek height, so the icon follows the sheet state.
 */
@Composable
fun TitleView(size: Dp, onClick: () -> Unit) {
    // The interaction source is remembered so the clickable keeps the same source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Tapping anywhere across the full width calls onClick. With indication set to null, no ripple
    // is drawn.
    Column(modifier = Modifier.fillMaxWidth().clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The raw animation plays 200 iterations and is stretched to fill the square given by
        // size.
        RImageView(
            RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.gift_offer,
                scaleType = ContentScale.FillBounds
            ),
            modifier = Modifier.size(size),
            scale = ContentScale.FillBounds,
            iterations = 200
        )
        Text(
            text = stringResource(id = R.string.return_trip_offer_title),
            style = MaterialTheme.typography.titleMedium,
            color = RColor.PRIMARYTEXT.getColor(),
            textAlign = TextAlign.Center
        )
    }
}
