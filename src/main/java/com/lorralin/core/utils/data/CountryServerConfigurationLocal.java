/*
 * Stores app settings in the common shared preferences from AppUtils: a CountryServerConfiguration
 * as Gson JSON, three boolean flags, and a city list JSON. Depending on a feature switch, the city
 * list goes either into the preferences or into a private file written on a background thread.
 * getCountryCityList reads the preference entry first and falls back to that file. Phone codes are
 * parsed from a bundled asset on every call and are never cached. Writes to the preferences use
 * commit(), which blocks until the value is stored.
 */
package com.lorralin.core.utils.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CountryServerConfigurationLocal {
    private static final String COUNTRY_CHANGED = "country_changed";
    // The stored key is "currency_changed" even though the constant says otherwise; changing the
    // string would make previously saved flags read as false.
    private static final String MANUALLY_CHANGED = "currency_changed";
    @Deprecated
    public static final String COUNTRY_CITY_LIST = "country_city_list";

    public static final String SERVER_CONFIG = "server_config";
    @Deprecated
    private static final String CITY_LIST_FILE_NAME = "city_list_file.json";
    @Deprecated
    private static final String CITY_LIST_CHANGE ="city_list_change";



    public static CountryServerConfiguration getCountryConfiguration() {
        // A missing entry yields "", so a blank or absent configuration returns null rather than
        // an empty object.
        String conf = AppUtils.INSTANCE.getCommonSharedPrefs().getString(SERVER_CONFIG, "");
        if(conf.trim().length() > 0)
            return new Gson().fromJson(conf, CountryServerConfiguration.class);
        else return null;

    }

    // The whole object is replaced each time; a null argument is serialized by Gson as the text
    // "null".
    public static void saveServerConfiguration(CountryServerConfiguration serverConfiguration) {
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().putString(SERVER_CONFIG, new Gson().toJson(serverConfiguration)).commit();
    }

    public static boolean getAppCountryChanged() {
        return AppUtils.INSTANCE.getCommonSharedPrefs().getBoolean(COUNTRY_CHANGED, false);
    }

    public static void saveAppCountryChanged(boolean var) {
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean(COUNTRY_CHANGED, var).commit();
    }

    public static boolean getAppSettingsManuallyChanged() {
        return AppUtils.INSTANCE.getCommonSharedPrefs().getBoolean(MANUALLY_CHANGED, false);
    }

    public static void saveAppSettingsManuallyChanged(boolean var) {
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean(MANUALLY_CHANGED, var).commit();
    }

    @Deprecated
    public static void saveCountryCityList(String cityList) {

        // With the switch on, the preference entry is cleared and the list goes to a private file
        // instead. getCountryCityList reads that file when the preference entry is empty.
        if(MemCache.getFeatureConfig().isCityListSaveSwitchEnabled()){
            // Putting a null string removes the key, so later reads get the "" default and take
            // the file branch.
            AppUtils.INSTANCE.getCommonSharedPrefs().edit().putString(COUNTRY_CITY_LIST, null).commit();

            // The file write runs on a new thread, so this method returns before the file is
            // written.
            saveCityListToFile(cityList,CITY_LIST_FILE_NAME);
        }else {
            AppUtils.INSTANCE.getCommonSharedPrefs().edit().putString(COUNTRY_CITY_LIST, cityList).commit();

        }

    }
    @Deprecated
    public static ArrayList<CityData> getCountryCityList() {

        try {
            String json = AppUtils.INSTANCE.getCommonSharedPrefs().getString(COUNTRY_CITY_LIST, "");
            // The file is read only when the preference entry is empty and the file exists; with
            // neither, json stays "" and Gson yields null for it, so null is returned rather than
            // an empty list.
            if ((json == null || json.isEmpty()) && AppUtils.INSTANCE.getAppContext().getFileStreamPath(CITY_LIST_FILE_NAME).exists()) {
                json = readCityListFile(CITY_LIST_FILE_NAME);
            }
            ArrayList<CityData> cityData = new Gson().fromJson(json, new TypeToken<ArrayList<CityData>>() {}.getType());
            return 	cityData;
        }catch(Exception e) {
            // Any failure (file read or malformed JSON) removes the preference entry so the same
            // bad text is not parsed again, and an empty list is returned; the file itself is left
            // in place.
            AppUtils.INSTANCE.getCommonSharedPrefs().edit().remove(COUNTRY_CITY_LIST).apply();
            return new ArrayList<>();
        }

    }
    // Reads the whole private file in 4096-byte chunks; toString decodes the bytes with the
    // platform default charset.
    private static String readCityListFile(String fileName) throws IOException {
        InputStream is = AppUtils.INSTANCE.getAppContext().openFileInput(fileName);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        is.close();
        return out.toString();
    }
    @Deprecated
    private static void saveCityListToFile(final String cityData, final String fileConfigPath) {
        // MODE_PRIVATE replaces any earlier file with the same name; an IOException is passed to
        // L.e and never reaches the caller.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(AppUtils.INSTANCE.getAppContext().openFileOutput(fileConfigPath, Context.MODE_PRIVATE));
                    outputStreamWriter.write(cityData);
                    outputStreamWriter.close();
                }
                catch (IOException e) {
                    L.e(e);
                }
            }
        });
        thread.start();
    }

    @Deprecated
    private static ArrayList<CityData> readFromCityJsonFile(String filePath) {
        String json;
        try {

            // Reads from the app's assets, not the private file used by saveCityListToFile.
            InputStream is = AppUtils.INSTANCE.getAppContext().getAssets().open(filePath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
            Type type = new TypeToken<List<CityData>>() {
            }.getType();
            List<CityData> cityDataList = new Gson().fromJson(json, type);
            // The cast relies on Gson building an ArrayList for a List type, which is its default.
            return (ArrayList<CityData>) cityDataList;

        } catch (
                IOException ex) {
            L.e(ex);
            // An IOException yields null, not an empty list.
            return null;

        }
    }
    public static ArrayList<PhoneCode> getPhoneCode() {
        return readFromPhoneCodeJsonFile();

    }
    public static boolean isCityListChange(){
        return AppUtils.INSTANCE.getCommonSharedPrefs().getBoolean(CITY_LIST_CHANGE,false);
    }
    @Deprecated
    public static void setCityListChange(boolean var){
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().putBoolean(CITY_LIST_CHANGE,var).commit();
    }
    // The asset "countries_phonecode.json" is reopened and parsed on each call; an IOException
    // yields null.
    private static ArrayList<PhoneCode> readFromPhoneCodeJsonFile() {
        String json;
        try {

            InputStream is = AppUtils.INSTANCE.getAppContext().getAssets().open("countries_phonecode.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
            Type type = new TypeToken<List<PhoneCode>>() {
            }.getType();
            List<PhoneCode> phoneCodesList = new Gson().fromJson(json, type);
            return (ArrayList<PhoneCode>) phoneCodesList;

        } catch (
                IOException ex) {
            L.e(ex);
            return null;

        }
    }



}
