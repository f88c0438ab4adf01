/*
 * Draws the account-deletion header card: a red title over a grey description in a white, padded
 * column, with a 24 dp icon placed after the column in the same row.
 */
package `in`.redbus.android.accountdeletion.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import `in`.redbus.android.R

@Composable
fun FirstScreen(navigation: NavController) {

  Row(
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.Start,
  ) {
    // CenterVertically centres the text column within the row's height, overriding the row's Top
    // alignment for this child; background comes before padding, so the white fill also covers the
    // 16 dp padding.
    Column(
      modifier = Modifier
        .align(Alignment.CenterVertically)
        .background(color = Color.White)
        .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = stringResource(id = R.string.delete_your_account),
        color = Color(0xFFBC2931),
        style = MaterialTheme.typography.titleMedium,
      )
      Text(
        text = stringResource(id = R.string.delete_account_desc),
        color = Color(0xFF3E3E52),
      )
    }
    // Unspecified tint draws the drawable in its own colours, and the null content description
    // leaves the icon out of accessibility announcements.
    Icon(
      painter = painterResource(id = R.drawable.ic_offer_red),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = Color.Unspecified,
    )
  }
}
