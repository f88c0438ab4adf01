package in.redbus.android.appConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorralin.core.utils.L;

/**
 * Fetches the Remote Config values and activates them, so the config getters that read Remote
 * Config see the latest values. Run on each new launch; a failed fetch keeps the values already
 * active.
 */
public class FireBaseAppSettingDownloader {

    public void fetchFirebaseConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                L.d("FirebaseConfig", "fetched, activated: " + task.getResult());
            } else {
                L.e("FirebaseConfig", "fetch failed: " + task.getException());
            }
        });
    }
}
