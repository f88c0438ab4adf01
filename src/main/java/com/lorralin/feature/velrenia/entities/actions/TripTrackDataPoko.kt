package com.lorralin.feature.velrenia.entities.actions

/**
 * Trip tracking data carried by [VelreNiaAction.TripDataLoadedAction]. Nothing reads its contents.
 */
class TripTrackDataPoko
