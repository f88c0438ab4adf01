/*
 * Shows a loyalty pass screen built with Jetpack Compose inside a view from a view-binding layout.
 * onCreate inflates that layout, makes the status bar white, hides the action bar and reads the
 * pass record from BookingDataStore. From that record it derives rides left, formatted expiry and
 * purchase dates and total savings, then sets the Compose content once. That content is a top app
 * bar, a dark card with the title, validity and rides, and a bordered lower section with the
 * purchase date and savings. The app bar's navigation icon calls onBackPressed, which also sends
 * an analytics event.
 */
package `in`.redbus.android.root.BottomNavigationFragments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.LoyaltyPassFragmentBinding
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.DateUtils

class LoyaltyPassActivity : RedbusActionBarActivity() {
    /**
     * Delegated to lazyAndroid so the binding is built from layoutInflater when first read;
     * onCreate reads it before setContentView so the same root is shown and later filled with
     * Compose content.
     */
    private val binding by lazyAndroid { LoyaltyPassFragmentBinding.inflate(layoutInflater) }

    @Composable
    private fun LoyaltyPassCard(totalPasses: Int, ridesLeft: Int, validity: String) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Color.Black)
        ) {
            // Emitted before the Column so the logo sits behind the text, pinned to the card's
            // bottom-right corner.
            Image(
                painter = painterResource(id = R.drawable.loyalty_pass_background_logo),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                LoyaltyPassTitle()
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Light grey title over white value so the label stays readable on the black
                    // background.
                    LoyaltyPassValidity(
                        titleColor = colorResource(R.color.color_D1D1D1),
                        subTitleColor = colorResource(R.color.white),
                        title = stringResource(R.string.validityUpto),
                        subTitle = validity
                    )

                    LoyaltyPassValidity(
                        titleColor = colorResource(R.color.color_D1D1D1),
                        subTitleColor = colorResource(R.color.white),
                        title = stringResource(R.string.rides_left_title),
                        subTitle = "$ridesLeft of $totalPasses"
                    )
                }
            }
        }
    }

    @Composable
    fun LoyaltyPassTitle() {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.loyalty_pass_icon),
                contentDescription = null
            )
            // weight(1f) gives the title the rest of the row, and absoluteOffset shifts it 8dp
            // right for a gap after the icon without changing the measured layout.
            Text(
                modifier = Modifier
                    .absoluteOffset(8.dp, 0.dp)
                    .weight(1f),
                text = stringResource(R.string.loyalty_pass),
                color = colorResource(R.color.color_FF9F1C),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        }
    }

    @Composable
    fun LoyaltyPassValidity(title: String, subTitle: String, titleColor: Color, subTitleColor: Color) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = title,
                color = titleColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400
            )
            Text(
                text = subTitle,
                color = subTitleColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600
            )


        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after super.onBackPressed, so the event fires even when the default handling
        // finishes the activity.
        RBAnalyticsEventDispatcher.getInstance().sendLoyaltyPassBackEvent(getString(R.string.loyalty_pass))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val loyaltyPassProfileView = binding.loyaltyPassProfileView
        loyaltyPassProfileView.visible()
        setStatusBarColor()
        // The Compose RTopAppBar below acts as the title bar, so the platform action bar is hidden
        // to avoid showing two.
        supportActionBar?.hide()


        // The pass record must already be stored in BookingDataStore before this activity starts;
        // when it is null, onCreate throws IllegalStateException and the screen never opens.
        val loyaltyPassData =
            BookingDataStore.getInstance().loyaltyPassConnectorData ?:
            throw IllegalStateException("Required value was null.")

        // A missing allotment counts as zero passes.
        val totalPasses = loyaltyPassData.noOfPassAlloted ?: 0
        // Rides left is allotted minus redeemed, e.g. 10 allotted and 4 redeemed gives 6.
        val ridesLeft = totalPasses - loyaltyPassData.noOfPassRedeemed
        val validity = DateUtils.convertEpoch(loyaltyPassData.expiresOnInEpoch, "dd-MMM-yyyy")
        val dateOfPurchase =
            DateUtils.convertEpoch(loyaltyPassData.purchasedOnInEpoch, "dd-MMM-yyyy")
        val totalSavings = loyaltyPassData.totalSavings

        // All values are computed once above and captured here, so the displayed card does not
        // re-read BookingDataStore.
        loyaltyPassProfileView.setContent {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                RTopAppBar(
                    dataProperties = RTopAppBarDataProperties(title = stringResource(R.string.redPass_title)),
                    designProperties = RTopAppBarDesignProperties()
                ) {
                    // Only the navigation icon is handled; every other top bar action is ignored.
                    when (it) {
                        is RTopAppBarActions.NavigationItemClicked -> onBackPressed()
                        else -> {}
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    LoyaltyPassCard(totalPasses, ridesLeft, validity)
                    // Lower half of the card: a 1dp border with rounded bottom corners closes the
                    // shape started by LoyaltyPassCard.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                1.dp,
                                colorResource(R.color.background),
                                RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                            )
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        LoyaltyPassValidity(titleColor = colorResource(R.color.grey_7e), subTitleColor = colorResource(R.color.color_1D1D1D), title = stringResource(R.string.dateOfPurchase), subTitle = dateOfPurchase)
                        // The app currency symbol is prepended to totalSavings' string form, with
                        // no number formatting applied.
                        LoyaltyPassValidity(titleColor = colorResource(R.color.grey_7e), subTitleColor = colorResource(R.color.color_1D1D1D), title = stringResource(R.string.totalSavings), subTitle = App.getAppCurrencyUnicode()+totalSavings.toString())
                    }
                }
            }
        }

    }

    fun setStatusBarColor() {
        // Clearing translucency and enabling system bar backgrounds is needed for the
        // statusBarColor set below to be drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The light-status-bar flag makes the status bar icons dark so they show on the white bar;
        // the assignment replaces any other systemUiVisibility flags already set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
    }

}
