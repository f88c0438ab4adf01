package in.redbus.android.rbfirebase;

import com.google.firebase.auth.FirebaseAuth;
import com.lorralin.core.utils.L;

import in.redbus.android.util.SharedPreferenceManager;

/**
 * Signs the app user in to Firebase with the token the app's server issued for them, and keeps the
 * email hash that names the user's node in the database.
 */
public final class RbFireUserCardController {

    private static final RbFireUserCardController INSTANCE = new RbFireUserCardController();

    private String emailHash;

    private RbFireUserCardController() {
    }

    public static RbFireUserCardController getInstance() {
        return INSTANCE;
    }

    public String getEmailHash() {
        return emailHash;
    }

    /**
     * After sign-in the followed services are read again for this user.
     */
    public void registerFoFbCards(String emailHash, String fbAuthToken) {
        this.emailHash = emailHash;
        FirebaseAuth.getInstance().signInWithCustomToken(fbAuthToken).addOnCompleteListener(task -> {
            SharedPreferenceManager.setFirebaseLoggedIn(task.isSuccessful());
            if (task.isSuccessful()) {
                RBFirebaseController.reconnect();
            } else {
                L.e("**FireBase**", "sign-in failed: " + task.getException());
            }
        });
    }
}
