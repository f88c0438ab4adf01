/*
 * Lists three app rating kinds, declared in this order.
 */
package com.lorralin.feature.velrenia.ui.apprating

enum class AppRatingType {
  NORMAL,
  DESCRIPTION,
  THANK_YOU
}
