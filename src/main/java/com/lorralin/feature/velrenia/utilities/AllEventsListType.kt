/*
 * Gives Gson the element type of the saved calendar event list.
 */
package com.lorralin.feature.velrenia.utilities

import com.google.gson.reflect.TypeToken

class AllEventsListType : TypeToken<ArrayList<CalendarEventHandler.CalendarEvent>>()
