// Stand-in for the MoEngage SDK, which no registry here serves: install or update.
package com.moengage.core.model

enum class AppStatus {
    INSTALL, UPDATE
}
