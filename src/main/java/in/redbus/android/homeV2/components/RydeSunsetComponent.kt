/*
 * Builds a full-screen, scrollable notice telling users that the cab service has moved to a
 * partner site, with two calls to action. The entry composable puts a booking banner at the top.
 * Below it, a padded column holds a heading and image, an explanation line, a white rounded card
 * of three icon rows, and a button that opens the partner site in the default browser. The
 * banner's button restarts the home screen with extras that ask for the bookings tab, then
 * finishes the current activity. Both buttons log a click through HomeV2Events after their
 * navigation call.
 */
package `in`.redbus.android.homeV2.components

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.HomeV2Events
import `in`.redbus.android.navigate.Navigator

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun rydeSunsetComponent(context: HomeV2Activity) {
    // The Column takes the full screen first, and vertical scrolling keeps every section reachable
    // when the content is taller than the display.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(
                color = RColor.BACKGROUND.getColor()
            ),

        ) {
        // The banner sits outside the padded inner column, so its own background runs edge to edge
        // instead of being inset by the 24dp side padding.
        ViewBookingSection(context)
        // Children here are spaced 18dp apart and centred horizontally: heading block, explanation
        // text, benefits card, then the button.
        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp,top = 24.dp, bottom = 30.dp), verticalArrangement = Arrangement.spacedBy(18.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            TopSection()
            RText(text = "Now book Airport, Outstation and Hourly Rental cabs on the MakeMyTrip app or site!", style = MaterialTheme.localTypography.subhead_r, textAlign = TextAlign.Center, color = MaterialTheme.localColors.secondaryText)
            // Only vertical padding is applied to the card, so each list row supplies its own
            // horizontal inset against the white rounded background.
            Column(
                modifier = Modifier
                    .background(RColor.ALWAYSWHITE.getColor(), RoundedCornerShape(16.dp))
                    .padding(start = 0.dp, end = 0.dp, top = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // All three rows go through ListSection, so their icons must be local drawable
                // resource IDs.
                ListSection(
                    "Trusted partnership",
                    "For 5+ years, MakeMyTrip has been a trusted cab service provider. redBus is part of the MakeMyTrip group.",
                    R.drawable.security_trusted
                )
                ListSection(
                    "Assured quality",
                    "Get high-quality audited clean cabs with on-time pick-ups and well-trained drivers with 24x7 customer support.",
                    R.drawable.security_assured
                )
                ListSection(
                    "Seamless transition",
                    "Get all rYde by redBus services now on the MakeMyTrip app and the website.",
                    R.drawable.security_seemless
                )
            }

            // The browser is opened with the application context rather than the activity, and the
            // click event is sent only after the open call returns.
            RButton(buttonText = "Go to MakeMyTrip", onClick = {
                Navigator.openDefaultBrowserWithLink(App.getContext(),"https://cabs.makemytrip.com/?tripType=OW&source=ryde")
                HomeV2Events.sendRydeSunsetEvent("Click_RedirectMMT", "This event will be fired when the user clicks on the Go to Makemytrip CTA")
                                                         },modifier = Modifier.fillMaxWidth() )

        }


    }
}

/**
 * Takes the hosting activity, not a plain context, because the button must both start a new
 * activity from it and finish it.
 */
@Composable
fun ViewBookingSection(activity: HomeV2Activity) {
    // The banner uses a hard-coded ARGB colour instead of a theme colour, so it stays the same in
    // every theme.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF65479C))
            .padding(
                start = 32.dp, end = 32.dp, top = 24.dp, bottom = 24.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        RText(text = "Do you have an upcoming rYde trip?", style = MaterialTheme.localTypography.body_b, textAlign = TextAlign.Center, color = MaterialTheme.localColors.alwaysWhite)
        Spacer(modifier = Modifier.height(4.dp))
        // The embedded newline forces the line break instead of leaving wrapping to the available
        // width.
        RText(text = "Check Bookings section to view details of \nyour cab booking", textAlign = TextAlign.Center, style = MaterialTheme.localTypography.footnote_r, color = MaterialTheme.localColors.alwaysWhite)
        Spacer(modifier = Modifier.height(12.dp))
        // The tab position is put in the bundle as the String "2", not an Int, and the boolean
        // shouldOpenMyTrips is added separately on the intent. Calling finish() removes this
        // screen from the back stack, so Back does not return to the notice. The event call still
        // runs because finish() does not stop the click handler.
        RButton(buttonText = "View bookings", onClick = {
            // Reopens the home screen on the bookings tab
            val bundle = Bundle()
            bundle.putString(
                "tabPosition", "2")

            val intent =
                Intent(activity, Navigator.getHomeScreenClass())
            intent.putExtras(bundle)
            intent.putExtra(
                "shouldOpenMyTrips",
                true
            )
            activity.startActivity(intent)
            activity.finish()
            HomeV2Events.sendRydeSunsetEvent("Click_Bookings", "This event will be fired when the user clicks on the View Bookings CTA")
                                               },
            leadingIcon = ImageVector.vectorResource(R.drawable.calendar_month_icon),
            style = MaterialTheme.localTypography.subhead_b,
            colors = RButtonDefaults.buttonDefaultColors(MaterialTheme.localColors.alwaysWhite, MaterialTheme.localColors.alwaysBlack),
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

    /**
     * Renders one benefit row. The Int icon is read as a local resource ID and shown in a circular
     * frame. The bold title may wrap over several lines rather than being cut off.
     */
    @Composable
    fun ListSection(title: String, desc: String, icon: Int) {
        RListItem(
            properties = RowContentProperties(
                titleMaxLine = TextLinePolicy.MULTILINE,
                rowImageType = RowImageType.CIRCULAR,
                titleStyle = ListTitleStyle.BOLD
            ),
            dataProperties = ListItemDataProperties(
                iconType = RContentType.LOCAL_ID,
                iconSource = icon,
                title = title,
                description = desc,
            )
        )
    }
    /**
     * Stacks the centred heading above the illustration with 24dp between them. The heading's
     * embedded newline sets where it breaks, and the image has only a generic content description.
     */
    @Composable
    fun TopSection() {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            RText(
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center, // Center aligns horizontally
                text = "rYde by redBus has moved to \nMakeMyTrip"
            )
            Image(
                painter = painterResource(id = R.drawable.ryde_to_mmt),
                contentDescription = "Drawable"
            )
        }

    }
