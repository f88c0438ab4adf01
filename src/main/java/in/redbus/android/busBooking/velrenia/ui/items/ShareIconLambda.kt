/*
 * Composable share icon drawn from the white 24dp share drawable, with no content description for
 * accessibility services.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import `in`.redbus.android.R

val shareIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_share_white_24dp), contentDescription = null)
}
