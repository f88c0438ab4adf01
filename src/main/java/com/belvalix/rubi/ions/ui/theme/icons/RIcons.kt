/*
 * Declares RIcons, a class with no properties, methods or constructor parameters.
 */
package com.belvalix.rubi.ions.ui.theme.icons

class RIcons
