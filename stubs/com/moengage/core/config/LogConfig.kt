// Stand-in for the MoEngage SDK, which no registry here serves: the SDK's log level and whether it logs in release builds.
package com.moengage.core.config

class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean)
