package com.lorralin.feature.ondcAuto.ui.myBookings

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.alrovex.flywheel.Action
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.core.utils.DateUtils
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoMyBookingsResponse
import com.lorralin.ondcAuto.R
import com.lorralin.ondcAuto.databinding.ItemAutoProgressBarBinding
import com.lorralin.ondcAuto.databinding.ItemMytripsAutoBinding

@Composable
@SuppressLint("SetTextI18n")
fun BookingItemLayout(
    orderDetailsResponse: OndcAutoMyBookingsResponse.BookingDetailsResponse,
    context: Context,
    dispatch: (Action) -> Unit
) {
    AndroidViewBinding(ItemMytripsAutoBinding::inflate) {
        cardView.visibility = View.VISIBLE
        val status = orderDetailsResponse.status
        bookingStatus.text = status
        // Only the exact value "CANCELLED" changes the status colour. Other statuses keep the
        // layout's colour.
        if (orderDetailsResponse.status == "CANCELLED") {
            bookingStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.primaryColor
                )
            )
        }
        bookingArea.text =
            "${orderDetailsResponse.boardingPoint} \u2192 ${orderDetailsResponse.droppingPoint}"
        // Ongoing bookings show the vehicle icon in the business unit slot instead of the category slot
        when (orderDetailsResponse.itemType) {
            "Cab" -> {
                // itemType must match "Cab", "Auto" or "Bike" exactly, case included. Any other
                // value sets no icon in either slot.
                if (orderDetailsResponse.status != "ONGOING") categoryImg.setImageResource(
                    R.drawable.ic_white_cab
                )
                else businessUnitImg.setImageResource(R.drawable.ic_white_cab)
            }

            "Auto" -> {
                if (orderDetailsResponse.status != "ONGOING") categoryImg.setImageResource(
                    R.drawable.ic_white_auto
                )
                else businessUnitImg.setImageResource(R.drawable.ic_white_auto)
            }

            "Bike" -> {
                if (orderDetailsResponse.status != "ONGOING") categoryImg.setImageResource(
                    R.drawable.ic_white_bike
                )
                else businessUnitImg.setImageResource(R.drawable.ic_white_bike)
            }
        }
        bookingType.text = orderDetailsResponse.itemType
        serviceName.text = orderDetailsResponse.serviceProviderName

        // A null dateOfService leaves date null, so the day and month fields get null text.
        val date = orderDetailsResponse.dateOfService?.let { DateUtils.formatDateTime(it) }

        // The formatted date is split at its first space. For "12 Mar", dayDate gets "12" and
        // dayMonth "Mar". With no space, both show the whole string.
        dayDate.text = date?.date?.split(" ")?.first()
        dayWeek.text = date?.day
        // Only non-ONGOING bookings switch to the white date block with a month line and hide the
        // business unit slot. ONGOING bookings keep the layout's own settings for these views, and
        // nothing here sets them back.
        if (orderDetailsResponse.status != "ONGOING") {
            dateholder.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            dayMonth.visibility = View.VISIBLE
            dayMonth.text = date?.date?.substringAfter(" ")
            businessUnitImg.visibility = View.GONE
            conditionalConstraint.visibility = View.VISIBLE
        }

        cardView.setOnClickListener(
            BookingTupleClickListener(
                context,
                orderDetailsResponse,
                dispatch
            )
        )
    }
}

@Composable
fun BookingTabLayout(
    tabs: List<String?>?,
    selectedCategoryIndex: MutableIntState,
    getMyBookingForStatus: (String?, Int) -> Unit
) {
    // Null tabs renders no tab row. Null entries show as empty labels, but the callback still gets
    // the original null from tabs[i].
    tabs?.let {
        BookingTabsLayout(
            selectedCategoryIndex,
            tabs.map { it ?: "" },
            onTabItemClicked = { i: Int ->
                getMyBookingForStatus.invoke(tabs[i], i)
                selectedCategoryIndex.intValue = i
            })
    }
}

@Composable
fun BookingTabsLayout(
    selectedItemPos: MutableIntState,
    list: List<String>,
    onTabItemClicked: (Int) -> Unit
) {
    Box(modifier = Modifier.background(RColor.FULLWHITE.color)) {
        LazyRow(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Selection is matched by position, so the list order must match the indices the
            // caller stores.
            itemsIndexed(list) { index, item ->
                TabItem(
                    item,
                    selectedItemPos.value == index,
                    onClick = { onTabItemClicked(index) }
                )
            }
        }
    }

}

@Composable
fun LoadingLayout(isLoading: MutableState<Boolean>) {
    AndroidViewBinding(ItemAutoProgressBarBinding::inflate) {
        // Reading isLoading inside the update block makes it run again when the flag changes.
        progressBar.visibility = if (isLoading.value) View.VISIBLE else View.GONE
    }
}

@Composable
private fun TabDividerView(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .height(3.dp)
            .background(Color(0xFFD84E55))
    )
}

@Composable
private fun TabItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable { onClick() }

    ) {
        val font =
            FontFamily(Font(R.font.montserrat_regular_font))
        val textColor = if (selected) Color(0xFFBC2931) else Color(0xFF3E3E52)

        Text(
            text = text,
            modifier = Modifier
                .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 9.dp)
                .align(Alignment.TopCenter),
            color = textColor,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Thin,
                fontFamily = font,
                lineHeight = 20.sp
            )
        )

        if (selected) TabDividerView(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        )
    }
}
