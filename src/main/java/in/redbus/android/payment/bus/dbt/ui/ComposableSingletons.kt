package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.ions.ui.theme.color.RColor

import `in`.redbus.android.R

// Label shown inside the "go to redBus help" button
internal val goToRedbusHelpButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.go_to_redbus_help),
        color = RColor.PRIMARYTEXT.getColor(),
        style = TextStyle(
            fontSize = 12.sp,
            fontFamily = montserratBold
        )
    )
}
