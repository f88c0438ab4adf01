/*
 * Gson type token for List<String>, used to parse the stored failed-ticket list.
 */
package in.redbus.android.network;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AutoSyncTicketHelper$2 extends TypeToken<List<String>> {
    public AutoSyncTicketHelper$2() {
    }
}
