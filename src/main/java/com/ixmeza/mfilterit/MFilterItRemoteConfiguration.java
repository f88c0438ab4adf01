/*
 * Fetches the SDK configuration for one installed app from a remote HTTPS endpoint and returns it
 * as a JSONObject. The request is a GET with the app name as a query parameter, and the connection
 * is wrapped by Firebase Performance monitoring. The response body is read line by line and parsed
 * as JSON. Any failure (network, HTTP error, malformed JSON) is printed, logged through
 * MFilterItLogger with a fixed code, and yields null.
 */
package com.ixmeza.mfilterit;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class MFilterItRemoteConfiguration {

    /*
    Input param: application name
    Output: JSON data of rule and default configuration
    */
    Context context = null;

    public MFilterItRemoteConfiguration(Context context) {
        super();
        this.context = context;


    }


    public JSONObject fetchConfiguration(String installedApp) {
        URL url = null;
        String urlData = "";
        JSONObject returnJSONObject = null;
        try {
            urlData = new StringBuilder().append("https://config.example/prod/get_sdk_configuration?installed_app=")
                    .append(installedApp).toString();
            url = new URL(urlData);
            HttpsURLConnection conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-Type", "application/json");


            DataInputStream in = null;
            try {
                in = new DataInputStream(conn.getInputStream());
                String line;
                StringBuffer sb = new StringBuffer();
                // readLine drops line terminators, so the lines are joined directly. This works
                // for JSON because newlines between tokens are only whitespace.
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                    System.out
                            .println(line);
                }
                in.close();

                String finalResult = sb.toString();

                // Throws if the body is not a JSON object. The outer catch then turns that into a
                // null return.
                returnJSONObject = new JSONObject(finalResult);

                return returnJSONObject;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    // The inner finally makes sure the connection is disconnected even if closing
                    // the stream throws.
                    conn.disconnect();
                }
            }
        } catch (Exception xpr) {
            xpr.printStackTrace();
            MFilterItLogger.L("Exception : MF_GCONFIG_0730");
        }
        return returnJSONObject;
    }


}
