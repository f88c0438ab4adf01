/*
 * Static helpers for screen sizing, blank checks, date parsing and formatting, and storing short
 * place labels. The date methods use Locale.US and default to "dd/MM/yyyy hh:mm:ss" when no
 * pattern is given. They swallow parse and format failures and return null, an empty string or the
 * input unchanged. savePlaceValues and clearPlaceValues write and reset the same three App keys.
 */
package com.calretec.gocars.common;

import android.content.Context;
import android.util.DisplayMetrics;

import com.calretec.gocars.bean.GooglePlaceData;

import in.redbus.android.App;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@EvdezoInclude
public class GoCarsUtility {
    /**
     * Scales by the horizontal physical dpi over the 160 baseline rather than by density; for
     * example 10 dp at an xdpi of 320 gives 20 px.
     */
    public static int convertDpToPixel(Context ctx, int dp) {
        float xdpi = ctx.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Whitespace-only strings count as blank, as does null.
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().isEmpty());
    }

    /**
     * Returns null for blank input or when the text does not match the pattern.
     */
    public static Date parseDate(String sDate, String sFormat) {
        Date date = null;
        if (!isBlank(sDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(isBlank(sFormat) ? "dd/MM/yyyy hh:mm:ss": sFormat, Locale.US);
            try {
                date = dateFormat.parse(sDate);
            } catch (Exception ignored) {
            }
        }
        return date;
    }

    /**
     * Returns an empty string for a null date or a failed format.
     */
    public static String formatDate(Date date, String sFormat) {
        String sDate = "";
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(isBlank(sFormat) ? "dd/MM/yyyy hh:mm:ss": sFormat, Locale.US);
            try {
                sDate = dateFormat.format(date);
            } catch (Exception ignored) {
            }
        }
        return sDate;
    }

    /**
     * When fromSFormat is blank, the input is parsed with toSFormat itself. On blank input, a
     * blank target pattern or a parse failure, the original string comes back.
     */
    public static String convertDateFormat(String sDate, String fromSFormat, String toSFormat) {
        if (!isBlank(sDate) && !isBlank(toSFormat)) {
            String sFormat = isBlank(fromSFormat) ? toSFormat : fromSFormat;
            SimpleDateFormat sdf = new SimpleDateFormat(sFormat, Locale.US);
            SimpleDateFormat tsdf = new SimpleDateFormat(toSFormat, Locale.US);
            try {
                return tsdf.format(sdf.parse(sDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sDate;
    }

    /**
     * Stores a short label for each place, built from its comma-split description. With three or
     * more parts it takes the third- and second-to-last, so "A, B, C, D" gives "B, C". With two
     * parts it takes the first, and with one part the whole text. A blank description falls back
     * to the title, and a null place stores "".
     */
    public static void savePlaceValues(String date, GooglePlaceData fromPlace, GooglePlaceData toPlace) {
        String formattedToPlace = "", formattedFromPlace = "";
        String fromPlaceDescription;

        if (fromPlace != null) {
            fromPlaceDescription = fromPlace.getDescription();
            if (!isBlank(fromPlaceDescription)) {
                String[] fromSplit = fromPlaceDescription.split(",");
                int fromLength = fromSplit.length;
                if (fromLength >= 3) {
                    formattedFromPlace = formattedFromPlace + fromSplit[fromLength - 3] + ","
                            + fromSplit[fromLength - 2];
                } else if (fromLength >= 2) {
                    formattedFromPlace = formattedFromPlace + fromSplit[fromLength - 2];
                } else {
                    formattedFromPlace = formattedFromPlace + fromPlaceDescription;
                }
            } else {
                formattedFromPlace = formattedFromPlace + fromPlace.getTitle();
            }
        }

        // Applies the same label rules to the destination, reusing the description variable.
        if (toPlace != null) {
            fromPlaceDescription = toPlace.getDescription();
            if (!isBlank(fromPlaceDescription)) {
                String[] fromSplit = fromPlaceDescription.split(",");
                int fromLength = fromSplit.length;
                if (fromLength >= 3) {
                    formattedToPlace = formattedToPlace + fromSplit[fromLength - 3] + ","
                            + fromSplit[fromLength - 2];
                } else if (fromLength >= 2) {
                    formattedToPlace = formattedToPlace + fromSplit[fromLength - 2];
                } else {
                    formattedToPlace = formattedToPlace + fromPlaceDescription;
                }
            } else {
                formattedToPlace = formattedToPlace + toPlace.getTitle();
            }
        }
        // The departure text is stored as given; only the two place labels are trimmed.
        App.setValue("cdCarDeparture", date);
        App.setValue("cdCarFrom", formattedFromPlace.trim());
        App.setValue("cdCarTo", formattedToPlace.trim());
    }

    public static void clearPlaceValues() {
        App.setValue("cdCarDeparture", "");
        App.setValue("cdCarFrom", "");
        App.setValue("cdCarTo", "");
    }

}
