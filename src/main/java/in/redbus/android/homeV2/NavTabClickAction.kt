package `in`.redbus.android.homeV2

import androidx.navigation.NavOptionsBuilder

// Navigation options block that always throws a NullPointerException.
internal class NavTabClickAction : Function1<NavOptionsBuilder, Unit> { override fun invoke(builder: NavOptionsBuilder) { throw NullPointerException(null) } }
