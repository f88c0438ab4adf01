/*
 * Keeps one process-wide copy of several hotel model objects, plus a string ibp, and mirrors each
 * model as Gson JSON in its own file under the app's data directory. Setters store the field and
 * queue a background file write. Getters return the field, and when it is null they first read it
 * back from that file, so values survive the in-memory state being lost. getOrderRequest attaches
 * the cached customer and hbr objects to the order request before handing it out, and ibp is kept
 * in shared preferences instead of a file. Callers reach the store through getInstance. Every
 * method but the constructors first asks the crash reporter for a Patch and delegates to it when
 * one applies.
 */
package in.redbus.android.hotel.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import in.redbus.android.App;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.hotel.model.CustomerDetailModel;
import in.redbus.android.hotel.model.Datum;
import in.redbus.android.hotel.model.HotelDetailModel;
import in.redbus.android.hotel.model.HotelFareDetailModel;
import in.redbus.android.hotel.model.HotelPoliciesModel;
import in.redbus.android.hotel.model.HotelReviewModel;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.payment.hotel.dto.CustData;
import in.redbus.android.payment.hotel.dto.HBR;
import in.redbus.android.payment.hotel.dto.OrderRequest;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Cache responsible for managing hotel data, kept in memory and in files.
 */
@EvdezoInclude
public class HotelDataStore implements Parcelable {
    /**
     * Each model field below is a lazily filled cache: null means "read the file on the next get".
     * The file name is built from the model's class name, so each field has its own file.
     */
    private HotelInputData hotelInputData;
    private HBR hbr;
    private OrderRequest orderRequest;
    private CustomerDetailModel customerDetailModel;
    private HotelDetailModel hotelDetailModel;
    private HotelReviewModel hotelReviewModel;
    private HotelPoliciesModel hotelPoliciesModel;
    private CustData custData;
    private Rpd roomDetail;
    private JourneyFeatureData journeyFeatureData;
    private HotelsSearchResponse hotelsSearchResponse;
    private Datum hotelReview;
    /**
     * Null means not yet read from preferences. resetHotelDetail sets it to "" rather than null,
     * so after a reset the getter returns "" and does not read preferences again until
     * setIbiboPartner runs.
     */
    private String ibp;
    private HotelFareDetailModel hotelFareDetailModel;

    /**
     * Lazily created by the synchronized getInstance. The private constructors leave it as the
     * only instance built here, apart from copies made by CREATOR.
     */
    private static HotelDataStore hotelDataStore;
    /**
     * Runs the file writes off the caller's thread. A cached pool creates threads on demand and
     * reuses idle ones, so writes for different models can run in parallel.
     */
    private final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    /**
     * Private so that outside code must use getInstance. No field needs setup because every model
     * starts null and loads from its file on first get.
     */
    private HotelDataStore() {

    }

    /**
     * Used only by CREATOR.createFromParcel. It reads nothing from the parcel, so the new instance
     * starts with every field at its default.
     */
    private HotelDataStore(Parcel in) {

    }

    /**
     * Retrieve the IBiBo partner identifier (IBP). If not already set,
     * this method reads IBP from the shared preferences, defaulting to "v3", and returns it.
     *
     * @return the IBP.
     */
    public String getIbiboPartner() {
        // The lookup is keyed by class, method name and parameter types; a null result means no
        // patch applies to this method.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getIbiboPartner", null);
        // When a patch applies and callSuper() is false, the call goes to patch.apply with this
        // instance and its arguments, and its result is cast and returned. Otherwise the normal
        // body in the else branch runs. Every method below repeats this check with its own name
        // and types.
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Reads preferences only while the field is null, so after the first read later calls
            // return the field without touching storage.
            if (ibp == null) {
                // A missing "ibp" key yields "v3". For example, on a fresh install the first call
                // returns "v3" and caches it.
                ibp = SharedPreferenceManager.getCommonSharedPrefs().getString("ibp", "v3");
            }
            return ibp;
        }
    }
    /**
     * Set the IBiBo partner identifier.
     *
     * @param ibiboPartner the IBP to be set.
     */
    public void setIbiboPartner(String ibiboPartner) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setIbiboPartner", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{ibiboPartner}).toPatchJoinPoint());
        } else {
            // The field is updated at once, so a following getIbiboPartner sees the new value even
            // before the preference edit reaches disk.
            this.ibp = ibiboPartner;
            // apply() updates the in-memory preferences right away and writes to disk in the
            // background. A null value removes the key, and a later read then falls back to "v3".
            SharedPreferenceManager.getCommonSharedPrefs().edit().putString("ibp", ibiboPartner).apply();
        }
    }

    /**
     * Get the singleton instance of {@code HotelDataStore}.
     * Initializes the instance if it was not created yet.
     *
     * @return the singleton instance of {@code HotelDataStore}.
     */
    public static synchronized HotelDataStore getInstance() {
        // The target is the class itself because this method is static.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getInstance", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelDataStore) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelDataStore.class).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // The method is synchronized, so two threads calling it for the first time cannot
            // build two instances.
            if (hotelDataStore == null) {
                hotelDataStore = new HotelDataStore();
            }
            return hotelDataStore;
        }
    }

    /**
     * Get the order request.
     *
     * @return the order request.
     */
    public OrderRequest getOrderRequest() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getOrderRequest", null);
        if (patch != null && !patch.callSuper()) {
            return (OrderRequest) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Only a request that was already set is touched. When none has been set this returns
            // null, and unlike the other getters it does not read the request's file.
            if (orderRequest != null) {
                // The raw custData and hbr fields are used, not their getters, so a null field is
                // not restored from file here. It overwrites whatever customer data and hbr the
                // request held with the current cached values, on every call.
                orderRequest.setCustData(custData);
                orderRequest.setHBR(hbr);
            }
            // The same object passed to setOrderRequest is returned, now carrying the attached
            // values.
            return orderRequest;
        }
    }

    /**
     * Store the order request in a file and save it in the cache.
     *
     * @param orderRequest the {@code OrderRequest} to be set.
     */
    public void setOrderRequest(OrderRequest orderRequest) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setOrderRequest", OrderRequest.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{orderRequest}).toPatchJoinPoint());
        } else {
            // The field changes immediately; the file is written later on a pool thread.
            this.orderRequest = orderRequest;
            // The file keeps the request as it was passed in. Values that getOrderRequest attaches
            // later reach the file only if the request is set again.
            writeToFile(OrderRequest.class.getName(), orderRequest);
        }
    }

    /**
     * Saves the given object as JSON to a cache file, in the background.
     *
     * @param className the class name.
     * @param object    the object to be cached.
     */
    private void writeToFile(final String className, final Object object) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "writeToFile", String.class, Object.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{className, object}).toPatchJoinPoint());
        } else {
            // The write is submitted and this method returns at once. Tasks are not ordered
            // against each other, so a restoreFromFile that runs soon after a set can still read
            // the older file contents.
            cachedThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    // getClass() here is the anonymous Runnable class, so a patch for this task is
                    // looked up under that class rather than HotelDataStore.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                    } else {
                        // A Gson given null produces the text "null". A null model therefore
                        // leaves a file that later restores as null.
                        Gson gson = new Gson();
                        try {
                            // FileWriter truncates an existing file, so each write fully replaces
                            // that model's previous JSON. The path is the app's data directory,
                            // then "Hotel" followed by the fully qualified class name.
                            FileWriter writer = new FileWriter("/data/data/" + App.getContext().getPackageName() + "/Hotel" + className);
                            try {
                                // The object is serialized on the pool thread. If the caller
                                // changes it in the meantime, the file holds whatever state it had
                                // at that moment.
                                writer.write(gson.toJson(object));
                            } finally {
                                // Closing in finally releases the file handle even when write
                                // throws. Any IOException, including one from opening the file, is
                                // caught below and dropped, so a failed write leaves the old file
                                // in place with no signal to the caller.
                                writer.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            });
        }
    }

    @Override
    public int describeContents() {
        // Same patch check; the patch result is turned into an int through Conversions.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "describeContents", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint()));
        } else {
            // Zero is the Parcelable flag value meaning the parcel holds no file descriptors.
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Without a patch this method has no body, so nothing is written into dest.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "writeToParcel", Parcel.class, Integer.TYPE);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dest, flags}).toPatchJoinPoint());
        }
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field to rebuild instances from a
     * parcel.
     */
    @SuppressWarnings("unused")
    public static final Creator<HotelDataStore> CREATOR = new Creator<HotelDataStore>() {
        @Override
        public HotelDataStore createFromParcel(Parcel patchParameterParcel) {
            // getClass() is the anonymous Creator class, so patches for it are keyed on that
            // class.
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "createFromParcel", Parcel.class);
            if (patch != null && !patch.callSuper()) {
                return (HotelDataStore) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{patchParameterParcel}).toPatchJoinPoint());
            } else {
                // Builds a separate instance through the Parcel constructor, not the singleton
                // returned by getInstance.
                return new HotelDataStore(patchParameterParcel);
            }
        }

        @Override
        public HotelDataStore[] newArray(int patchParameterInt) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "newArray", Integer.TYPE);
            if (patch != null && !patch.callSuper()) {
                return (HotelDataStore[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{patchParameterInt}).toPatchJoinPoint());
            } else {
                // Returns an array of the requested length with every slot null, as the Creator
                // contract expects.
                return new HotelDataStore[patchParameterInt];
            }
        }
    };

    /**
     * Initialize a {@code HotelInputData} object,
     * if it isn't already initialized and read the information from the cache.
     *
     * @return the current {@code HotelInputData} object.
     * @see #hotelInputData
     */
    public HotelInputData getHotelInputData() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelInputData", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelInputData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // The file is tried only while the field is null, so one successful restore serves
            // later calls from memory.
            if (hotelInputData == null) {
                // A missing or unreadable file gives null. The field then stays null and the file
                // is tried again on the next call.
                hotelInputData = restoreFromFile(HotelInputData.class.getName(), HotelInputData.class);
            }
            return hotelInputData;
        }
    }

    /**
     * Set the new {@code HotelInputData} object and write this new object to the cache.
     *
     * @param hotelInputData the {@code HotelInputData} object to be set.
     */
    public void setHotelInputData(HotelInputData hotelInputData) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHotelInputData", HotelInputData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelInputData}).toPatchJoinPoint());
        } else {
            // The in-memory value is visible at once; the file catches up through the background
            // write.
            this.hotelInputData = hotelInputData;
            // Passing null stores the JSON text "null", so a later restore after a reset also
            // yields null.
            writeToFile(HotelInputData.class.getName(), hotelInputData);
        }
    }

    /**
     * Set the new {@code Datum} review object.
     *
     * @param model the review object to be set.
     */
    public void setHotelReview(Datum model) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHotelReview", Datum.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{model}).toPatchJoinPoint());
        } else {
            // Review data lives in its own Datum file, apart from the HotelReviewModel file.
            hotelReview = model;
            writeToFile(Datum.class.getName(), model);
        }
    }

    /**
     * Initialize a {@code Datum} object, if it is not already initialized
     * and read the information from the cache.
     *
     * @return the current {@code Datum} object.
     */
    public Datum getHotelReview() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelReview", null);
        if (patch != null && !patch.callSuper()) {
            return (Datum) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Restores from the Datum file only when nothing is held in memory.
            if (hotelReview == null) {
                hotelReview = restoreFromFile(Datum.class.getName(), Datum.class);
            }
            return hotelReview;
        }
    }

    /**
     * Initialize a {@code HotelDetailModel} object if it is not already initialized
     * and read the information from the cache.
     *
     * @return the current {@code HotelDetailModel} object.
     */
    public HotelDetailModel getHotelDetailModel() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelDetailModel", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelDetailModel) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Shares its field and file with getHotelDetailNewModel, so both getters return the
            // same object.
            if (hotelDetailModel == null) {
                hotelDetailModel = restoreFromFile(HotelDetailModel.class.getName(), HotelDetailModel.class);
            }
            return hotelDetailModel;
        }
    }

    /**
     * Set the new {@code HotelReviewModel} object.
     *
     * @param model the review object to be set.
     */
    public void setHotelReviewModel(HotelReviewModel model) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHotelReviewModel", HotelReviewModel.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{model}).toPatchJoinPoint());
        } else {
            // Stored in memory first; the file write follows asynchronously.
            hotelReviewModel = model;
            writeToFile(HotelReviewModel.class.getName(), model);
        }
    }

    /**
     * Initialize a {@code HotelReviewModel} object, if it is not already initialized
     * and read the information from the cache.
     *
     * @return the current {@code HotelReviewModel} object.
     */
    public HotelReviewModel getHotelReviewModel() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelReviewModel", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelReviewModel) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // A null field leads to a file read; a failed read leaves it null for a retry.
            if (hotelReviewModel == null) {
                hotelReviewModel = restoreFromFile(HotelReviewModel.class.getName(), HotelReviewModel.class);
            }
            return hotelReviewModel;
        }
    }

    /**
     * Get the hotel policies.
     *
     * @return the current {@code HotelPoliciesModel} object.
     */
    public HotelPoliciesModel getHotelPoliciesModel() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelPoliciesModel", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelPoliciesModel) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Lazily restored the same way as the other cached models.
            if (hotelPoliciesModel == null) {
                hotelPoliciesModel = restoreFromFile(HotelPoliciesModel.class.getName(), HotelPoliciesModel.class);
            }
            return hotelPoliciesModel;
        }
    }

    /**
     * Set the new {@code HotelPoliciesModel} object.
     *
     * @param hotelPoliciesModel the {@code HotelPoliciesModel} object to be set.
     */
    public void setHotelPoliciesModel(HotelPoliciesModel hotelPoliciesModel) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHotelPoliciesModel", HotelPoliciesModel.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelPoliciesModel}).toPatchJoinPoint());
        } else {
            // The new value replaces the cached one immediately and is persisted in the
            // background.
            this.hotelPoliciesModel = hotelPoliciesModel;
            writeToFile(HotelPoliciesModel.class.getName(), hotelPoliciesModel);
        }
    }

    /**
     * Initialize a {@code CustData} object, if it is not already initialized
     * and read the information from the cache.
     *
     * @return the current {@code CustData} object.
     */
    public CustData getCustData() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getCustData", null);
        if (patch != null && !patch.callSuper()) {
            return (CustData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // This getter may restore from file. getOrderRequest reads the field directly, so a
            // value restored here is what it attaches next.
            if (custData == null) {
                custData = restoreFromFile(CustData.class.getName(), CustData.class);
            }
            return custData;
        }
    }

    /**
     * Set the new {@code CustData} object.
     *
     * @param custData the {@code CustData} object to be set.
     */
    public void setCustData(CustData custData) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setCustData", CustData.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{custData}).toPatchJoinPoint());
        } else {
            // Also changes what getOrderRequest attaches on its next call, because that method
            // reads this field.
            this.custData = custData;
            writeToFile(CustData.class.getName(), custData);
        }
    }

    /**
     * Get the current {@code HBR} object. If it is not initialized
     * then read the information from the cache.
     *
     * @return the {@code HBR} object.
     */
    public HBR getHbr() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHbr", null);
        if (patch != null && !patch.callSuper()) {
            return (HBR) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Restores from file when nothing is held in memory, and this value then feeds
            // getOrderRequest.
            if (hbr == null) {
                hbr = restoreFromFile(HBR.class.getName(), HBR.class);
            }
            return hbr;
        }
    }

    /**
     * Set the new {@code HBR} object.
     *
     * @param hbr the {@code HBR} object to be set.
     */
    public void setHbr(HBR hbr) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHbr", HBR.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hbr}).toPatchJoinPoint());
        } else {
            // The next getOrderRequest call puts this value on the order request.
            this.hbr = hbr;
            writeToFile(HBR.class.getName(), hbr);
        }
    }

    /**
     * Set the selected room detail.
     *
     * @param rpd the room detail to be set.
     */
    public void setSelectedRoomDetail(Rpd rpd) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setSelectedRoomDetail", Rpd.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rpd}).toPatchJoinPoint());
        } else {
            // The room detail is kept in the roomDetail field and in the Rpd file.
            this.roomDetail = rpd;
            writeToFile(Rpd.class.getName(), rpd);
        }
    }

    /**
     * Get the selected room detail. If the detail is not initialized
     * then read the information from the cache.
     *
     * @return the {@code Rpd} room detail.
     */
    public Rpd getSelectedRoomDetail() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getSelectedRoomDetail", null);
        if (patch != null && !patch.callSuper()) {
            return (Rpd) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Lazily restored from the Rpd file.
            if (roomDetail == null) {
                roomDetail = restoreFromFile(Rpd.class.getName(), Rpd.class);
            }
            return roomDetail;
        }
    }

    /**
     * Get the cache from a file based on the class name.
     *
     * @param className the class name.
     * @param type the class type.
     * @param <T> the generic type.
     * @return the cached object.
     */
    private <T> T restoreFromFile(String className, Class<T> type) {
        // Same patch check; the patch result is cast unchecked to T.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "restoreFromFile", String.class, Class.class);
        if (patch != null && !patch.callSuper()) {
            return (T) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{className, type}).toPatchJoinPoint());
        } else {
            // Logs every file restore attempt, which happens on each getter call made while its
            // field is null.
            L.log("restoreFromFile");
            // This runs on the caller's thread, so a getter that misses in memory does file I/O
            // synchronously.
            Gson gson = new Gson();
            try {
                // Uses the same path scheme as writeToFile, so a given class name always points at
                // the file its setter wrote.
                File file = new File("/data/data/" + App.getContext().getPackageName() + "/Hotel" + className);
                // A missing file throws FileNotFoundException, which the catch below turns into
                // null.
                FileInputStream fis = new FileInputStream(file);
                byte[] data;
                try {
                    // For a local file, available() is the remaining byte count, so the buffer
                    // covers the file and is read in a single call.
                    data = new byte[fis.available()];
                    fis.read(data);
                } finally {
                    // Closed in finally so the stream is released even when the read fails.
                    fis.close();
                }
                // Decodes with the platform default charset, the same one FileWriter used for the
                // write. JSON that does not fit the type throws JsonSyntaxException.
                return gson.fromJson(new String(data), type);
            } catch (IOException | JsonSyntaxException e) {
                // Read and parse failures both come back as null, which the getters treat as
                // "nothing cached yet".
                return null;
            }
        }
    }
    /**
     * Reads and restores the same field and file as getHotelDetailModel.
     */
    public HotelDetailModel getHotelDetailNewModel() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelDetailNewModel", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelDetailModel) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Restores from the HotelDetailModel file only when nothing is held in memory.
            if (hotelDetailModel == null) {
                hotelDetailModel = restoreFromFile(HotelDetailModel.class.getName(), HotelDetailModel.class);
            }
            return hotelDetailModel;
        }
    }

    /**
     * Same patch check; this is the only method that assigns a new detail model from outside.
     */
    public void setHotelDetailNewModel(HotelDetailModel model) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHotelDetailNewModel", HotelDetailModel.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{model}).toPatchJoinPoint());
        } else {
            // The value set here is also what getHotelDetailModel returns.
            hotelDetailModel = model;
            writeToFile(HotelDetailModel.class.getName(), model);
        }
    }

    /**
     * Same patch check as the other methods.
     */
    public HotelFareDetailModel getHotelFareDetailModel() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelFareDetailModel", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelFareDetailModel) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Lazily restored from the fare model's own file.
            if (hotelFareDetailModel == null) {
                hotelFareDetailModel = restoreFromFile(HotelFareDetailModel.class.getName(), HotelFareDetailModel.class);
            }
            return hotelFareDetailModel;
        }
    }
    /**
     * Same patch check as the other methods.
     */
    public void setHotelFareDetailModel(HotelFareDetailModel model) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHotelFareDetailModel", HotelFareDetailModel.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{model}).toPatchJoinPoint());
        } else {
            // Stored in memory first; the file write follows in the background.
            hotelFareDetailModel = model;
            writeToFile(HotelFareDetailModel.class.getName(), model);
        }
    }

    /**
     * Get the hotel search response. If no response is initialized, retrieve it from file.
     *
     * @return the hotel search response.
     */
    public HotelsSearchResponse getHotelsSearchResponse() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "getHotelsSearchResponse", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelsSearchResponse) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Lazily restored, like the other models. resetHotelDetail does not clear this field.
            if (hotelsSearchResponse == null) {
                hotelsSearchResponse = restoreFromFile(HotelsSearchResponse.class.getName(), HotelsSearchResponse.class);
            }
            return hotelsSearchResponse;
        }
    }

    /**
     * Set the hotel search response.
     *
     * @param hotelsSearchResponse the response to be set.
     */
    public void setHotelsSearchResponse(HotelsSearchResponse hotelsSearchResponse) {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "setHotelsSearchResponse", HotelsSearchResponse.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelsSearchResponse}).toPatchJoinPoint());
        } else {
            // This value is kept across resetHotelDetail because that method leaves this field
            // alone.
            this.hotelsSearchResponse = hotelsSearchResponse;
            writeToFile(HotelsSearchResponse.class.getName(), hotelsSearchResponse);
        }
    }

    /**
     * Clears the in-memory booking objects and the IBP; cache files are kept.
     */
    public void resetHotelDetail() {
        // Same patch check as the other methods.
        Patch patch = EvdezoCrashReporter.getPatch(HotelDataStore.class, "resetHotelDetail", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Because the files stay on disk, the next getter for a cleared field reads back the
            // last written file instead of returning null. For example, getHotelInputData after a
            // reset returns the last value passed to setHotelInputData.
            this.hotelInputData = null;
            this.hotelReviewModel = null;
            this.hotelPoliciesModel = null;
            this.custData = null;
            this.orderRequest = null;
            this.hbr = null;
            // Empty rather than null, so getIbiboPartner returns "" instead of re-reading
            // preferences. The stored preference is left unchanged.
            this.ibp = "";
            // Clears the field shared by both detail-model getters.
            this.hotelDetailModel = null;
            this.hotelFareDetailModel=null;
            this.roomDetail = null;
            // The hotel search response field is not in this list and keeps its value.
            this.hotelReview = null;
        }
    }
}
