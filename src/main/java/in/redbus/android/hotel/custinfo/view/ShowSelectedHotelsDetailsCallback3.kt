/*
 * Another named subclass of Picasso's no-op callback, changing no behaviour.
 */
package `in`.redbus.android.hotel.custinfo.view

import com.squareup.picasso.Callback

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

 @EvdezoInclude class ShowSelectedHotelsDetailsCallback3 : Callback.EmptyCallback()
