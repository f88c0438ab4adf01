/*
 * Shows a bottom sheet that compares child and adult fares, with the age range each fare covers
 * and a short note on the child concession. newInstance packs the ages and fares into the
 * fragment's arguments. onViewCreated copies them into nullable fields, and the Compose content
 * reads those fields when it composes. The fields are plain properties, not Compose state, so
 * changing them does not by itself trigger recomposition. The close icon and the confirm button
 * both end the sheet through dismiss().
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.util.PriceFormatter

class ChildFareCalloutBottomSheet : BottomSheetDialogFragment() {

    /**
     * Builds the concession note from two string resources joined by a space. The first part gets
     * a Normal span and the second a Bold span.
     */
    private fun getDescriptionText(): AnnotatedString {
        val annotatedString = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                append(getString(R.string.child_fare_concession_description1))
            }
            append(" ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(getString(R.string.child_fare_concession_description2))
            }
        }

        return annotatedString
    }

    /**
     * Lays out the sheet from top to bottom: a title row with a close icon, the child fare row,
     * the adult fare row, the highlighted note and a full-width confirm button.
     */
    @Composable
    fun ChildFareCallout() {

        // Only the top corners are rounded, so the sheet sits flush against the bottom edge of the
        // screen.
        Surface(modifier = Modifier.wrapContentHeight(), shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomStart = 0.dp, bottomEnd = 0.dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = getString(R.string.child_fare_concession), color = colorResource(id = R.color.color_1D1D1D), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    // The icon is top-aligned inside the SpaceBetween row, which keeps it in the
                    // upper corner even if the title wraps.
                    Icon(
                        imageVector = Icons.Sharp.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .align(alignment = Alignment.Top)
                            .clickable {
                                dismiss()
                            },
                        tint = colorResource(id = R.color.black)
                    )
                }
                FareBreakUpRow(FareType.CHILD)
                FareBreakUpRow(FareType.ADULT)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                        .background(
                            color = colorResource(id = R.color.color_E6EBFD),
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {

                    // The fontWeight here is only the default for the whole text. The Normal span
                    // in getDescriptionText overrides it, so only the second sentence appears
                    // bold.
                    Text(
                        text = getDescriptionText(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                ) {
                    Button(
                        onClick = {
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = colorResource(id = R.color.primaryColor),
                                shape = RoundedCornerShape(16.dp)
                            )
                    ) {
                        Text(text = getString(R.string.got_it_text), color = colorResource(id = R.color.white), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }

    /**
     * Renders one row for the given type: an icon, the type label, the age range in light weight
     * and the fare in bold, all taken from the fields that match the type.
     */
    @Composable
    fun FareBreakUpRow(type: FareType) {

        val typeName = if (type==FareType.CHILD) getString(R.string.text_child)
        else getString(R.string.text_adult)

        // For example, minChildAge 5 and maxChildAge 12 give "(5-12 yrs):", and minAdultAge 13
        // gives "(13+ yrs):". StringBuilder.append on a null Int writes "null".
        val age = StringBuilder("(").apply {
            if (type==FareType.CHILD) {
                this.append(minChildAge)
                this.append('-')
                this.append(maxChildAge)
                this.append(" yrs):")
            } else {
                this.append(minAdultAge)
                this.append("+")
                this.append(" yrs):")
            }
        }.toString()

        val currencyUnit = App.getAppCurrencyUnicode()

        // The result is the app currency symbol, a space and the PriceFormatter output. It is an
        // empty string when the matching fare is null. The !! is needed because a mutable property
        // cannot be smart-cast after the null check.
        val fare = if (type == FareType.CHILD && childFare !=null) StringBuilder(currencyUnit).append(' ').append(PriceFormatter.getInstance().getFormattedFare(childFare!!)).toString()
        else if (type == FareType.ADULT && adultFare !=null) StringBuilder(currencyUnit).append(' ').append(PriceFormatter.getInstance().getFormattedFare(adultFare!!)).toString()
        else ""

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The drawable depends on the type, and typeName doubles as its content description
            // for accessibility.
            Icon(
                painter = painterResource(id = if (type==FareType.CHILD) R.drawable.ic_child
                else R.drawable.ic_male_icon), contentDescription = typeName,
                modifier = Modifier.size(24.dp), tint = colorResource(id = R.color.color_1D1D1D)
            )
            Text(text = typeName, modifier = Modifier.padding(start = 8.dp), fontSize = 14.sp)
            Text(text = age, modifier = Modifier.padding(horizontal = 4.dp), fontSize = 14.sp, fontWeight = FontWeight.Light)
            Text(text = fare, modifier = Modifier.padding(horizontal = 4.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }

    }

    /**
     * These fields stay null until onViewCreated copies values from the arguments Bundle.
     */
    private var minChildAge: Int? = null
    private var maxChildAge: Int? = null
    private var minAdultAge: Int? = null
    private var adultFare: Double? = null
    private var childFare: Double? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV4
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the fragment has no context, no ComposeView is created and null is returned as the
        // view.
        val view: ComposeView? = context?.let {
            ComposeView(it)
        }
        // RedBusTheme wraps the content so that the Material components inside pick up the app
        // theme.
        view?.setContent {
            RedBusTheme {
                ChildFareCallout()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If no arguments are set, every field stays null. Bundle.getInt and getDouble return 0
        // and 0.0 for keys that are missing, so a Bundle without these keys gives zeros rather
        // than nulls.
        this.arguments?.let {
            minChildAge = it.getInt("minChildAge")
            maxChildAge = it.getInt("maxChildAge")
            minAdultAge = it.getInt("minAdultAge")
            adultFare = it.getDouble("adultFare")
            childFare = it.getDouble("childFare")
        }
    }

    companion object {
        /**
         * JvmStatic exposes newInstance as a static method, so Java callers can use it without
         * going through Companion.
         */
        @JvmStatic
        fun newInstance(minChildAge: Int, maxChildAge: Int, minAdultAge: Int, adultFare: Double, childFare: Double) : ChildFareCalloutBottomSheet {
            // These key strings must match the ones read in onViewCreated exactly, or the reads
            // fall back to zero.
            val args = Bundle()
            args.putInt("minChildAge", minChildAge)
            args.putInt("maxChildAge", maxChildAge)
            args.putInt("minAdultAge", minAdultAge)
            args.putDouble("adultFare", adultFare)
            args.putDouble("childFare", childFare)
            val fragment = ChildFareCalloutBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Chooses which label, icon, age fields and fare field FareBreakUpRow uses.
     */
    enum class FareType {
        CHILD,
        ADULT
    }

}
