/*
 * Registers the device for push notifications and remembers the device id the server assigns.
 * subscribeToPigeonPushNotification injects the network service and serializes a device profile to
 * JSON. It signs the request with an MD5 hash over the same values it posts. On a success status
 * it stores the returned id under PIGEON_DEVICEID. The next subscription sends that id back as
 * deviceId, and the rails header interceptor sends it as PigeonDID.
 */
package in.redbus.android.notification;

import android.os.Build;

import com.google.gson.Gson;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.NetworkCallHandler;
import in.redbus.android.error.NetworkError;
import in.redbus.android.network.di.GenericNetworkModule;
import in.redbus.android.notification.models.PigeonNotificationRequestModel;
import in.redbus.android.notification.models.PigeonNotificationRequestModelBuilder;
import in.redbus.android.notification.models.PigeonNotificationResponseModel;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import javax.inject.Inject;

import retrofit2.Call;

public class PigeonUtils {

    public static final String PIGEON_DEVICEID = "PIGEON_DEVICEID";
    @Inject
    NotificationNetworkService networkService;
    public String pnToken;

    public void subscribeToPigeonPushNotification(String pnToken, boolean isFCM) {
        // Injection runs on each call and must come before networkService is used below, because
        // the field stays null until then.
        App.getAppComponent().plus(new GenericNetworkModule("https://notify.example/notifier/subscribe/?flavour=android&app=busapp")).inject(this);

        this.pnToken = pnToken;


        // Empty on a first subscription, before any id has been stored.
        String oldDeviceId = SharedPreferenceManager.getCommonSharedPrefs().getString(PIGEON_DEVICEID, "");

        PigeonNotificationRequestModel notificationRequestModel = new PigeonNotificationRequestModelBuilder()
                .setModel(Utils.getDeviceName())
                .setAppVersion(Integer.toString(App.getVersionNumber()))
                .setAndroidOs(Build.VERSION.RELEASE)
                .setAndroidApi(Utils.getDeviceOsVersion())
                .setMac(Utils.getAndroidId())
                .setAdvertisingIdentifier(App.getGoogleAdvId())
                .setAndroidApi(Build.VERSION.SDK_INT + "")
                .setFCMFlag(isFCM ? 1 : 0)
                .build();

        Gson gson = new Gson();
        String other = gson.toJson(notificationRequestModel);

        // Fields are joined with | in the same order they are posted, followed by a fixed salt.
        // With no stored id, the string starts with "|android|".
        String string = oldDeviceId + "|android|" + other + "|" + this.pnToken + "|YOUR_HASH_SALT";
        String hash = Utils.MD5(string);


        Call<PigeonNotificationResponseModel> call = networkService.postNotificationSubscription(oldDeviceId, "android", this.pnToken, other, hash);

        NetworkCallHandler<PigeonNotificationResponseModel> networkCallHandler = new NetworkCallHandler<>();
        networkCallHandler.makeNetworkCall(call, new NetworkCallBack<PigeonNotificationResponseModel>() {
            @Override
            public void onSuccess(PigeonNotificationResponseModel responseDTO) {
                L.d("Pigeon", "Subscription successful");
                // The success log above prints for any response, but the id is stored only when
                // status equals "success", ignoring case.
                if (responseDTO != null && responseDTO.getStatus() != null && responseDTO.getStatus().equalsIgnoreCase("success")) {
                    SharedPreferenceManager.getCommonSharedPrefs().edit().putString(PIGEON_DEVICEID, responseDTO.getDeviceId()).apply();
                }
            }

            @Override
            public void onError(NetworkError error) {
                L.d("Pigeon", "Subscription failed");
            }

            @Override
            public void onNoInternet() {
                L.d("Pigeon", "No network");
            }
        });
    }
}
