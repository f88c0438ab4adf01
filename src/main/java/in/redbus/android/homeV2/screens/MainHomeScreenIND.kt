package `in`.redbus.android.homeV2.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.lorralin.core.utils.data.MemCache

@Composable
fun getSystemBarPadding(screen:String): WindowInsets {
    // Promos, and account when isRdlProfileEnabled is set, get zero insets; every other screen
    // gets the system bar insets.
    val systemBarsPadding = if (screen == "promos" || (screen=="account" && MemCache.getFeatureConfig().isRdlProfileEnabled)) {
        WindowInsets(0.dp)
    } else {
        WindowInsets.systemBars
    }
    return systemBarsPadding
}
