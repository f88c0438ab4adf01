/*
 * Gives Picasso's no-op image-load callback its own named, annotated subclass.
 */
package `in`.redbus.android.hotel.custinfo.view

import com.squareup.picasso.Callback

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

 @EvdezoInclude class ShowSelectedHotelsDetailsCallback2 : Callback.EmptyCallback()
