package com.lorralin.core.utils.flywheelUtils
