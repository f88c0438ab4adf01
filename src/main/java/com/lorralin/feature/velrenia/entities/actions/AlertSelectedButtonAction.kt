package com.lorralin.feature.velrenia.entities.actions

/**
 * The alert button the user picked, carried by [VelreNiaAction.AlertSelectedButtonActionAction].
 * Nothing reads its contents.
 */
class AlertSelectedButtonAction
