package in.redbus.android.rbfirebase;

import com.lorralin.core.entities.common.Value;

import in.redbus.android.data.objects.rbFb.cardService.FirebaseCardModel;
import in.redbus.android.data.objects.rbFb.cardService.OTBCustInfo;

import java.util.HashMap;

/**
 * What the app last read from the user's Firebase data (the one-touch booking cards and the
 * traveller details that go with them), and the passenger field ids the booking APIs use for each
 * passenger detail.
 */
public final class RbFirebaseRepo {

    private static FirebaseCardModel firebaseCardModel = new FirebaseCardModel();
    private static OTBCustInfo custInfo = new OTBCustInfo();

    private RbFirebaseRepo() {
    }

    public static FirebaseCardModel getFirebaseCardModel() {
        return firebaseCardModel;
    }

    static void setFirebaseCardModel(FirebaseCardModel model) {
        firebaseCardModel = model != null ? model : new FirebaseCardModel();
    }

    public static OTBCustInfo getCustInfo() {
        return custInfo;
    }

    static void setCustInfo(OTBCustInfo info) {
        custInfo = info != null ? info : new OTBCustInfo();
    }

    /**
     * Passenger detail name ("name", "email", "mobileno", "male", "female", "age", "phonecode") to
     * the field id under which a passenger's pax list holds it.
     */
    public static HashMap<String, String> getRbFireBaseMPax() {
        HashMap<String, String> mPax = new HashMap<>();
        mPax.put(Value.NAME, Value.MPAX_NAME);
        mPax.put(Value.EMAIL, Value.MPAX_EMAIL_ID);
        mPax.put(Value.MOBILENO, Value.MPAX_PHONE);
        mPax.put(Value.MALE, Value.MPAX_GENDER_MALE);
        mPax.put(Value.FEMALE, Value.MPAX_GENDER_FEMALE);
        mPax.put(Value.AGE, Value.MPAX_AGE);
        mPax.put(Value.PHONE_CODE, Value.MOBILE_CODE);
        return mPax;
    }

    public static HashMap<String, String> getPassengerFieldKeys() {
        return getRbFireBaseMPax();
    }

    public static HashMap<String, String> getPaxFieldIds() {
        return getRbFireBaseMPax();
    }
}
