/*
 * Pairs a mutable String-to-String font map with an AdImageView.FontSetter.
 */
package com.garvevo.model

import com.garvevo.AdImageView

data class FontData(val fontRequired: MutableMap<String, String>, val fontSetter: AdImageView.FontSetter)
