package com.lorralin.feature.seatlayout.ui.layout

// No-op callback
internal val EmptyValueCallback = { _: Any? -> }
