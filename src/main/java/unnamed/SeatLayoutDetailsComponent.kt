package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.velrenia.R

// Back-arrow icon content shown inside the RTopAppBar.
internal val lambda1: @Composable BoxScope.() -> Unit = {
    RIcon(
        painterResource(R.drawable.arrow_back),
        "Go back to previous page",
        tint = RColor.ALWAYSBLACK
    )
}
