/*
 * Gathers the app's shared helpers as static methods on one class: unit and text formatting, date
 * parsing, device and keyboard queries, language and locale switching, request headers, session
 * storage, country configuration lookups, and bus, hotel and payment helpers. Many methods read
 * shared app state instead of taking it as arguments: MemCache and AppMemCache for server
 * configuration, the BookingDataStore and HotelDataStore singletons for the current booking, the
 * common SharedPreferences for the auth token and counters, and App for the context and version.
 * Several public methods are thin aliases that forward to one implementation here or to AppUtils,
 * DateUtils or DevUtils, so changing the target changes every alias. The header helpers build one
 * map in getHeaderAsMap and copy it into a Bundle, a caller's map or an HttpURLConnection.
 */
package in.redbus.android.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lorralin.core.entities.common.config.SupportedLanguage;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.data.objects.BookingDataStore;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import in.redbus.android.App;
import in.redbus.android.view.RbSnackbar;
import com.google.android.material.snackbar.Snackbar;
import com.lorralin.feature.srp.helpers.SrpUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import in.redbus.android.R;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import com.lorralin.core.entities.seat.SeatData;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

import android.app.AlertDialog;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.webkit.WebSettings;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.common.config.CommonConfig;
import com.lorralin.core.entities.common.config.ListOfCountry;
import com.lorralin.core.entities.common.mytrips.BPDetails;
import com.lorralin.core.entities.common.mytrips.DPDetails;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.common.mytrips.PassengerDetail;
import com.lorralin.core.entities.common.mytrips.TicketFare;
import com.lorralin.core.entities.common.playStoreRatingsData.PlayStoreRating;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import com.lorralin.core.entities.srp.search.BoReqParm;
import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.CSVConfig;
import com.lorralin.core.utils.data.CountryServerConfiguration;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.busBooking.ConsentDialogInterface;
import in.redbus.android.busBooking.bpdpSelection.ConsentAdapter;
import in.redbus.android.busBooking.searchv3.view.SearchResultUiItem;
import in.redbus.android.data.objects.PersuasionTag;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.data.objects.Filterable;
import in.redbus.android.feedback.network.UgcHeaders;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.rbfirebase.FireBaseAuthTokenRegister;
import in.redbus.android.referral.RbInstallReferDetails;
import in.redbus.android.view.ratingsAndFeedback.PlayStoreRatingNewBottomSheetFragment;
import in.redbus.auth.login.LoginActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class Utils {

    /**
     * Builds a layout animation in which each child slides into place from one own height above
     * over 200 ms. The 0.25 delay is a fraction of that duration, so child n starts n × 50 ms
     * after the first. Callers attach the returned controller to a ViewGroup themselves.
     */
    public static LayoutAnimationController setLayoutAnim_slidedown() {

        AnimationSet set = new AnimationSet(true);

        // X stays put while Y runs from -1, one own height above, to 0, the child's laid-out
        // position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
        return controller;

    }

    /**
     * The reverse of setLayoutAnim_slidedown, staggered the same way: each child moves from its
     * place up by its own height over 400 ms. The controller is set on panel and plays the next
     * time panel lays out its children.
     */
    public void setLayoutAnim_slideup(ViewGroup panel, Context ctx) {

        AnimationSet set = new AnimationSet(true);

        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
        panel.setLayoutAnimation(controller);

    }

    /**
     * True when the system reports any active network entry and false when it reports none.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the application context's display density and rounds to the nearest pixel; at density
     * 2.75, 10 dp gives 27.5, which rounds to 28.
     */
    public static int dpToPx(int dp, Context context) {
        float scale = context.getApplicationContext().getResources()
                .getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * Loads the typeface from the APK assets on every call; nothing is cached here, and getMedium
     * does the same.
     */
    public static Typeface getLight(Context cxt) {
        Typeface tf = Typeface.createFromAsset(cxt.getAssets(),
                "fonts/Roboto-Light.ttf");
        return tf;
    }

    public static Typeface getMedium(Context cxt) {
        Typeface tf = Typeface.createFromAsset(cxt.getAssets(),
                "fonts/Roboto-Medium.ttf");
        return tf;
    }

    /**
     * Avoids repeating the maker when the model already starts with it (case-sensitive). Maker
     * "acme" with model "acme X1" gives "Acme X1" from the model alone. Model "X1" also gives
     * "Acme X1", built as the capitalized maker plus the model.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getDeviceOS() {
        String deviceOS = Build.VERSION.RELEASE;
        return deviceOS;

    }


    /**
     * Upper-cases only the first character and leaves the rest as it is; null or empty input gives
     * an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Returns a new HashSet on each call, so callers may change it; its iteration order is not
     * alphabetical.
     */
    public static Set<String> getSuggestedCities() {

        Set<String> scores = new HashSet<String>();
        scores.add("Ahmedabad");
        scores.add("Bangalore");
        scores.add("Chennai");
        scores.add("Coimbatore");
        scores.add("Delhi");
        scores.add("Goa");
        scores.add("Hyderabad");
        scores.add("Kolkata");
        scores.add("Mumbai");
        scores.add("Pune");
        return scores;

    }

    /**
     * Parses "yyyy-MM-dd h:mm a" in the US locale so the AM and PM markers are read in English;
     * returns null when the text does not parse.
     */
    public static Date stringToDate(String dateText)
    {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
        Date date = null;
        try
        {
            date = new Date(myFormat.parse(dateText).getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }

    // ---- Conversions and formatting ----

    /**
     * Density-independent pixels to pixels on this device.
     */
    public static int dp2px(float dp) {
        // Uses the system Resources, so no context is needed; it rounds the same way as dpToPx.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        // Divides as float before rounding: at density 3, 100 px gives 33.3, which rounds to 33.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * An amount with at most two decimals and no trailing zeros, e.g. 12.5 -> "12.5", 12.0 -> "12",
     * 12.345 -> "12.35".
     */
    public static String formatDouble(double value) {
        // valueOf goes through the double's shortest decimal text, so 12.345 is rounded as written
        // and not as its binary value. Stripping zeros can leave a negative scale, as when 100.0
        // becomes 1E+2. That case is reset to scale 0, and both branches print plain digits,
        // "100".
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return decimal.scale() < 0 ? decimal.setScale(0).toPlainString() : decimal.toPlainString();
    }

    /**
     * A rating with one decimal, e.g. 4.25 -> "4.3"; "0" for none.
     */
    public static String getFormattedRating(double rating) {
        // Formats in the English locale so the decimal separator is a dot whatever the device
        // language; the value is rounded half up to one place.
        return String.format(Locale.ENGLISH, "%.1f", rating);
    }

    /**
     * A rating sent as text; 0 when it is missing or not a number.
     */
    public static float getRating(String rating) {
        try {
            // A null string gives 0 at once; text such as "4.5" parses, and anything unparseable
            // is caught below.
            return rating == null ? 0f : Float.parseFloat(rating);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Colour resource for a rating: green from 4, yellow from 3, red below.
     */
    public static int getColorForRating(double rating) {
        // The thresholds are inclusive: 4.0 is green, 3.99 yellow and 2.99 red. Returns a colour
        // resource id, not a colour value.
        if (rating >= 4) {
            return R.color.ratings_green;
        } else if (rating >= 3) {
            return R.color.ratings_yellow;
        }
        return R.color.ratings_red;
    }

    /**
     * Rounded background for a rating on the results list: green from 4, yellow from 3, red
     * below.
     */
    public static int getSRPColorForRating(double rating) {
        // Same thresholds as getColorForRating, but returns drawable resource ids for a
        // background.
        if (rating >= 4) {
            return R.drawable.bg_ratings_green;
        } else if (rating >= 3) {
            return R.drawable.bg_ratings_yellow;
        }
        return R.drawable.bg_ratings_red;
    }

    /**
     * Alias of getSRPColorForRating.
     */
    public static int getRatingBgDrawable(double rating) {
        return getSRPColorForRating(rating);
    }

    /**
     * A colour filter that paints with color ("#RRGGBB").
     */
    public static PorterDuffColorFilter getColorFilter(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read. SRC_IN keeps
        // the drawable's shape and alpha and replaces its colour.
        return new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Text with HTML markup (bold, colour, line breaks) as styled text; "" for none.
     */
    public static Spanned getDecodedString(String encodedString) {
        // Null or empty input returns an empty span, so fromHtml is never handed null.
        if (TextUtils.isEmpty(encodedString)) {
            return new SpannedString("");
        }
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return Html.fromHtml(encodedString, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Text whose parts between '#' marks are bold, with the marks removed:
     * "Get #20% off# today" shows "Get 20% off today" with "20% off" in bold.
     */
    public static SpannableStringBuilder getBoldTextBetweenHashtags(Context context, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        // The -1 limit keeps empty parts, so marks at the ends or side by side still count: "#a#"
        // splits into "", "a", "", and part 1 is bold.
        String[] parts = text.split("#", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = builder.length();
            builder.append(parts[i]);
            // Odd parts lie between an opening and a closing mark. The last part stays plain when
            // its index is odd, because its opening '#' then has no closing one; in "a#b", "b"
            // stays plain.
            if (i % 2 == 1 && i < parts.length - 1) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * text with the part from start to end in bold, e.g. a count at the start of a message. The
     * part is the first occurrence of boldPart when end is beyond the text.
     */
    public static SpannableString getFormattedText(Context context, String text, String boldPart, int end) {
        SpannableString spannable = new SpannableString(text);
        // start is boldPart's first index, or 0 when boldPart is null or not in the text.
        int start = boldPart != null ? Math.max(text.indexOf(boldPart), 0) : 0;
        // stop is end when end falls inside the text. When end lies past the text, stop becomes
        // the end of boldPart if found, else the text length. Example: "Only 3 seats left" with
        // boldPart "3" and end 99 gives start 5 and stop 6, so only "3" is bold. A negative end
        // also gives the text length.
        int stop = end >= 0 && end <= text.length() ? end
                : (end > text.length() && boldPart != null && text.indexOf(boldPart) >= 0 ? start + boldPart.length() : text.length());
        // An empty or inverted range sets no span.
        if (start < stop) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * text with each range (start to end index) in bold.
     */
    public static SpannableString getMultiFormattedText(Context context, String text, Map<Integer, Integer> boldRanges) {
        SpannableString spannable = new SpannableString(text);
        // Each map entry is one range, the key its start and the value its exclusive end; ranges
        // out of bounds or empty are skipped without error.
        for (Map.Entry<Integer, Integer> range : boldRanges.entrySet()) {
            int start = range.getKey();
            int end = range.getValue();
            if (start >= 0 && end <= text.length() && start < end) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * text with each range in bold and in the colour resource color.
     */
    public static SpannableString getMultiFormattedText(Context context, String text, Map<Integer, Integer> ranges, int color) {
        // Builds on the bold overload, then adds colour on the same ranges. color is a colour
        // resource, resolved through ContextCompat for each range.
        SpannableString spannable = getMultiFormattedText(context, text, ranges);
        for (Map.Entry<Integer, Integer> range : ranges.entrySet()) {
            int start = range.getKey();
            int end = range.getValue();
            if (start >= 0 && end <= text.length() && start < end) {
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * text with a clickable part: clickableText (or the whole text when it is not found) runs
     * clickableSpan.
     */
    public static SpannableString makeTappableTextFromString(String text, ClickableSpan clickableSpan) {
        // The span covers the whole text, from index 0 to its length.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void underlineText(TextView textView) {
        // ORs the flag in, so existing paint flags such as anti-aliasing are kept.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    // ---- Dates and durations ----

    /**
     * Milliseconds of a date-time sent by the server as "yyyy-MM-dd HH:mm:ss" (or with a 'T');
     * 0 when it cannot be read.
     */
    public static long getDate(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        // The patterns are tried in order and the first that parses wins. A value with seconds
        // matches the first pattern; one without seconds fails the first two and falls to the
        // minute patterns. The device's default time zone is used.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm"};
        for (String pattern : patterns) {
            try {
                // A new formatter per attempt, since SimpleDateFormat is not thread-safe and these
                // methods are static.
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(dateTime).getTime();
            } catch (ParseException ignored) {
            }
        }
        // No pattern matched; callers must read 0 as "no date".
        return 0;
    }

    /**
     * Alias of getDate; it returns milliseconds, not text.
     */
    public static long getDateString(String dateTime) {
        return getDate(dateTime);
    }

    /**
     * Milliseconds of "yyyy-MM-dd HH:mm:ss" (dash-separated date); 0 when it cannot be read.
     */
    public static long convertDateToMilliSecondsDash(String dateTime) {
        return getDate(dateTime);
    }

    /**
     * Parses with the caller's pattern. Any failure, including a null string or a bad pattern,
     * gives 0.
     */
    public static long timeInMills(String format, String dateString) {
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(dateString).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A part of date: 0 day of month ("05"), 1 short month ("Jan"), 2 year ("2024"), 3 short
     * weekday ("Mon"), 4 "dd MMM yyyy".
     */
    public static String getDesiredDate(Date date, int type) {
        // A null date gives "" instead of throwing.
        if (date == null) {
            return "";
        }
        String pattern;
        switch (type) {
            case 0:
                pattern = "dd";
                break;
            case 1:
                pattern = "MMM";
                break;
            case 2:
                pattern = "yyyy";
                break;
            case 3:
                pattern = "EEE";
                break;
            default:
                pattern = "dd MMM yyyy";
                break;
        }
        // Uses the device locale, so month and weekday names follow the device language. Type
        // values other than 0 to 3 fall to the full date.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Date in "dd MMM yyyy" for epoch milliseconds.
     */
    public static String getFormattedDateFromMillis(long timeInMillis) {
        // Formatted in the device's locale and time zone.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(timeInMillis));
    }

    /**
     * date converted from fromFormat to toFormat; the input as it is when it cannot be read.
     */
    public static String formatDate(String date, String fromFormat, String toFormat) {
        try {
            // Parses with fromFormat and writes again with toFormat, both in English so month
            // names match the server's. For example, "14:05" from "HH:mm" to "hh:mm a" gives
            // "02:05 PM".
            return new SimpleDateFormat(toFormat, Locale.ENGLISH).format(new SimpleDateFormat(fromFormat, Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * Whole years from date (in format) until today; 0 when it cannot be read.
     */
    public static int getAge(String date, String format) {
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat(format, Locale.ENGLISH).parse(date));
            Calendar today = Calendar.getInstance();
            // The years differ by calendar year alone. The check below takes one off while this
            // year's birthday is still ahead: birth month 9, today in month 3 and a year gap of 30
            // give 29.
            int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return age;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole days from start to end (negative when end is earlier).
     */
    public static int daysBetween(Date start, Date end) {
        // toDays truncates toward zero: 36 hours give 1 and -36 hours give -1, and a day shortened
        // by a clock change can count one less.
        return (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }

    /**
     * Whole days between two epoch times in seconds.
     */
    public static int getDiffDays(long firstTimeInSeconds, long secondTimeInSeconds) {
        // Uses the absolute difference, so the argument order does not matter and the result is
        // never negative; 90000 seconds give 1.
        return (int) TimeUnit.SECONDS.toDays(Math.abs(firstTimeInSeconds - secondTimeInSeconds));
    }

    /**
     * Null journey data counts as not today; the date inside must not be null.
     */
    public static boolean isCurrentDay(DateOfJourneyData date) {
        return date != null && android.text.format.DateUtils.isToday(date.getDate().getTime());
    }

    public static boolean isTommorrowDay(DateOfJourneyData date) {
        // Moving the date back one day and asking whether that is today tells whether the date is
        // tomorrow.
        return date != null && android.text.format.DateUtils.isToday(date.getDate().getTime() - TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Minutes as "2h 15m", "45m" or "2h".
     */
    public static String formatMinToHrsString(int minutes) {
        // 135 minutes give "2h 15m", 45 give "45m", 120 give "2h" and 0 gives "0m".
        int hours = minutes / 60;
        int mins = minutes % 60;
        if (hours == 0) {
            return mins + "m";
        }
        return mins == 0 ? hours + "h" : hours + "h " + mins + "m";
    }

    /**
     * Alias of formatMinToHrsString.
     */
    public static String convertMinstoHrs(int minutes, Context context) {
        return formatMinToHrsString(minutes);
    }

    /**
     * Alias of formatMinToHrsString.
     */
    public static String getTravelDurationString(int minutes) {
        return formatMinToHrsString(minutes);
    }

    /**
     * Alias of formatMinToHrsString.
     */
    public static String getTravelDurationInString(int minutes) {
        return formatMinToHrsString(minutes);
    }

    public static String getTravelDurationInHourAndMinutes(int minutes) {
        // Delegates to the core DateUtils and does not use formatMinToHrsString.
        return com.lorralin.core.utils.DateUtils.INSTANCE.getTravelDurationInHourAndMinutes(minutes);
    }

    /**
     * "HH:mm" as "hh:mm a", e.g. "14:05" -> "02:05 PM"; the input when it cannot be read.
     */
    public static String convert24HourFormatTo12(String time) {
        try {
            // The English locale keeps "AM" and "PM" in English; unreadable input is returned
            // unchanged.
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Alias of convert24HourFormatTo12.
     */
    public static String format24to12time(String time) {
        return convert24HourFormatTo12(time);
    }

    // ---- Device, keyboard, screen ----

    public static String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Read through the app-wide context, so no caller context is needed. The value is per
        // device, and since Android 8 it is also scoped to the app's signing key.
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isLollipop() {
        // Exactly API 21 only; the other checks below mean that level or any later one.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isNougat() {
        // Nougat, API 24, or any later level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isPieOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Screen width and height in pixels.
     */
    public static int[] getScreenWidthAndHeight(Context context) {
        // Index 0 is the width and 1 the height, in pixels, from the context's display metrics.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With no focused view, the decor view's window token is used, so the keyboard can still
        // be hidden.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        hideInputKeyBoard(view, activity);
    }

    public static void hideKeyBoard(Context context) {
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    public static void hideInputKeyBoard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(Activity activity) {
        // Toggles the keyboard with SHOW_FORCED, so it appears even without a focused text field.
        // activity must not be null.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void showToast(Context context, String message) {
        // A null context shows nothing instead of throwing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastLong(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A toast at yOffset pixels from the bottom (or the top when atTop).
     */
    public static void showToastWithYMargin(Context context, String message, int duration, boolean atTop, int yOffset) {
        if (context == null) {
            return;
        }
        // Durations above 2000 ms use the long toast and anything else the short one: 3000 gives
        // LENGTH_LONG and 2000 gives LENGTH_SHORT.
        Toast toast = Toast.makeText(context, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity((atTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.show();
    }

    public static void showSnackMessage(View view, String message) {
        RbSnackbar.displaySnackBarLong(view, message);
    }

    /**
     * A message that stays until its OK action is pressed.
     */
    /**
     * The search A/B bucket sent with search, filter and route requests (SrpUtils' bucket) when the
     * screen allows bucketing; null otherwise, which leaves the bucket header out.
     */
    public static String getBucketType(boolean bucketAllowed) {
        return bucketAllowed ? SrpUtils.INSTANCE.getBucketType() : null;
    }

    public static Snackbar showSnackMessageDismiss(View view, String message) {
        // The OK label is the platform string in the view's context language, and pressing it
        // dismisses through RbSnackbar's own dismiss.
        return RbSnackbar.displaySnackbarWithAction(view, message, view.getContext().getString(android.R.string.ok), v -> RbSnackbar.dismiss());
    }

    /**
     * Sizes a dialog to the given fractions of the screen width and height; a fraction of 0
     * leaves that dimension wrapping its content.
     */
    public static void setSize(Dialog dialog, Context context, double widthFraction, double heightFraction) {
        if (dialog == null || dialog.getWindow() == null || context == null) {
            return;
        }
        int[] screen = getScreenWidthAndHeight(context);
        // A fraction of 0 or below keeps WRAP_CONTENT; a fraction of 0.9 on a 1080 px wide screen
        // gives 972 px.
        int width = widthFraction > 0 ? (int) (screen[0] * widthFraction) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = heightFraction > 0 ? (int) (screen[1] * heightFraction) : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
    }

    /**
     * A rounded background: corner radius, fill colour resource, border width and border colour
     * resource (-1 or 0 for none); with cornerRadii the four corners are set one by one.
     */
    public static void makeCornerRounded(Context context, View view, float radius, int fillColor, float strokeWidth, int strokeColor, float[] cornerRadii) {
        // A new drawable per call, so views never share its state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // cornerRadii holds eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left. When it is given, radius is ignored.
        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(radius);
        }
        drawable.setColor(ContextCompat.getColor(context, fillColor));
        // Resource ids are positive, so a strokeColor of -1 or 0, or a width of 0, leaves the
        // border off.
        if (strokeWidth > 0 && strokeColor > 0) {
            drawable.setStroke((int) strokeWidth, ContextCompat.getColor(context, strokeColor));
        }
        view.setBackground(drawable);
    }

    /**
     * A background with only the bottom corners rounded, in the colour resource fillColor.
     */
    public static void makeBottomCornersRounded(Context context, View view, float radius, int fillColor) {
        // The first four zeros keep the top corners square and the last four round the bottom
        // ones.
        makeCornerRounded(context, view, radius, fillColor, 0f, -1, new float[]{0, 0, 0, 0, radius, radius, radius, radius});
    }

    /**
     * Copies text to the clipboard.
     */
    public static void copyToClipboard(Context context, String text) {
        copyToClipboard(context, text, "text", null, false);
    }

    /**
     * Copies text and shows the toast message resource.
     */
    public static void copyToClipboard(Context context, String text, int messageResId) {
        // The message text is looked up before copying, so a bad resource id throws before the
        // clipboard changes.
        copyToClipboard(context, text, "text", context.getString(messageResId), true);
    }

    /**
     * Copies text under label, then shows toastMessage when showToast.
     */
    public static void copyToClipboard(Context context, String text, String label, String toastMessage, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The label is only a description of the clip; the copied content is the plain text.
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
        // A toast needs both the flag and a message; the first overload passes neither.
        if (showToast && toastMessage != null) {
            showToast(context, toastMessage);
        }
    }

    /**
     * Commits a SharedPreferences edit right away.
     */
    public static void commit(SharedPreferences.Editor editor) {
        // commit writes to disk on the calling thread and returns after the write, unlike apply.
        editor.commit();
    }

    public static boolean checkEmailValidity(String email) {
        // Null or empty input fails before the platform EMAIL_ADDRESS pattern decides the rest.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int mod(int value, int divisor) {
        // Gives a remainder that is never negative for a positive divisor. mod(-1, 4) is ((-1 % 4)
        // + 4) % 4 = 3, where -1 % 4 alone is -1. A divisor of 0 throws ArithmeticException.
        return ((value % divisor) + divisor) % divisor;
    }

    /**
     * Great-circle distance in kilometres between two points.
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // distanceBetween writes metres on the WGS84 ellipsoid into results[0]; dividing by 1000
        // gives kilometres.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0] / 1000.0;
    }

    /**
     * Hex MD5 of text.
     */
    public static String MD5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes is printed as two lower-case hex digits, 32 characters
            // in all. %02x reads a negative byte as unsigned, so -1 prints "ff".
            for (byte b : digest.digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * The query parameters of a URL, decoded.
     */
    public static Map<String, String> splitQuery(String url) {
        // LinkedHashMap keeps the parameters in the order they appear. For a repeated name,
        // getQueryParameter gives the first value, decoded.
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public static void dumpExtras(Bundle bundle, String tag) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            // Logs each key and its value through L under tag, one line per key.
            L.d(tag, key + " = " + bundle.get(key));
        }
    }

    /**
     * Releases the drawables and listeners of a view tree that is going away.
     */
    public static void unBindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Clearing the callback stops the background drawable from referring back to this
            // view.
            view.getBackground().setCallback(null);
        }
        // AdapterView is left out because it throws on removeAllViews; its children come from its
        // adapter.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            // Children are released depth-first before the group itself is emptied.
            for (int i = 0; i < group.getChildCount(); i++) {
                unBindDrawables(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }

    public static boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays exists from API 23.
        return Settings.canDrawOverlays(context);
    }

    public static String getProcessName(Context context) {
        return Application.getProcessName();
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // A network that exists but is not connected yet counts as none.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available; the internal
        // files directory is used then.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static boolean isChromeCustomTabsSupported(Context context) {
        // Looks for a service that handles the custom tabs service action inside the package named
        // below; any match means tabs can be bound there.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage("com.android.chrome");
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        return resolveInfos != null && !resolveInfos.isEmpty();
    }

    public static boolean isGPSEnabled(Context context) {
        // This and the next two methods forward to core AppUtils unchanged.
        return com.lorralin.core.utils.AppUtils.INSTANCE.isGPSEnabled(context);
    }

    public static boolean isGooglePlayServicesOkay(Activity activity) {
        return com.lorralin.core.utils.AppUtils.INSTANCE.isGooglePlayServicesOkay(activity);
    }

    public static List<String> getEmailsArrayListInTheDevice() {
        return com.lorralin.core.utils.AppUtils.INSTANCE.getEmailsArrayListInTheDevice();
    }

    // ---- Language ----

    public static String getCAPILanguageCode(String languageCode) {
        // This and the other language helpers down to getLocaleFromLanguageCode forward to core
        // AppUtils unchanged.
        return com.lorralin.core.utils.AppUtils.INSTANCE.getCAPILanguageCode(languageCode);
    }

    public static String getLanguageHeader(String languageCode) {
        return com.lorralin.core.utils.AppUtils.INSTANCE.getLanguageHeader(languageCode);
    }

    public static String getUserLanguageSet(Context context) {
        return com.lorralin.core.utils.AppUtils.INSTANCE.getUserLanguageSet(context);
    }

    public static Locale getLocale(String languageCode) {
        return com.lorralin.core.utils.AppUtils.INSTANCE.getLocale(languageCode);
    }

    public static String getLocale() {
        return com.lorralin.core.utils.AppUtils.INSTANCE.getLocale();
    }

    public static Locale getLocaleFromLanguageCode(String languageCode) {
        return com.lorralin.core.utils.AppUtils.INSTANCE.getLocaleFromLanguageCode(languageCode);
    }

    /**
     * The app's resources in languageCode's locale.
     */
    public static Resources getLocalizedResource(Context context, String languageCode) {
        // Copies the configuration so the context's own one is not changed; the returned Resources
        // belong to a new configuration context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocaleFromLanguageCode(languageCode));
        return context.createConfigurationContext(configuration).getResources();
    }

    /**
     * Applies languageCode's locale to context's resources.
     */
    public static void setLanguage(Context context, String languageCode) {
        if (context == null || TextUtils.isEmpty(languageCode)) {
            return;
        }
        Locale locale = getLocaleFromLanguageCode(languageCode);
        // Changes the process default locale and the context's shared Configuration object in
        // place, so later formatting with Locale.getDefault() also follows languageCode.
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration pushes the changed locale into the existing Resources, so strings
        // loaded afterwards come from languageCode's resources.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    /**
     * Creating a WebView resets the process locale to the system one; this creates (and throws
     * away) one, then sets the app language again.
     */
    public static void destroyWebViewToSetDefaultLanguage(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Only creating the view matters. It is destroyed at once, and a failure is logged
            // while the language is still applied again below.
            new WebView(context).destroy();
        } catch (Exception e) {
            L.e(e);
        }
        // Applies the user's chosen language again; setLanguage skips it when it is empty.
        setLanguage(context, getUserLanguageSet(context));
    }

    // ---- App configuration and session ----

    public static boolean isNewRedDealsSRPV4Enabled() {
        // false while the feature config has not been loaded.
        return MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isV4SRPEnabled();
    }

    /**
     * Display name of a supported language code, e.g. "hi" -> "हिन्दी"; null when the code is not
     * in the config.
     */
    public static String getLanguageName(String languageCode) {
        if (MemCache.getCommonConfig() == null || MemCache.getCommonConfig().getSupportedLanguage() == null) {
            return null;
        }
        // The first entry whose code matches exactly, case included, gives the name.
        for (SupportedLanguage language : MemCache.getCommonConfig().getSupportedLanguage()) {
            if (language.getLanguagecode() != null && language.getLanguagecode().equals(languageCode)) {
                return language.getLanguageName();
            }
        }
        return null;
    }

    /**
     * The highest base fare among the store's selected seats; 0 when none is selected.
     */
    public static double getMaxPriceOfSelectedSeats(BookingDataStore bookingDataStore) {
        // Starts at 0, so an empty selection gives 0; fares 450, 600 and 520 give 600.
        double maxFare = 0;
        if (bookingDataStore == null || bookingDataStore.getSelectedSeats() == null) {
            return maxFare;
        }
        for (SeatData seat : bookingDataStore.getSelectedSeats()) {
            if (seat != null && seat.getBaseFare() > maxFare) {
                maxFare = seat.getBaseFare();
            }
        }
        return maxFare;
    }

    public static double getMaxPriceOfRoundTripSelectedSeats() {
        // Same computation on the round trip's separate store.
        return getMaxPriceOfSelectedSeats(BookingDataStore.getRoundTripBookingDataStore());
    }

    /**
     * SHA-1 of the app's signing certificate, as colon-separated upper-case hex; "" when it
     * cannot be read.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("PackageManagerGetSignatures")
    public static String getCertificateSHA1Fingerprint() {
        try {
            Context context = App.getContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is read. Its SHA-1 is 20 bytes, printed as 20 upper-case
            // pairs joined by 19 colons.
            if (packageInfo.signatures == null || packageInfo.signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(packageInfo.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", digest[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the app's Play Store page (the browser when the store is missing).
     */
    public static void openPlayStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // Tries the store app's market scheme first. When no app handles it,
            // ActivityNotFoundException sends the same id to the web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The phone number as typed, without spaces, dashes and a leading phoneCode ("+91" or "91").
     */
    public static String removeCountryCode(String phoneNumber, String phoneCode) {
        if (phoneNumber == null) {
            return null;
        }
        // Spaces and dashes go first, so "+91 98765-43210" is compared as "+919876543210".
        String number = phoneNumber.replaceAll("[\\s-]", "");
        if (!TextUtils.isEmpty(phoneCode)) {
            String code = phoneCode.replace("+", "");
            // With the plus sign present, the code is removed whatever follows: "+919876543210"
            // becomes "9876543210".
            if (number.startsWith("+" + code)) {
                number = number.substring(code.length() + 1);
            } else if (number.startsWith(code) && number.length() > code.length() + 6) {
                number = number.substring(code.length());
            }
        }
        return number;
    }

    /**
     * A phone number without the phone code and without a leading zero; other input (such as an
     * email) is returned trimmed.
     */
    public static String getEditedPhoneNumber(String phoneNumber, String phoneCode) {
        if (phoneNumber == null) {
            return null;
        }
        String trimmed = phoneNumber.trim();
        // Text that still has non-digits after plus signs, spaces and dashes are removed, such as
        // an email address, is returned trimmed and otherwise untouched.
        if (!TextUtils.isDigitsOnly(trimmed.replace("+", "").replaceAll("[\\s-]", ""))) {
            return trimmed;
        }
        // The code is removed before the zeros, so "+91 09876543210" becomes "09876543210" and
        // then "9876543210".
        return removeLeadingZero(removeCountryCode(trimmed, phoneCode));
    }

    public static String removeLeadingZero(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        // Removes every leading zero, not just one: "0098" gives "98".
        return phoneNumber.replaceFirst("^0+", "");
    }

    public static String updatePhoneNumberToRemoveRedundantValues(String phoneNumber, String phoneCode) {
        // Alias of getEditedPhoneNumber.
        return getEditedPhoneNumber(phoneNumber, phoneCode);
    }

    /**
     * Whether the (mobile) number starts with 0, which the number field does not accept.
     */
    public static boolean isNoStartWithZero(String phoneCode, String phoneNumber) {
        // Leading spaces are ignored, and null gives false.
        return phoneNumber != null && phoneNumber.trim().startsWith("0");
    }

    /**
     * Whether the number starts with its own phone code, e.g. "9198..." for +91.
     */
    public static boolean isNoStartWithPhoneCode(String phoneCode, String phoneNumber) {
        if (phoneNumber == null || TextUtils.isEmpty(phoneCode)) {
            return false;
        }
        String code = phoneCode.replace("+", "");
        // After trimming, matches the code with or without its plus sign: "+91" matches both
        // "9198..." and "+9198...".
        return phoneNumber.trim().startsWith(code) || phoneNumber.trim().startsWith("+" + code);
    }

    public static boolean validatePhoneNumberBasedOnPhoneCode(String phoneNumber, String phoneCode) {
        // Delegates to core DevUtils.
        return com.lorralin.core.utils.DevUtils.INSTANCE.validatePhoneNumberBasedOnPhoneCode(phoneNumber, phoneCode);
    }

    // ---- Forced update ----

    /**
     * The installed build must be updated before the app may go on: its version code is one the
     * config blacklists, or is below the last version the config still supports. Without a CSV
     * config nothing is known and no update is forced.
     */
    public static boolean isAppForceUpdateRequired() {
        CSVConfig csvConfig = MemCache.getCSVConfig();
        if (csvConfig == null) {
            return false;
        }
        int versionCode = App.getVersionNumber();
        ArrayList<Integer> blackListedVersions = csvConfig.getBlackListedAppVersions();
        // A blacklisted version must update even when it is newer than the last supported one.
        if (blackListedVersions != null && blackListedVersions.contains(versionCode)) {
            return true;
        }
        // With a last supported version of 500, version 480 must update and version 500 may go on.
        return versionCode < csvConfig.getLastSupportedAppVersion();
    }

    // ---- Common request headers ----

    /**
     * The headers every app request carries: device, app version, country, currency, language and,
     * when signed in, the user's AuthToken.
     */
    public static Map<String, String> getHeaderAsMap() {
        // LinkedHashMap keeps the insertion order below when the headers are copied out. The
        // values from the calls below are not null-checked here. setHttpHeaders skips null values,
        // while the Bundle and caller maps keep them.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("os", "Android");
        headers.put("appversion", String.valueOf(App.getVersionName()));
        headers.put("AppVersionCode", String.valueOf(App.getVersionNumber()));
        headers.put("DeviceId", getAndroidId());
        headers.put("regid", in.redbus.android.root.Model.getInstance().regID);
        // auth_token carries the signing certificate fingerprint, computed again on every call.
        headers.put("auth_token", getCertificateSHA1Fingerprint());
        headers.put("OSVersion", Build.VERSION.RELEASE + "");
        headers.put("Country", AppUtils.INSTANCE.getAppCountry());
        headers.put("Country_Name", AppUtils.INSTANCE.getAppCountryISO());
        headers.put("BusinessUnit", "BUS");
        headers.put("Channel_Name", "MOBILE_APP");
        headers.put("auth_key", "YOUR_AUTH_KEY");
        headers.put("Accept", "application/json");
        headers.put("Accept-Encoding", "gzip");
        headers.put("SelectedCurrency", AppUtils.INSTANCE.getAppCurrencyName());
        headers.put("Currency", AppUtils.INSTANCE.getAppDefaultCurrency());
        headers.put("Language", getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage()));
        // Defaults to "" when the device id was never stored.
        headers.put("PigeonDID", SharedPreferenceManager.getCommonSharedPrefs().getString("PIGEON_DEVICEID", ""));
        headers.put("Google_Aid", App.getGoogleAdvId());
        // MriSessionId and AuthToken are added only when present, so guests send no AuthToken
        // header.
        if (App.getMriSessionId() != null) {
            headers.put("MriSessionId", App.getMriSessionId());
        }
        String authToken = getAuthToken();
        if (authToken != null) {
            headers.put("AuthToken", authToken);
        }
        return headers;
    }

    public static Bundle getHeaderAsBundle() {
        Bundle bundle = new Bundle();
        // Copies every header, null values included, into a Bundle of strings.
        for (Map.Entry<String, String> header : getHeaderAsMap().entrySet()) {
            bundle.putString(header.getKey(), header.getValue());
        }
        return bundle;
    }

    /**
     * The launch properties of the React Native screens: the common request headers.
     */
    public static Bundle argsForReactNative() {
        return getHeaderAsBundle();
    }

    public static void addHeadersInRequest(Map<String, String> headers) {
        // putAll overwrites the caller's entries that share a header name.
        headers.putAll(getHeaderAsMap());
    }

    /**
     * Sets the common headers on a plain connection and returns it, for calls made outside the
     * network module.
     */
    public static HttpURLConnection setHttpHeaders(HttpURLConnection connection) {
        // Must run before the connection connects, since setRequestProperty throws
        // IllegalStateException once it is connected.
        for (Map.Entry<String, String> header : getHeaderAsMap().entrySet()) {
            if (header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Set after the loop, so Content-Type is JSON whatever the map holds.
        connection.setRequestProperty("Content-Type", "application/json");
        return connection;
    }

    /**
     * The browser user agent of this device, as the payment and fraud check services expect it.
     */
    public static String getUserAgent() {
        try {
            // getDefaultUserAgent needs a working WebView implementation. When it throws, the
            // JVM's http.agent property is used, or "" when that is missing.
            return WebSettings.getDefaultUserAgent(App.getContext());
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent != null ? agent : "";
        }
    }

    /**
     * Language, payment country, user agent and device session id, sent with every payment form
     * post. A step that fails leaves out its key and the ones after it.
     */
    public static Map<String, String> getCommonPaymentExtras() {
        Map<String, String> extras = new HashMap<>();
        try {
            String capiLanguageCode = getCAPILanguageCode(AppUtils.INSTANCE.getAppLanguage());
            // An empty CAPI code falls back to "en".
            extras.put("Language", TextUtils.isEmpty(capiLanguageCode) ? "en" : capiLanguageCode);
            extras.put("PaymentCountry", AppUtils.INSTANCE.getAppCountry());
            extras.put("UserAgent", getUserAgent());
            extras.put("DeviceSessionId", getAndroidId());
        } catch (Exception e) {
            L.e(e);
        }
        return extras;
    }

    // ---- Session ----

    public static void saveAuthToken(String authToken) {
        // apply writes in the background, but the in-memory preferences change at once, so
        // getAuthToken sees the new token right away. A null token removes the entry.
        SharedPreferenceManager.getCommonSharedPrefs().edit().putString("AuthToken", authToken).apply();
    }

    /**
     * The signed-in user's token, or null when none is stored.
     */
    public static String getAuthToken() {
        return SharedPreferenceManager.getCommonSharedPrefs().getString("AuthToken", null);
    }

    public static String getAuthHeadersForCars() {
        String authToken = getAuthToken();
        // The same token, but "" when none is stored.
        return authToken != null ? authToken : "";
    }

    /**
     * When the signed-in user's profile was created; null for guests.
     */
    public static String getUserSignUpDate() {
        RBLoginResponse primaryPassenger = AppUtils.INSTANCE.getPrimaryPassengerData();
        return primaryPassenger != null ? primaryPassenger.getCreatedOn() : null;
    }

    public static String getBusinessUnitForFraudCheck() {
        return "BUS";
    }

    /**
     * Stores the push registration id and registers the signed-in user's device token.
     */
    public static void sendRegistrationIdToServer(String regId) {
        // Empty ids are ignored and leave any stored id in place.
        if (TextUtils.isEmpty(regId)) {
            return;
        }
        // Stored on Model before registering; getHeaderAsMap sends this value as the regid header.
        in.redbus.android.root.Model.getInstance().regID = regId;
        FireBaseAuthTokenRegister.INSTANCE.registerOrFetchAndRegisterAuthToken();
    }

    /**
     * Signs the user out on this device: every preference file, database and cache of the app is
     * removed.
     */
    public static void clearApplicationData() {
        Context context = App.getContext();
        // Uses commit and not apply so the in-memory preferences are emptied before their files
        // are deleted; deleting the file alone would leave the cached values in memory.
        SharedPreferenceManager.getCommonSharedPrefs().edit().clear().commit();
        File dataDir = new File(context.getApplicationInfo().dataDir);
        String[] children = dataDir.list();
        if (children == null) {
            return;
        }
        for (String child : children) {
            // The lib entry is kept; every other file and folder under the data directory is
            // deleted.
            if (!child.equals("lib")) {
                deleteRecursively(new File(dataDir, child));
            }
        }
    }

    private static boolean deleteRecursively(File file) {
        // Children go first because File.delete fails on a directory that is not empty. Each
        // result is ignored except this node's own, which is returned.
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    deleteRecursively(new File(file, child));
                }
            }
        }
        return file.delete();
    }

    // ---- Install ----

    /**
     * Emulators end the process at start (see App); a build fingerprint or hardware that only
     * emulators report marks one.
     */
    public static boolean isEmulator() {
        // A match on any one of these build values is enough, so a real device that reports one of
        // them is treated as an emulator too.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * The app was installed and never updated since.
     */
    public static boolean isFirstInstall(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The two install times stay equal until the first update replaces the package.
            return packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot find itself counts as a first install.
            return true;
        }
    }

    /**
     * The running version is an update over an earlier install.
     */
    public static boolean isInstallFromUpdate(Context context) {
        return !isFirstInstall(context);
    }

    /**
     * The install came through a referral: the stored install referrer carries a referral code.
     */
    public static boolean isInstallationThroughReferral() {
        RbInstallReferDetails referrerDetails = App.getRedbusInstallReferrerDetails();
        // Needs a stored referrer with a non-empty referral code; a referrer without one does not
        // count as a referral install.
        return referrerDetails != null && !TextUtils.isEmpty(referrerDetails.getReferrerReferralCode());
    }

    public static Intent getSignUpScreenIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag asks LoginActivity to open on its sign-up screen.
        intent.putExtra("IS_SHOW_SIGNUP_SCREEN", true);
        return intent;
    }

    public static void removeDynamicShortcuts(Context context) {
        // getSystemService(Class) returns null where the service is absent, and then nothing is
        // removed.
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            shortcutManager.removeAllDynamicShortcuts();
        }
    }

    /**
     * Asks the user to allow the app to start in the background on phones whose maker blocks it,
     * and opens the maker's settings screen on consent.
     */
    public static void showAutoStartDialog(final Activity activity, final Intent intent) {
        // Shows nothing when no activity on this phone resolves the settings intent, so the dialog
        // is only offered for a screen that can open.
        if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.auto_start_permission_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Starting can still fail; the error is logged and the dialog just closes.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        L.e(e);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // ---- Configuration ----

    /**
     * The per-country server configurations that ship with the app, keyed by country ISO code;
     * empty when the file is missing or unreadable.
     */
    public static HashMap<String, CountryServerConfiguration> readCountryConfigFromAssets() {
        // try-with-resources closes the asset stream on every path.
        try (InputStream inputStream = App.getContext().getAssets().open("country_server_config.json")) {
            Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            HashMap<String, CountryServerConfiguration> map = new Gson().fromJson(reader, new TypeToken<HashMap<String, CountryServerConfiguration>>() {
            }.getType());
            // Gson returns null for an empty file; that becomes an empty map so callers need not
            // check.
            return map != null ? map : new HashMap<>();
        } catch (Exception e) {
            L.e(e);
            return new HashMap<>();
        }
    }

    /**
     * Checks each configuration in turn. country is matched against the map key or the
     * configuration's country code, ignoring case. It is then matched against the configuration's
     * list of countries by name, where the listed id must also equal the map key. For example,
     * "India" matches an entry keyed "IND" whose list has India with id IND. HashMap order decides
     * which match comes first when several apply. Null entries are skipped, and null inputs give
     * null.
     */
    private static CountryServerConfiguration getCountryConfiguration(String country, HashMap<String, CountryServerConfiguration> configurationMap) {
        if (country == null || configurationMap == null) {
            return null;
        }
        for (Map.Entry<String, CountryServerConfiguration> entry : configurationMap.entrySet()) {
            CountryServerConfiguration configuration = entry.getValue();
            if (configuration == null) {
                continue;
            }
            if (country.equalsIgnoreCase(entry.getKey()) || country.equalsIgnoreCase(configuration.getCountryCode())) {
                return configuration;
            }
            if (configuration.getCSVConfig() != null && configuration.getCSVConfig().getListOfCountries() != null) {
                for (ListOfCountry listed : configuration.getCSVConfig().getListOfCountries()) {
                    if (country.equalsIgnoreCase(listed.getCountry()) && entry.getKey().equalsIgnoreCase(listed.getCountryId())) {
                        return configuration;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The CAPI language code for a country (name or ISO code): the app language when that country
     * supports it, else the country's default language; the app language when the country is
     * unknown.
     */
    public static String getCountryLanguageCode(String country, HashMap<String, CountryServerConfiguration> configurationMap) {
        String appLanguage = AppUtils.INSTANCE.getAppLanguage();
        CountryServerConfiguration configuration = getCountryConfiguration(country, configurationMap);
        // An unknown country, or one without common config, keeps the app language.
        if (configuration == null || configuration.getCommonConfig() == null) {
            return getCAPILanguageCode(appLanguage);
        }
        CommonConfig commonConfig = configuration.getCommonConfig();
        String defaultCode = null;
        if (commonConfig.getSupportedLanguage() != null) {
            for (SupportedLanguage language : commonConfig.getSupportedLanguage()) {
                // The app language wins as soon as the country lists it with a CAPI code. The
                // default language's code is only remembered meanwhile, so it is used only when no
                // entry matches the app language.
                if (appLanguage.equals(language.getLanguagecode()) && !TextUtils.isEmpty(language.getCAPILanguageCode())) {
                    return language.getCAPILanguageCode();
                }
                if (language.getLanguagecode() != null && language.getLanguagecode().equals(commonConfig.getDefaultLanguageCode())) {
                    defaultCode = language.getCAPILanguageCode();
                }
            }
        }
        // When neither is found, the result is "en".
        return !TextUtils.isEmpty(defaultCode) ? defaultCode : "en";
    }

    /**
     * Country, currency and language headers of the feedback (UGC) calls for a ticket of the
     * given country.
     */
    public static UgcHeaders getUgcHeader(String countryIso, String languageCode, HashMap<String, CountryServerConfiguration> configurationMap) {
        UgcHeaders ugcHeaders = new UgcHeaders();
        // The ticket's country code, or the app's when none is given.
        ugcHeaders.setCountryISOName(countryIso != null ? countryIso : AppUtils.INSTANCE.getAppCountryISO());
        String countryName = AppUtils.INSTANCE.getAppCountry();
        CountryServerConfiguration configuration = getCountryConfiguration(countryIso, configurationMap);
        String currency = AppUtils.INSTANCE.getAppDefaultCurrency();
        if (configuration != null) {
            if (configuration.getCSVConfig() != null && configuration.getCSVConfig().getListOfCountries() != null) {
                for (ListOfCountry listed : configuration.getCSVConfig().getListOfCountries()) {
                    // Each list entry whose id equals countryIso overwrites the name, so the last
                    // such entry wins.
                    if (listed.getCountryId() != null && listed.getCountryId().equalsIgnoreCase(countryIso)) {
                        countryName = listed.getCountry();
                    }
                }
            }
            if (configuration.getCommonConfig() != null && configuration.getCommonConfig().getDefaultCurrency() != null) {
                currency = configuration.getCommonConfig().getDefaultCurrency();
            }
        }
        ugcHeaders.setCountryName(countryName);
        // Both currency headers get the same value: the country's default currency, else the app's
        // default.
        ugcHeaders.setCurrency(currency);
        ugcHeaders.setSelectedCurrency(currency);
        // With a configuration, the language follows the country's rules in getCountryLanguageCode
        // and languageCode is not used. Without one, languageCode is converted to its CAPI code.
        ugcHeaders.setLanguage(configuration != null ? getCountryLanguageCode(countryIso, configurationMap) : getCAPILanguageCode(languageCode));
        return ugcHeaders;
    }

    /**
     * The languages of the config that this app version supports.
     */
    public static List<SupportedLanguage> getLanguageSupported(List<SupportedLanguage> supportedLanguages) {
        if (supportedLanguages == null) {
            return new ArrayList<>();
        }
        // Copied into a new list, so callers may change it without touching AppUtils' result.
        return new ArrayList<>(AppUtils.INSTANCE.getLanguageListBasedOnVersion(supportedLanguages));
    }

    /**
     * The country's two-letter ISO code for a three-letter one (e.g. IND -> IN); the input when it
     * is not a known code.
     */
    public static String getCountryIsoTwoCode(String isoThreeCode) {
        if (isoThreeCode == null) {
            return null;
        }
        // Scans every two-letter code and compares its three-letter form, ignoring case: "sgp"
        // gives "SG".
        for (String isoTwoCode : Locale.getISOCountries()) {
            try {
                // getISO3Country throws MissingResourceException for a code without a three-letter
                // form; such codes are skipped.
                if (new Locale("", isoTwoCode).getISO3Country().equalsIgnoreCase(isoThreeCode)) {
                    return isoTwoCode;
                }
            } catch (Exception ignored) {
            }
        }
        return isoThreeCode;
    }

    public static void sortAlphabetically(List<ListOfCountry> countries) {
        if (countries == null) {
            return;
        }
        // Sorts in place, ignoring case; a null country name sorts as "" and so comes first.
        Collections.sort(countries, (first, second) -> {
            String firstName = first.getCountry() != null ? first.getCountry() : "";
            String secondName = second.getCountry() != null ? second.getCountry() : "";
            return firstName.compareToIgnoreCase(secondName);
        });
    }

    public static Set<String> getSuggestedCitiesForHotels() {
        // The same city set as for buses, new on each call.
        return getSuggestedCities();
    }

    // ---- Feature switches ----

    public static boolean isOpenTicketEnabled() {
        // The feature config must be loaded before MemCache is asked for the open ticket flag.
        return MemCache.getFeatureConfig() != null && MemCache.isOpenTicketEnabled();
    }

    public static boolean isShortRoutesEnabled() {
        return MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isShortRoutesABEnabled();
    }

    public static boolean isOfflinePayableAmtRestrictionEnabled() {
        return MemCache.getFeatureConfig() != null && MemCache.getFeatureConfig().isOfflinePayableAmtRestrictEnabled();
    }

    /**
     * On-time guarantee is offered on buses leaving from the cities the config lists.
     */
    public static boolean isOtgBus(SearchResultUiItem selectedBus) {
        // The bus is only checked for its inventory; the match itself is on the booking's source
        // city, not on the bus.
        if (selectedBus == null || selectedBus.getInventory() == null || MemCache.getFeatureConfig() == null) {
            return false;
        }
        List<String> otgCities = MemCache.getFeatureConfig().getOtgAvailCities();
        CityData sourceCity = BookingDataStore.getInstance().getSourceCity();
        if (otgCities == null || sourceCity == null) {
            return false;
        }
        for (String city : otgCities) {
            // A config entry may hold the city id as text or the city name; the name is compared
            // ignoring case.
            if (city != null && (city.equals(String.valueOf(sourceCity.getCityId())) || city.equalsIgnoreCase(sourceCity.getName()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The on-time guarantee banner is shown for an OTG bus at most as many times as the config
     * allows; each true answer counts as one showing.
     */
    public static boolean shouldOTGBannerShow() {
        // Requires the current booking to be marked as an OTG bus and the feature config to be
        // loaded.
        if (!BookingDataStore.getInstance().isOtgBus() || MemCache.getFeatureConfig() == null) {
            return false;
        }
        int shownCount = SharedPreferenceManager.getOtgBannerShowCount();
        if (shownCount >= MemCache.getFeatureConfig().getOtgMaxCountToshow()) {
            return false;
        }
        // Each true answer stores an incremented count, so the call belongs where the banner is
        // shown. With a maximum of 3, counts 0, 1 and 2 answer true, and a stored 3 answers false
        // from then on.
        SharedPreferenceManager.setOtgBannerShowCount(shownCount + 1);
        return true;
    }

    // ---- Ratings prompt ----

    public static boolean showNative() {
        // Delegates to core AppUtils, as the no-argument triggerRatingsPrompt does.
        return AppUtils.INSTANCE.showNative();
    }

    public static boolean triggerRatingsPrompt() {
        return AppUtils.INSTANCE.triggerRatingsPrompt();
    }

    /**
     * Whether the Play Store rating prompt is due again (see triggerRatingsPrompt()).
     */
    public static boolean triggerRatingsPrompt(Activity activity) {
        // A null activity gives false without consulting the prompt rules.
        return activity != null && triggerRatingsPrompt();
    }

    /**
     * The rating sheet is shown on a screen the config names, once the V2 look-back window has
     * passed since the last rating.
     */
    public static boolean shouldShowRatingsBottomSheet(String screenName) {
        if (MemCache.getCommonConfig() == null || MemCache.getCommonConfig().getPlayStoreRating() == null) {
            return false;
        }
        PlayStoreRating playStoreRating = MemCache.getCommonConfig().getPlayStoreRating();
        // The configured screen names must contain screenName; a missing list keeps the sheet
        // hidden.
        if (playStoreRating.getScreenName() == null || !playStoreRating.getScreenName().contains(screenName)) {
            return false;
        }
        // The window is set in days in the config. With 30 days, a rating 10 days ago keeps the
        // sheet hidden and one 31 days ago shows it.
        long lookBackMillis = TimeUnit.DAYS.toMillis(playStoreRating.getDaysLookBackwindowV2());
        // The absolute difference also counts a stored time in the future as elapsed distance.
        long sinceLastRating = Math.abs(System.currentTimeMillis() - SharedPreferenceManager.getLastUserAppRatedTimeInMilliSecondsV2());
        return sinceLastRating >= lookBackMillis;
    }

    /**
     * Shows the Play Store rating sheet over the activity while it is resumed; it can only be left
     * through its buttons.
     */
    public static void openPlayStoreRatingBottomSheet(FragmentActivity activity, FragmentManager fragmentManager, String title) {
        // Showing a DialogFragment after the state is saved throws. The sheet is therefore shown
        // only while the activity is at least RESUMED and the manager is not destroyed.
        // fragmentManager must not be null.
        if (activity == null || fragmentManager.isDestroyed()
                || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        PlayStoreRatingNewBottomSheetFragment ratingSheet = PlayStoreRatingNewBottomSheetFragment.newInstance(title);
        ratingSheet.setCancelable(false);
        ratingSheet.show(fragmentManager, "PlayStoreRatingNewBottomSheetFragment");
    }

    // ---- Bus search and booking ----

    /**
     * Free cancellation of a bus ends zeroCancellationFeeTime minutes before its first boarding
     * point. firstBoardingTime is in minutes from the journey day's midnight (the departure time
     * is used when it is 0). Returns e.g. "08:30 PM, 14 Mar"; null when departureTime is not a
     * date.
     */
    public static String calculateTimeInMins(String departureTime, int firstBoardingTime, int zeroCancellationFeeTime) {
        // Example: a departure at 21:00, firstBoardingTime 1230 (20:30 after midnight) and 60
        // minutes give 19:30 on the journey day, printed as "07:30 PM" followed by the day and
        // month.
        Calendar deadline = getZeroCancellationDeadline(departureTime, firstBoardingTime, zeroCancellationFeeTime);
        if (deadline == null) {
            return null;
        }
        return new SimpleDateFormat("hh:mm a, dd MMM", Locale.getDefault()).format(deadline.getTime());
    }

    /**
     * The zero cancellation label is shown while its deadline is still ahead.
     */
    public static boolean isZCafeLabelToBeShown(String departureTime, int firstBoardingTime, int zeroCancellationFeeTime) {
        Calendar deadline = getZeroCancellationDeadline(departureTime, firstBoardingTime, zeroCancellationFeeTime);
        // Compared with the current clock in epoch milliseconds, so the time zone no longer
        // matters once the deadline is built.
        return deadline != null && deadline.getTimeInMillis() > System.currentTimeMillis();
    }

    /**
     * Package-private core shared by both callers. It parses departureTime with the same four
     * patterns as getDate, in the device's time zone.
     */
    static Calendar getZeroCancellationDeadline(String departureTime, int firstBoardingTime, int zeroCancellationFeeTime) {
        if (TextUtils.isEmpty(departureTime)) {
            return null;
        }
        Date departure = null;
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm"}) {
            try {
                departure = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(departureTime);
                // The first pattern that parses wins, and the later ones are not tried.
                break;
            } catch (ParseException ignored) {
            }
        }
        if (departure == null) {
            return null;
        }
        Calendar deadline = Calendar.getInstance();
        deadline.setTime(departure);
        // A value of 0 or Integer.MAX_VALUE means no boarding time, and the departure time itself
        // is the base. Otherwise the base is midnight of the departure day plus firstBoardingTime
        // minutes, which may pass 1440 and reach the next day.
        if (firstBoardingTime > 0 && firstBoardingTime != Integer.MAX_VALUE) {
            deadline.set(Calendar.HOUR_OF_DAY, 0);
            deadline.set(Calendar.MINUTE, 0);
            deadline.set(Calendar.SECOND, 0);
            deadline.set(Calendar.MILLISECOND, 0);
            deadline.add(Calendar.MINUTE, firstBoardingTime);
        }
        // Calendar.add carries across midnight and month ends, so a deadline before midnight lands
        // on the previous day.
        deadline.add(Calendar.MINUTE, -zeroCancellationFeeTime);
        return deadline;
    }

    /**
     * A journey date sent as JSON (e.g. in a deep link bundle); null when it cannot be read.
     */
    public static DateOfJourneyData getDateOfJourneyData(String json) {
        try {
            // Gson returns null for null or empty json; malformed json throws and is logged here.
            return new Gson().fromJson(json, DateOfJourneyData.class);
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }

    /**
     * The filters and sort the user has applied on the search results, as the search request
     * carries them.
     */
    public static SearchRequest getSearchRequestObject() {
        // The fallback BusFilters has every state flag at its default. The filter lists themselves
        // are static on BusFilters and are read either way.
        BusFilters busFilters = AppMemCache.getBusFilters() != null ? AppMemCache.getBusFilters() : new BusFilters();
        SearchRequest searchRequest = new SearchRequest();
        SearchRequest.Filters filters = new SearchRequest.Filters();
        ArrayList<String> appliedFilters = new ArrayList<>();
        // additionalFilters, acType and seaterType are read whatever the state flags say. Each
        // enabled entry's key must be a numeric id; a non-number throws NumberFormatException out
        // of this method.
        for (Filterable filter : BusFilters.additionalFilters) {
            if (filter.isEnabled) {
                filters.onlyShow.add(Integer.parseInt(filter.getKey()));
                appliedFilters.add(filter.getValue());
            }
        }
        for (Filterable filter : BusFilters.acType) {
            if (filter.isEnabled) {
                filters.acType.add(Integer.parseInt(filter.getKey()));
                appliedFilters.add(filter.getValue());
            }
        }
        for (Filterable filter : BusFilters.seaterType) {
            if (filter.isEnabled) {
                filters.seaterType.add(Integer.parseInt(filter.getKey()));
                appliedFilters.add(filter.getValue());
            }
        }
        // This group and the ones below with a state flag count only while that flag is set, even
        // if entries inside them are enabled.
        if (busFilters.travelsFilterState) {
            for (Filterable filter : BusFilters.travels) {
                if (filter.isEnabled) {
                    filters.travelsList.add(Integer.parseInt(filter.getKey()));
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        if (busFilters.amenitiesFilterState) {
            for (Filterable filter : BusFilters.amenities) {
                if (filter.isEnabled) {
                    filters.amtList.add(Integer.parseInt(filter.getKey()));
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        if (busFilters.boardingPointFilterState) {
            for (Filterable filter : BusFilters.boardingPoints) {
                // bpMap gives the ids behind a boarding point's display name. An enabled name with
                // no ids is skipped and not listed as applied; dropping points below work the same
                // through dpMap.
                List<Integer> ids = BusFilters.bpMap.get(filter.getValue());
                if (filter.isEnabled && ids != null) {
                    filters.bpList.addAll(ids);
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        if (busFilters.droppingPointFilterState) {
            for (Filterable filter : BusFilters.droppingPoints) {
                List<Integer> ids = BusFilters.dpMap.get(filter.getValue());
                if (filter.isEnabled && ids != null) {
                    filters.dpList.addAll(ids);
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        // Time frames are sent by enum ordinal, so reordering the DEPARTURE_TIME or ARRIVAL_TIME
        // constants changes what the server receives.
        for (BusFilters.DEPARTURE_TIME departureTime : busFilters.departureTimeFrames) {
            filters.dt.add(departureTime.ordinal());
            appliedFilters.add(departureTime.toString());
        }
        for (BusFilters.ARRIVAL_TIME arrivalTime : busFilters.arrivalTimeFrame) {
            filters.at.add(arrivalTime.ordinal());
            appliedFilters.add(arrivalTime.toString());
        }
        if (busFilters.opBusTypeFilterState) {
            for (Filterable filter : BusFilters.operatorBusType) {
                if (filter.isEnabled) {
                    filters.opBusTypeFilterList.add(Integer.parseInt(filter.getKey()));
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        if (busFilters.bcfFilterState) {
            for (Filterable filter : BusFilters.bcf) {
                if (filter.isEnabled) {
                    filters.bcf.add(Integer.parseInt(filter.getKey()));
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        if (busFilters.priceRangeFilterState) {
            for (Filterable filter : BusFilters.priceRange) {
                if (filter.isEnabled) {
                    // Price ranges keep their string keys; the other lists take integers.
                    filters.priceRange.add(filter.getKey());
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        if (busFilters.rtcBusTypeFilterState) {
            for (Filterable filter : BusFilters.rtcBusType) {
                if (filter.isEnabled) {
                    filters.rtcBusTypeList.add(Integer.parseInt(filter.getKey()));
                    appliedFilters.add(filter.getValue());
                }
            }
        }
        // A chosen LMB filter is sent as a boarding list holding one id.
        if (BookingDataStore.getInstance().getSelectedLMBFilter() != null) {
            ArrayList<Integer> bpLMBList = new ArrayList<>();
            bpLMBList.add(BookingDataStore.getInstance().getSelectedLMBFilter().getId());
            filters.setBpLMB(bpLMBList);
        }
        searchRequest.setFilters(filters);
        searchRequest.setSort(busFilters.getSortType());
        searchRequest.setSortOrder(busFilters.getSortOrder());
        // The applied names are joined with commas in the order they were added above.
        searchRequest.setFiltersApplied(TextUtils.join(",", appliedFilters));
        return searchRequest;
    }

    /**
     * The persuasion tags of the search results, by tag id.
     */
    public static HashMap<String, PersuasionTag> getPersuasionTags() {
        return AppMemCache.getPersuasionTag();
    }

    /**
     * A fare component code as a label, e.g. "BASIC_FARE" -> "Basic Fare".
     */
    public static String getComponentName(String componentName) {
        if (TextUtils.isEmpty(componentName)) {
            return componentName;
        }
        StringBuilder label = new StringBuilder();
        // Splits on runs of underscores and whitespace, then capitalizes each word and lower-cases
        // the rest: "service  tax" gives "Service Tax" and "GST" gives "Gst".
        for (String word : componentName.trim().split("[_\\s]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (label.length() > 0) {
                label.append(' ');
            }
            label.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ENGLISH));
        }
        return label.toString();
    }

    /**
     * The string resource of a booking status; 0 when the status has none, and the caller shows
     * the raw text.
     */
    public static int getTicketStatus(String status) {
        if (status == null) {
            return 0;
        }
        // Trimmed and upper-cased in English, so " booked " maps to the same confirmed label as
        // "CONFIRMED".
        switch (status.trim().toUpperCase(Locale.ENGLISH)) {
            case "CONFIRMED":
            case "BOOKED":
                return R.string.ticket_status_confirmed;
            case "CANCELLED":
                return R.string.label_cancelled_status;
            case "COMPLETED":
                return R.string.booking_history_completed;
            default:
                return 0;
        }
    }

    /**
     * Senior citizen and category card concessions ask for the traveller's consent first.
     */
    public static boolean shouldShowConsentDialog(BusData selectedBus) {
        if (selectedBus == null || selectedBus.getP42() == null) {
            return false;
        }
        List<BoReqParm> boReqParms = selectedBus.getP42().getBoReqParm();
        // Only the first parameter entry is read; either concession makes the dialog due.
        return boReqParms != null && !boReqParms.isEmpty()
                && (boReqParms.get(0).isAvailSrCitizen() || boReqParms.get(0).isAvailCatCard());
    }

    public static boolean isConsentAlreadyGiven() {
        // Returns true on every call.
        return true;
    }

    public static void showConsentDialog(Activity activity, BusData selectedBus, ConsentDialogInterface consentDialogInterface, int isConsentAlreadyGiven) {
        // An int of 1 means consent was already given; any other value means it was not.
        showConsentDialog(activity, selectedBus, consentDialogInterface, isConsentAlreadyGiven == 1);
    }

    /**
     * Lets the traveller claim the concession the operator offers on this bus; proceeding records
     * the choice in the booking and continues through consentDialogInterface.
     */
    public static void showConsentDialog(final Activity activity, BusData selectedBus, final ConsentDialogInterface consentDialogInterface, boolean isConsentAlreadyGiven) {
        // Expects shouldShowConsentDialog to have passed for this bus, so the first entry exists.
        final BoReqParm boReqParm = selectedBus.getP42().getBoReqParm().get(0);
        ArrayList<String> choices = new ArrayList<>();
        // The single row reads as the senior citizen concession when the bus offers it, otherwise
        // as the plain senior citizen text.
        choices.add(activity.getString(boReqParm.isAvailSrCitizen() ? R.string.senior_citizen_concession : R.string.text_senior_citizen));
        View view = LayoutInflater.from(activity).inflate(R.layout.consent_dialog, null);
        RecyclerView recyclerView = view.findViewById(R.id.choices);
        // Row 0 starts checked when consent was already given; -1 leaves nothing checked.
        final ConsentAdapter adapter = new ConsentAdapter(choices, isConsentAlreadyGiven ? 0 : -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        new AlertDialog.Builder(activity)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Consent means row 0 is checked. Each store flag is set only when the bus
                    // also offers that concession, and both flags are cleared otherwise.
                    boolean consented = adapter.getCheckedPos() == 0;
                    BookingDataStore.getInstance().setSeniorCitizenAvail(consented && boReqParm.isAvailSrCitizen());
                    BookingDataStore.getInstance().setCatCardCitizenAvail(consented && boReqParm.isAvailCatCard());
                    // The callback runs after the store is updated; Cancel neither changes the
                    // store nor calls back.
                    consentDialogInterface.onConsentSelected(activity);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void clearSeniorCitizenCatCardDataSingleLady() {
        // Resets all three concession flags on the current booking store.
        BookingDataStore.getInstance().setSeniorCitizenAvail(false);
        BookingDataStore.getInstance().setCatCardCitizenAvail(false);
        BookingDataStore.getInstance().setSingleLadiesAvail(false);
    }

    /**
     * The journey of a failed order, to book it again.
     */
    public static JourneyFeatureData composeJourneyDataFromOrderResponse(com.lorralin.core.entities.orderdetails.OrderDetails orderDetails) {
        JourneyFeatureData journeyData = new JourneyFeatureData();
        // A null order, or one without trips, gives an empty journey, never null.
        if (orderDetails == null || orderDetails.getTrips() == null || orderDetails.getTrips().isEmpty()) {
            return journeyData;
        }
        // Only the first trip is copied.
        com.lorralin.core.entities.orderdetails.OrderDetails.Trips trip = orderDetails.getTrips().get(0);
        journeyData.setTicketNo(trip.getTin());
        journeyData.setSource(trip.getSourcecity());
        journeyData.setSourceId(trip.getSourceid());
        journeyData.setDestination(trip.getDestinationcity());
        journeyData.setDestinationId(trip.getDestinationid());
        journeyData.setJourneyDate(trip.getDateofjourney());
        journeyData.setOperatorId(trip.getOperatorid());
        journeyData.setTravelsName(trip.getTravelsname());
        journeyData.setRouteId(trip.getRouteid());
        journeyData.setBusType(trip.getBustype());
        journeyData.setEmailId(trip.getEmailid());
        journeyData.setMobileNo(trip.getMobileno());
        if (trip.getSelectedseats() != null) {
            // The seat count and the comma-joined seat names both come from the selected seats
            // list.
            journeyData.setNoofSeats(String.valueOf(trip.getSelectedseats().size()));
            journeyData.setSeatNos(TextUtils.join(",", trip.getSelectedseats()));
        }
        TicketFare ticketFare = new TicketFare();
        ticketFare.setCurrencyType(AppUtils.INSTANCE.getAppCurrencyName());
        if (trip.getFare() != null) {
            try {
                // Numeric fields that do not parse are logged and left at their defaults, and the
                // rest of the journey is still filled.
                ticketFare.setAmount(Float.parseFloat(trip.getFare().getBasicfare()));
            } catch (Exception e) {
                L.e(e);
            }
        }
        journeyData.setTicketFare(ticketFare);
        if (trip.getBpdetails() != null) {
            BPDetails bpDetails = new BPDetails();
            try {
                bpDetails.setId(Integer.parseInt(trip.getBpdetails().getPointid()));
            } catch (Exception e) {
                L.e(e);
            }
            bpDetails.setLocation(trip.getBpdetails().getPointname());
            bpDetails.setLandmark(trip.getBpdetails().getLandmark());
            bpDetails.setTime(trip.getPrimaryboardingtime());
            journeyData.setBPDetails(bpDetails);
        }
        if (trip.getDpdetails() != null) {
            DPDetails dpDetails = new DPDetails();
            dpDetails.setId(trip.getDpdetails().getPointid());
            dpDetails.setLocation(trip.getDpdetails().getName());
            dpDetails.setAddress(trip.getDpdetails().getAddress());
            dpDetails.setLandmark(trip.getDpdetails().getLandmark());
            journeyData.setDPDetails(dpDetails);
        }
        List<PassengerDetail> passengers = new ArrayList<>();
        if (trip.getPaxlist() != null) {
            for (com.lorralin.core.entities.orderdetails.OrderDetails.Paxlist pax : trip.getPaxlist()) {
                PassengerDetail passenger = new PassengerDetail();
                passenger.setName(pax.getName());
                try {
                    passenger.setAge(Integer.parseInt(pax.getAge()));
                } catch (Exception e) {
                    L.e(e);
                }
                passenger.setGender(pax.getGender());
                passenger.setSeatNumber(pax.getSeatname());
                passengers.add(passenger);
            }
        }
        journeyData.setPassengerDetails(passengers);
        return journeyData;
    }

    /**
     * The same for an order read by the older order details call; both carry the same JSON.
     */
    public static JourneyFeatureData composeJourneyDataFromOrderResponse(in.redbus.android.data.objects.orderdetails.OrderDetails orderDetails) {
        Gson gson = new Gson();
        // Converts to JSON and back so the older type is read as the core type; fields whose JSON
        // names differ are dropped without error.
        return composeJourneyDataFromOrderResponse(gson.fromJson(gson.toJson(orderDetails), com.lorralin.core.entities.orderdetails.OrderDetails.class));
    }

    /**
     * The activity class name an open ticket card opens; open ticket screens live under
     * busBooking.
     */
    public static String modifyOpenTktClassPath(String path) {
        String classPath = setClassPath(path);
        // Rewrites only a leading openTicket package to busBooking.openTicket; other names pass
        // through trimmed.
        if (classPath.startsWith("in.redbus.android.openTicket.")) {
            return classPath.replace("in.redbus.android.openTicket.", "in.redbus.android.busBooking.openTicket.");
        }
        return classPath;
    }

    /**
     * The activity class name a search card's action path names.
     */
    public static String setClassPath(String path) {
        // Null becomes "", and other input is trimmed.
        return path == null ? "" : path.trim();
    }

    /**
     * A promotion message from the config, with its HTML markup applied.
     */
    public static Spanned getFormattedGenericPromotionMessage(String message) {
        // Null becomes "" before parsing.
        return Html.fromHtml(message == null ? "" : message);
    }

    /**
     * The text with [start, end) and [secondStart, secondEnd) in color and bold.
     */
    public static SpannableString getFormattedTextMultiColor(Context context, String text, int start, int end, int color, int secondStart, int secondEnd) {
        // color is a colour value used as it is, unlike getMultiFormattedText, which takes a
        // resource id. Each range is checked on its own and skipped when out of bounds or empty.
        SpannableString spannable = new SpannableString(text);
        int length = text.length();
        if (start >= 0 && start < end && end <= length) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (secondStart >= 0 && secondStart < secondEnd && secondEnd <= length) {
            spannable.setSpan(new ForegroundColorSpan(color), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Four pairs of ARGB colours, each the start and end of a left-to-right card gradient.
     */
    private static final int[][] OFFER_CARD_GRADIENTS = {
            {0xFFD84E55, 0xFFF2797F},
            {0xFF3E50B4, 0xFF7986CB},
            {0xFF1D8A6C, 0xFF4DB6AC},
            {0xFFE5862D, 0xFFFFB74D}
    };

    /**
     * The background of the offer card at a position; the gradients repeat every four cards.
     */
    public static GradientDrawable getGradientDrawable(int position) {
        // mod keeps the index in range for any position, negative ones included: 5 gives pair 1
        // and -1 gives pair 3.
        int[] colors = OFFER_CARD_GRADIENTS[mod(position, OFFER_CARD_GRADIENTS.length)];
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // 8 dp converted with the system density.
        drawable.setCornerRadius(dp2px(8));
        return drawable;
    }

    /**
     * The icon of a pilgrimage package benefit, by benefit key: travel, darshan, food, stay and
     * sightseeing; other keys get the generic package icon.
     */
    public static Drawable getBenefitDrawable(Context context, int key) {
        int drawableId;
        // Keys 1 to 5 map to the travel, darshan, food, stay and sightseeing icons; any other key,
        // 0 included, gets the generic icon.
        switch (key) {
            case 1:
                drawableId = R.drawable.ic_bus_pkg;
                break;
            case 2:
                drawableId = R.drawable.ic_darshan;
                break;
            case 3:
                drawableId = R.drawable.ic_resturant;
                break;
            case 4:
                drawableId = R.drawable.default_amenities_min;
                break;
            case 5:
                drawableId = R.drawable.ic_sightseeing_new;
                break;
            default:
                drawableId = R.drawable.ic_generic_package_icon;
                break;
        }
        return AppCompatResources.getDrawable(context, drawableId);
    }

    // ---- Hotels, places, payments ----

    /**
     * The nights between the hotel search's check-in and check-out; at least 1.
     */
    public static int getNumberNights() {
        // HotelDataStore's input data must be set; only the stay dates inside it may be missing.
        DateOfJourneyData stay = HotelDataStore.getInstance().getHotelInputData().getDateOfJourneyData();
        if (stay == null) {
            return 1;
        }
        Calendar checkIn = Calendar.getInstance();
        // clear zeroes the time fields, so the difference is whole days. Months are 1-based in the
        // data and 0-based in Calendar, hence the minus one.
        checkIn.clear();
        checkIn.set(stay.getCheckIn_Year(), stay.getCheckIn_Month() - 1, stay.getCheckIn_DayofMonth());
        Calendar checkOut = Calendar.getInstance();
        checkOut.clear();
        checkOut.set(stay.getCheckOut_Year(), stay.getCheckOut_Month() - 1, stay.getCheckOut_DayofMonth());
        // Check-in on the 10th and check-out on the 13th of one month give 3. The same day, or an
        // earlier check-out, gives 0 or less, which becomes 1.
        long nights = TimeUnit.MILLISECONDS.toDays(checkOut.getTimeInMillis() - checkIn.getTimeInMillis());
        return (int) Math.max(1, nights);
    }

    /**
     * Each row holds the key sent to the server, then the app's package name.
     */
    private static final String[][] PAYMENT_APPS = {
            {"GOOGLE_PAY", "com.google.android.apps.nbu.paisa.user"},
            {"PHONEPE", "com.phonepe.app"},
            {"PAYTM", "net.one97.paytm"},
            {"BHIM", "in.org.npci.upiapp"}
    };

    private static final String[][] POST_PAY_APPS = {
            {"LAZYPAY", "com.citrus.citruspay"},
            {"SIMPL", "com.getsimpl.android"}
    };

    /**
     * Which payment apps (and, when post pay is on, pay-later apps) are installed, sent with hotel
     * requests so the server can offer matching payment options.
     */
    public static HashMap<String, Boolean> getMapOfInstalledAppsFlag(Context context, boolean isPostPayEnabled) {
        HashMap<String, Boolean> installedApps = new HashMap<>();
        for (String[] app : PAYMENT_APPS) {
            // Every listed key appears with true or false; the pay-later keys appear only when
            // isPostPayEnabled.
            installedApps.put(app[0], isPackageInstalled(context, app[1]));
        }
        if (isPostPayEnabled) {
            for (String[] app : POST_PAY_APPS) {
                installedApps.put(app[0], isPackageInstalled(context, app[1]));
            }
        }
        return installedApps;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Under the package visibility rules of Android 11 and later, a package hidden from
            // this app throws NameNotFoundException and counts as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The ShopeePay app of the country; null where there is none.
     */
    public static String getShopeeAppPackage(String countryIsoCode) {
        // Three-letter ISO codes compared case-sensitively; any other country gives null.
        if ("IDN".equals(countryIsoCode)) {
            return "com.shopee.id";
        } else if ("MYS".equals(countryIsoCode)) {
            return "com.shopee.my";
        }
        return null;
    }

    /**
     * A Places photo of the given width.
     */
    public static String getGoogleUrlFromPhotoRef(String photoReference, int maxWidth) {
        // photoReference and maxWidth are appended without URL encoding.
        return "https://maps.googleapis.com/maps/api/place/photo?maxwidth=" + maxWidth
                + "&photoreference=" + photoReference + "&key=YOUR_GOOGLE_API_KEY";
    }

    /**
     * The square of side 2 x radiusInKm around center, to bias a place search to a city.
     */
    public static LatLngBounds toBounds(LatLng center, double radiusInKm) {
        // One degree of latitude is about 111.32 km, and a degree of longitude shrinks with
        // cos(latitude). For 10 km at latitude 60, latDelta is about 0.0898 and lngDelta about
        // 0.1797.
        double latDelta = radiusInKm / 111.32;
        double lngDelta = radiusInKm / (111.32 * Math.cos(Math.toRadians(center.latitude)));
        return new LatLngBounds(new LatLng(center.latitude - latDelta, center.longitude - lngDelta),
                new LatLng(center.latitude + latDelta, center.longitude + lngDelta));
    }

    /**
     * A Singapore citizen or permanent resident IC number (S or T, seven digits, check letter),
     * with its check letter verified.
     */
    public static boolean isValidSGPICNumber(String icNumber) {
        if (icNumber == null) {
            return false;
        }
        // Trimmed and upper-cased first, so a lower-case entry is accepted.
        String ic = icNumber.trim().toUpperCase(Locale.ENGLISH);
        if (!ic.matches("[ST]\\d{7}[A-Z]")) {
            return false;
        }
        int[] weights = {2, 7, 6, 5, 4, 3, 2};
        // A T prefix adds 4 to the weighted sum; an S adds nothing.
        int sum = ic.charAt(0) == 'T' ? 4 : 0;
        for (int i = 0; i < weights.length; i++) {
            sum += (ic.charAt(i + 1) - '0') * weights[i];
        }
        // The sum modulo 11 picks the expected check letter. For S1234567 the weighted digits give
        // 2 + 14 + 18 + 20 + 20 + 18 + 14 = 106, and 106 mod 11 is 7. Index 7 of the letter string
        // is 'D', so S1234567D passes.
        return "JZIHGFEDCBA".charAt(sum % 11) == ic.charAt(8);
    }

    // ---- Input fields ----

    /**
     * Suggests the device's account emails in the field; text, when not empty, is set first.
     */
    public static void setUpEmailSuggestionBox(Activity activity, AutoCompleteTextView emailField, String text) {
        if (activity == null || emailField == null) {
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line,
                new ArrayList<>(new LinkedHashSet<>(getEmailsArrayListInTheDevice())));
        emailField.setAdapter(adapter);
        // Suggestions appear after one typed character.
        emailField.setThreshold(1);
        if (!TextUtils.isEmpty(text)) {
            emailField.setText(text);
        }
    }

    public static void setUpPhoneNumber(EditText phoneNumberField, Spinner phoneCodeSpinner, ArrayAdapter phoneCodeAdapter) {
        // Passes an empty array for the last parameter.
        setUpPhoneNumber(phoneNumberField, phoneCodeSpinner, phoneCodeAdapter, new String[0]);
    }

    /**
     * Limits the phone number field to the length of the phone code picked in the spinner (10
     * when the code is unknown), now and on every change of the code.
     */
    public static void setUpPhoneNumber(final EditText phoneNumberField, Spinner phoneCodeSpinner, final ArrayAdapter phoneCodeAdapter, String[] unused) {
        if (phoneNumberField == null || phoneCodeSpinner == null) {
            return;
        }
        // Applies the current selection at once instead of waiting for the listener.
        applyPhoneNumberLength(phoneNumberField, phoneCodeSpinner.getSelectedItem());
        phoneCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the code from the adapter by position, so the adapter must be the
                // spinner's own.
                applyPhoneNumberLength(phoneNumberField, phoneCodeAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private static void applyPhoneNumberLength(EditText phoneNumberField, Object phoneCode) {
        int maxLength = 10;
        // Looks the code up in MemCache's phone codes by the item's text; an unknown code or a max
        // length of 0 keeps 10.
        PhoneCode code = phoneCode == null ? null : MemCache.getPhoneCodes().get(phoneCode.toString());
        if (code != null && code.getMaxLength() > 0) {
            maxLength = code.getMaxLength();
        }
        // Replaces every filter on the field with this length filter, so any other InputFilter set
        // earlier is lost.
        phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
