/*
 * Shows a placeholder screen with a label and two buttons centred in the whole available area.
 */
package `in`.redbus.android.accountdeletion.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

@Composable
fun SecondScreen(navigation: NavController) {
  // Filling both width and height gives the column all the space, so Center arrangement and
  // CenterHorizontally alignment put the content in the middle.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .fillMaxHeight(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(text = "Second screen")
    // Each button's click pops the NavController back stack, returning to the destination below
    // this one.
    Button(onClick = { navigation.popBackStack() }) {
      Text(text = "Button Go to First Screen :)")
    }
    Button(onClick = { navigation.popBackStack() }) {
      Text(text = "Button Go to Third Screen :)")
    }
  }
}
