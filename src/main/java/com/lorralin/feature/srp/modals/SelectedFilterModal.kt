/*
 * Immutable value holding a selected filter item's group and section ids, plus the positions of
 * both.
 */
package com.lorralin.feature.srp.modals

data class SelectedFilterModal(val groupId: String,
                               val selectedItemPosition: Int,
                               val sectionId: String,
                               val sectionPosition: Int)
