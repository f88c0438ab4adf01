/*
 * Wraps a creation lambda as a ViewModelProvider.Factory.
 */
package com.lorralin.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(
    val creator: () -> T
) : ViewModelProvider.Factory {
  /**
   * Ignores modelClass and returns whatever creator produces on each call.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return creator() as T
  }
}
