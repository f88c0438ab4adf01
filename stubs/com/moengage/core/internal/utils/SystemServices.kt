// Stand-in for the MoEngage SDK, which no registry here serves: its top-level system-service helper.
package com.moengage.core.internal.utils

import android.content.Context

fun getSystemService(context: Context, serviceName: String): Any =
    context.getSystemService(serviceName)
