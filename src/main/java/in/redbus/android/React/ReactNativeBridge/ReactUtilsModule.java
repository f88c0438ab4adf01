/*
 * Exposes a React Native module named ReactUtilsModule whose methods let JavaScript read user,
 * device and phone-code data and open native screens. Getters answer through the callback passed
 * from JavaScript, reading from shared preferences, MemCache and the Model singleton. The screen
 * launchers start activities from the current activity, which must exist. Bottom-bar visibility is
 * the only call that uses the ActivityWrapper; it is posted to the main looper through a handler
 * created in the constructor, because React methods run off the UI thread.
 */
package in.redbus.android.React.ReactNativeBridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.GsonBuilder;

import in.redbus.android.App;
import com.lorralin.core.entities.common.PhoneCode;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.printer.PrintTicketActivity;
import in.redbus.android.root.Model;
import in.redbus.android.support.VoiceNoteActivity;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
class ReactUtilsModule extends ReactContextBaseJavaModule {
  /**
   * May be null; only setBottomNavVisiblity uses it, and that method checks for null first.
   */
  private final ActivityWrapper activityWrapper;
    private final Handler mainUIThread;

    public ReactUtilsModule(ReactApplicationContext reactContext, ActivityWrapper activityWrapper) {
        super(reactContext);
        this.activityWrapper = activityWrapper;
        // Bound to the main looper so posted runnables touch views on the UI thread.
        mainUIThread = new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        return "ReactUtilsModule";
    }

    @ReactMethod
    public void isUserLoggedIn(Callback callback) {
        callback.invoke(AuthUtils.isUserLoggedIn());
    }

    @ReactMethod
    public void getUserAuth(Callback callback) {
        WritableMap map = new WritableNativeMap();
        // When no token is stored, the Auth entry is left out entirely, so JavaScript sees a
        // missing key rather than null; auth_key is always set.
        String auth = App.getCommonSharedPrefs().getString("AuthToken", null);
        if (auth != null) {
            map.putString("Auth", auth);
        }
        map.putString("auth_key", "YOUR_AUTH_KEY");
        callback.invoke(map);
    }

    @ReactMethod
    public void getMaxPhNumberLength(Callback callback) {
        // Looks up the PhoneCode for the app's default country code in the cached map; an entry
        // for that code must exist.
        callback.invoke(((PhoneCode) MemCache.getPhoneCodes().get(App.getDefaultCountryPhoneCode())).getMaxLength());
    }

    @ReactMethod
    public void ShareTicket(String tin) {
        // A null or blank ticket number is logged at priority 6, Android's ERROR level, and
        // ignored, so no screen opens.
        if (tin == null || tin.trim().isEmpty()) {
            L.e("React native share tin not found");
            Crashlytics.log(6, "React native tin not found", "Trip card tin is null in react native");
            return;
        }
        Intent intent = new Intent(getCurrentActivity(), PrintTicketActivity.class);
        intent.putExtra("ticket_id", tin);
        intent.putExtra("menu_action", 2);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void startVoiceNote() {
        Intent intent = new Intent(getCurrentActivity(), VoiceNoteActivity.class);
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void startCallSupport() {
        // ACTION_DIAL only opens the dialer prefilled with the parsed support number; the user
        // still places the call, so no call permission is needed.
        Intent callintent = new Intent(Intent.ACTION_DIAL, Uri.parse(App.getAppCountryCallSupport()));
        callintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getCurrentActivity().startActivity(callintent);
    }

    @ReactMethod
    public void getAllAvailPhoneCodes(Callback callback) {
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putString("defaultCode", App.getDefaultCountryPhoneCode());
        // The codes are sent as one Gson JSON string rather than a nested map, so JavaScript must
        // parse phCodes itself.
        writableMap.putString("phCodes", getPhCodesInString());
        callback.invoke(writableMap);
    }

    private String getPhCodesInString() {
        return new GsonBuilder().create().toJson(MemCache.getPhoneCodes());
    }

    @ReactMethod
    public void setBottomNavVisiblity(final boolean isVisible) {
      // Without a wrapper, the request is logged and dropped.
      if(activityWrapper == null){
        Crashlytics.log("React Activity Wrapper is null");
        return;
      }
      // Posted rather than run directly, because this method runs on the React Native module
      // thread and the bar is a view.
      mainUIThread.post(new Runnable() {
            @Override
            public void run() {
                activityWrapper.setBottomNavBarVisiblity(isVisible);
            }
        });
    }

    @ReactMethod
    public void getDeviceId(Callback callback) {
        callback.invoke(Utils.getAndroidId());
    }

    @ReactMethod
    public void GCMId(Callback callback) {
        callback.invoke(Model.getInstance().regID);
    }

    @ReactMethod
    public void getUserMobileNumber(Callback callback) {
        RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
        // Each user getter passes null when no primary passenger data is stored, instead of
        // failing.
        callback.invoke((rbLoginResponse == null) ? null : rbLoginResponse.getPrimaryMobile());
    }

    @ReactMethod
    public void getUserEmail(Callback callback) {
        RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
        callback.invoke((rbLoginResponse == null) ? null : rbLoginResponse.getPrimaryEmail());
    }

    @ReactMethod
    public void getUserName(Callback callback) {
        RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
        callback.invoke((rbLoginResponse == null) ? null : rbLoginResponse.getDisplayName());
    }

}
