package `in`.redbus.auth.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import `in`.redbus.android.R

@Composable
fun WhatsappMessageComponent() {
    // Border comes before background, both with the same 8dp shape, so the fill stays within the
    // rounded outline. Padding is last, so it insets the text inside both.
    Text(
        text = stringResource(id = com.caldroid.R.string.whatsapp_login_message),
        modifier = Modifier
            .border(
                1.dp,
                colorResource(id = R.color.color_E6EBFC),
                RoundedCornerShape(8.dp)
            )
            .background(
                colorResource(id = R.color.color_F8FAFF),
                RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = colorResource(id = R.color.color_6F6F6F),
        style = MaterialTheme.typography.labelMedium
    )
}
