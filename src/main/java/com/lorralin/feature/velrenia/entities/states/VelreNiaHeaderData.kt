package com.lorralin.feature.velrenia.entities.states

/**
 * Header content of a loaded [VelreNiaItemUIState.VelreNiaHeaderItemUIState]. Nothing reads its
 * contents.
 */
class VelreNiaHeaderData
