/*
 * Gson type token that keeps the generic type List<BookingInfoData> at runtime.
 */
package in.redbus.android.persistance;

import com.google.gson.reflect.TypeToken;

import com.lorralin.core.entities.common.BookingInfoData;

import java.util.List;

final class DbHelper$2 extends TypeToken<List<BookingInfoData>> {
}
