/*
 * Declares RIcon, an enum with no constants or members.
 */
package com.belvalix.rubi.ions.ui.theme.icons

enum class RIcon
