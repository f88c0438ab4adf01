/*
 * Keeps a list of ticket numbers whose automatic sync failed, stored as a JSON array under the
 * "failed_Sync_Tickets" key in the common shared preferences. It also starts journey downloads
 * whose callbacks fill the local ticket database. Each list operation reads the whole list,
 * changes that copy and writes all of it back. Download callbacks add a number on failure and
 * remove it after a successful save. downloadAndSaveAllFailedSyncTins walks the stored list to
 * retry each number.
 */
package in.redbus.android.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.mvp.network.DownloadJourneyNetworkManager;
import in.redbus.android.persistance.TicketsHelper;
import in.redbus.android.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AutoSyncTicketHelper {

    public static void addFailedAutoSyncTin(String tin) {
        // A null number is ignored, and a number already present is not added again, so the list
        // holds each number at most once.
        if (tin != null) {
            List<String> ticketList = getFailedAutoSyncTins();
            if (!ticketList.contains(tin)) {
                if (ticketList.size() == 0) {
                    ticketList.add(tin);
                    saveFailedAutoSyncTins(ticketList);
                } else {
                    ticketList.add(tin);
                    saveFailedAutoSyncTins(ticketList);
                }
            }
        }
    }

    public static List<String> getFailedAutoSyncTins() {
        List<String> ticketList = new ArrayList<>();
        Type type = new AutoSyncTicketHelper$2().getType();
        // An empty or absent value returns a new empty list; otherwise Gson parses the JSON, so
        // ["T1","T2"] gives a two-element list.
        String json = AppUtils.INSTANCE.getCommonSharedPrefs().getString("failed_Sync_Tickets", "");
        if (json.equalsIgnoreCase("")) {
            return ticketList;
        }
        ticketList = new Gson().fromJson(json, type);
        return ticketList;
    }


    public static void saveFailedAutoSyncTins(List<String> ticketList) {
        SharedPreferences lookupSp = AppUtils.INSTANCE.getCommonSharedPrefs();
        String json = new Gson().toJson(ticketList);
        // commit writes synchronously before returning, so a following getFailedAutoSyncTins reads
        // the new list.
        lookupSp.edit().putString("failed_Sync_Tickets", json).commit();
    }

    public static void removeFromFailedAutoSyncTinList(String tin) {
        List<String> ticketList = getFailedAutoSyncTins();
        // When the number is not on the list, nothing is written.
        if (ticketList.contains(tin)) {
            ticketList.remove(tin);
            saveFailedAutoSyncTins(ticketList);
        }
    }

    public static void updateTicketStatusInDb(Context context, String tin) {
        TicketsHelper.setTicketStatusAsCancelledUsingTin(context, tin);
    }


    public void downloadAndSaveAllFailedSyncTins() {
        L.d("Downloading failed auto sync tickets");
        // The loop walks a copy read once at the start, so callbacks that rewrite the stored list
        // do not change this iteration. It stops at the first check that finds no network, leaving
        // the remaining numbers stored for a later run.
        for (String tin : getFailedAutoSyncTins()) {
            if (!Utils.isNetworkAvailable(App.getContext())) {
                break;
            }
            L.d("Downloading ticket No =" + tin);
            downloadAndSaveInDB(App.getContext(), tin, false);
        }
    }


    /**
     * Each download gets its own callback holding the context, number and skipUgcPush; saving and
     * updates to the failed list happen in that callback, not here.
     */
    public void downloadAndSaveInDB(Context context, String tin, boolean skipUgcPush) {
        DownloadJourneyNetworkManager downloadJourneyNetworkManager = new DownloadJourneyNetworkManager(tin, new AutoSyncTicketHelper$1(context, tin, skipUgcPush), false);
        downloadJourneyNetworkManager.downloadJourneyData();
    }

    public void updateTicketRatedStatusInDb(Context context, String tin, int ratingCount) {
        DownloadJourneyNetworkManager downloadJourneyNetworkManager = new DownloadJourneyNetworkManager(tin, new AutoSyncTicketHelper$3(ratingCount, context, tin), false);
        downloadJourneyNetworkManager.downloadJourneyData();
    }

}
