/*
 * Sends analytics events and enhanced-ecommerce payloads to the Google Tag Manager data layer
 * through one lazily created shared object. getInstance builds that object and, while the static
 * TagManager is unset, calls initContainer. initContainer loads the container by its resource id,
 * with a bundled default binary, and attaches listeners that run when a container arrives. Each
 * tracking method logs on the calling thread and then starts a new thread that pushes the property
 * id from the common config, then the primary passenger's email hash as the user id when present,
 * then the event itself. Ecommerce pushes are wrapped by clearing the ecommerce key before and
 * after, and initContainer must have run before any push, since a push on a null tagManager
 * throws.
 */
package in.redbus.android.events;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import in.redbus.android.App;
import in.redbus.android.R;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.root.Model;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EvdezoInclude
public class Events {

    /**
     * Captured once, when the single instance is built; null makes getPrimaryEmailHash return an
     * empty string, which in turn suppresses the user id push.
     */
    private RBLoginResponse primaryPassengerData;
    /**
     * Shared by every push method and by sendCountryUpdate, and set only in initContainer; it
     * stays null if TagManager.getInstance throws, so the next getInstance call tries again.
     */
    static TagManager tagManager;
    /**
     * Written only by ContainerLoadedCallback each time a container becomes available; the local
     * variable of the same name in initContainer's result callback does not write to it.
     */
    static Container container;
    /**
     * Created on the first getInstance call; there is no locking around the null check.
     */
    private static Events instance;


    /**
     * Private so that instances come only from getInstance.
     */
    private Events() {
        primaryPassengerData= Model.getPrimaryPassengerData();
    }

    /**
     * Returns the single instance, creating it on first use, and retries container loading
     * whenever tagManager is still null, for example after an earlier initContainer attempt threw
     * and was caught.
     */
    public static Events getInstance() {
        if (instance == null) {
            instance = new Events();
        }
        if (tagManager == null) {
            initContainer(App.getContext());
        }
        return instance;
    }

    /**
     * Returns at once when tagManager is already set. Otherwise it obtains the TagManager, starts
     * an asynchronous container load and returns; the work that needs the container happens later,
     * in the result callback. The load prefers a saved or network container and falls back to the
     * raw default binary.
     */
    public static void initContainer(final Context context) {
        if (tagManager == null) {
            try {
                // tagManager is assigned before the load is requested, so a second call made while
                // loading returns early instead of starting another load.
                tagManager = TagManager.getInstance(context);
                PendingResult pendingResult =
                        tagManager.loadContainerPreferNonDefault(context.getResources().getString(R.string.gtm_container_id),
                                R.raw.gtm_container_bin);
                pendingResult.setResultCallback(new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        // The cast relies on the result of loadContainerPreferNonDefault being a
                        // ContainerHolder.
                        this.handleContainerHolder((ContainerHolder) result);
                    }

                    public void handleContainerHolder(ContainerHolder containerHolder) {
                        RBContainerHolder.setContainerHolder(containerHolder);
                        Container container = containerHolder.getContainer();
                        // A failed status is only noted; the holder is still stored and the
                        // callbacks below are still registered on whatever container it holds.
                        if (!containerHolder.getStatus().isSuccess()) {
                            L.log("Container load unsuccessful");
                        }
                        RBContainerHolder.setContainerHolder(containerHolder);
                        // Registers the custom_tag handler on the container from this first load;
                        // ContainerLoadedCallback registers it again on each later container.
                        ContainerLoadedCallback.registerCustomTagCallback(container);
                        // Register the callback to be called once the container changes in the
                        // future
                        containerHolder.setContainerAvailableListener(new ContainerLoadedCallback());

                        // Verbose TagManager logging is switched on only once a container result
                        // has arrived.
                        tagManager.setVerboseLoggingEnabled(true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes userID on a new thread so the caller does not wait on the data layer. Null and empty
     * ids are skipped, because TextUtils.isEmpty is true for both. The catch covers only creating
     * and starting the thread; an exception from the push itself happens on that thread.
     */
    public void sendUserId(final String userId) {
        if (!TextUtils.isEmpty(userId))
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tagManager.getDataLayer().push(DataLayer.mapOf("userID", userId));
                    }
                }).start();

            } catch (Exception e) {
                L.log("User id event failed");
            }
    }

    /**
     * Returns the cached passenger's email hash, or an empty string when no passenger data existed
     * at construction, which makes sendUserId skip its push.
     */
    private String getPrimaryEmailHash() {
        if (primaryPassengerData != null)
            return primaryPassengerData.getEmailHash();
        return "";
    }


    /**
     * Sends an event with no parameters: trackGaEvent then builds a map holding only authToken.
     * Failures are caught here as well as inside trackGaEvent.
     */
    public void trackEvent(String eventName) {
        try {
            trackGaEvent(eventName, null);
        } catch (Exception e) {
            L.log("Event tracking failed - " + eventName);
        }
    }

    /**
     * pushEvent and sendEvent are aliases; the one-argument forms go through trackEvent and the
     * two-argument forms call trackGaEvent directly.
     */
    public void pushEvent(String eventName) {
        trackEvent(eventName);
    }

    public void pushEvent(String eventName, Map<String, Object> eventparams) {
        trackGaEvent(eventName, eventparams);
    }

    public void sendEvent(String eventName) {
        trackEvent(eventName);
    }

    public void sendEvent(String eventName, Map<String, Object> eventparams) {
        trackGaEvent(eventName, eventparams);
    }

    /**
     * postUserIdHash forwards here; the hash is stored under userIdHash, a different key from the
     * userID that sendUserId pushes.
     */
    public void setUserIdHash(String userIdHash) {
        pushDataLayerValue("userIdHash", userIdHash);
    }

    public void postUserIdHash(String userIdHash) {
        setUserIdHash(userIdHash);
    }

    /**
     * Runs on the caller's thread, unlike the event methods; a null tagManager or a failing push
     * is caught and only the key is reported.
     */
    public void pushDataLayerValue(String key, String value) {
        try {
            tagManager.getDataLayer().push(key, value);
        } catch (Exception e) {
            L.log("Event tracking failed - " + key);
        }
    }


    /**
     * Adds authToken, logs the parameters without it, then pushes on a new thread. A caller's map
     * is changed in place: authToken and selected_country are put into it, replacing any values
     * under those keys, and an unmodifiable map makes put throw into the outer catch, so nothing
     * is pushed. With null parameters a fresh map gets authToken only, so trackEvent("x") pushes
     * event x with no selected_country.
     */
    public void trackGaEvent(final String eventName, Map<String, Object> eventparams) {
        try {
            if (eventparams != null) {
                eventparams.put("authToken", App.getAuthToken());
                eventparams.put("selected_country", App.getAppCountry());

            } else {
                eventparams = new HashMap<String, Object>();
                eventparams.put("authToken", App.getAuthToken());
            }

            L.logWithTag("GA_EVENT", "Event Name : " + eventName);
            // The auth token is kept out of the log output
            Map<String, Object> loggedParams = new HashMap<String, Object>(eventparams);
            loggedParams.remove("authToken");
            L.logWithTag("GA_EVENT", "Contents :" + loggedParams.toString());
            // eventparams is reassigned above, so the anonymous Runnable needs this final alias;
            // it refers to the same map, not a copy.
            final Map paramsCopy = eventparams;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The property id is pushed ahead of the event so the data layer already
                        // holds it when the event is pushed; a null common config throws here and
                        // the event is skipped.
                        tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                        // sendUserId starts its own thread, so its userID push is not ordered with
                        // the event pushed next.
                        sendUserId(getPrimaryEmailHash());
                        // pushEvent places the name under the data layer's event key together with
                        // the parameters.
                        tagManager.getDataLayer().pushEvent(eventName,
                                paramsCopy
                        );
                    }catch (Exception e){
                        L.logWithTag("GA_ERROR", " In Event " + eventName);
                        e.printStackTrace();
                    }

                }
            }).start();

        } catch (Exception e) {
            L.log("Event tracking failed - " + eventName);
        }
    }

    /*{"currencyCode" : "INR" ,

               "impressions" : [{

                     "id" : "ProductSKU1",

                     "name" : "ProductName1",

                     "list" : "List1",

                     "category" : "Category1"
               }]} */
    public void trackProductImpression(final List<HashMap<String, String>> eventparams) {
        // Pushes the list as impressions under ecommerce with the app currency, plus the app
        // country beside ecommerce. A null or empty list makes get(0) below throw into the outer
        // catch, so no thread is started.
        L.logWithTag("GA_ECOMM", "Event Name : productImpression");
        try {
            L.logWithTag("GA_ECOMM", "Event Name : productImpression");
            L.logWithTag("GA_ECOMM", "Event Values : " + String.valueOf(eventparams.get(0)));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clearing ecommerce first keeps fields of an earlier ecommerce event from
                        // merging into this one, because the data layer merges pushed maps into
                        // its model.
                        tagManager.getDataLayer().push("ecommerce", null);
                        tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                        sendUserId(getPrimaryEmailHash());
                        tagManager.getDataLayer().pushEvent("productImpression",
                                DataLayer.mapOf("country", App.getAppCountry(), "ecommerce",
                                        DataLayer.mapOf("currencyCode", App.getAppCurrencyName(), "impressions", eventparams
                                        )
                                )
                        );
                    }catch (Exception e){
                    }
                    // This clear sits outside the inner try, so it runs even when the event push
                    // failed.
                    tagManager.getDataLayer().push("ecommerce", null);


                }
            }).start();

        } catch (Exception e) {
            L.log("Event Impressions failed");
        }
    }

    /**
     * "detail" : {
     * "actionField" : {"list": "Search Results or Product List Result"},
     * "products": [{
     * "id" : "ProductSKU1",
     * "name" : "ProductName1",
     * "category" : "Category1",
     * "variant" : "Variant1",
     * "brand" : "Brand1",
     * "price" : "100",
     * "quantity" : "1",
     * "coupon" : "coupon code"
     * }]
     * }
     */
    public void trackProductView(final List<HashMap<String, String>> eventparams, final String screenName) {

        try {
            L.logWithTag("GA_ECOMM", "Event Name : productview");
            // The isEmpty check lets an empty list be logged and still pushed as an empty products
            // array; a null list throws here and the catch absorbs it.
            L.logWithTag("GA_ECOMM", "Event Values : " + (eventparams.isEmpty() ? "list is empty" : eventparams.get(0)));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tagManager.getDataLayer().push("ecommerce", null);
                    tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                    sendUserId(getPrimaryEmailHash());
                    // The action list name is the caller's screenName. This run body has no catch,
                    // and the outer catch only covers starting the thread.
                    tagManager.getDataLayer().pushEvent("productDetail", DataLayer.mapOf("ecommerce",
                            DataLayer.mapOf("detail", DataLayer.mapOf("actionField", DataLayer.mapOf("list", screenName), "products", eventparams))));
                    tagManager.getDataLayer().push("ecommerce", null);


                }
            }).start();


        } catch (Exception e) {
        }
    }

    /**
     * "click": {
     * "actionField": {"list": "Search Results or Product List Result"},
     * "products": [{
     * "id": "ProductSKU1",
     * "name": "ProductName1",
     * "category": "Category1",
     * "variant": "Variant1",
     * "brand": "Brand1",
     * "price": "100",
     * "quantity": "1",
     * "coupon":
     * "coupon code"
     * }]
     * }
     */
    public void trackProductClick(final List<HashMap<String, String>> eventparams, final String screenName) {


        try {
            L.logWithTag("GA_ECOMM", "Event Name : productClick");
            // Same payload shape as trackProductView, with click in place of detail and
            // productClick as the event name.
            L.logWithTag("GA_ECOMM", "Event Values : " + (eventparams.isEmpty() ? " list is empty" : eventparams.get(0)));

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tagManager.getDataLayer().push("ecommerce", null);
                        tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                        sendUserId(getPrimaryEmailHash());
                        tagManager.getDataLayer().pushEvent("productClick", DataLayer.mapOf("ecommerce",
                                DataLayer.mapOf("click", DataLayer.mapOf("actionField", DataLayer.mapOf("list", screenName), "products", eventparams))));

                        // Inside the inner try, so this trailing clear is skipped when an earlier
                        // push throws.
                        tagManager.getDataLayer().push("ecommerce", null);
                    }catch (Exception e){

                    }
                }

            }).start();

        } catch (Exception e) {
            L.log("sentProductClickEvent failed");
        }
    }

    /**
     * "add": {
     * "products": [{
     * "id": "ProductSKU1",
     * "name": "ProductName1",
     * "category": "Category1",
     * "variant": "Variant1",
     * "brand": "Brand1",
     * "price": "100",
     * "quantity": "1",
     * "coupon": "coupon code"
     * }]
     * }
     */

    public void trackAddToCart(final String eventName, final List<HashMap<String, String>> eventparams) {


        // The event name comes from the caller, unlike the fixed names of the view and click
        // events, and the payload carries the app currency beside add.
        try {
            L.logWithTag("GA_ECOMM", "Event Name : " + eventName);
            L.logWithTag("GA_ECOMM", "Event Values : " + (eventparams.isEmpty() ? " list is empty" : eventparams.get(0)));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        tagManager.getDataLayer().push("ecommerce", null);
                        tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                        sendUserId(getPrimaryEmailHash());
                        tagManager.getDataLayer().pushEvent(eventName, DataLayer.mapOf("ecommerce",
                                DataLayer.mapOf("currencyCode", App.getAppCurrencyName(), "add",
                                        DataLayer.mapOf("products", eventparams)
                                )
                        ));

                        tagManager.getDataLayer().push("ecommerce", null);
                    }catch (Exception e){}


                }
            }).start();

            // Logged after start(), so it may print before or after the background push; the size
            // check keeps an empty list from throwing here.
            L.logWithTag("GA_EVENT", eventName + " Data: " + (eventparams.size() > 0 ? eventparams.get(0) : null));

        } catch (Exception e) {
            L.log("Add to cart failed");
        }
    }

    /**
     * "checkout": {
     * "actionField": {"step": 1},
     * "products": [{
     * "id": "ProductSKU1",
     * "name": "ProductName1",
     * "category": "Category1",
     * "variant": "Variant1",
     * "brand": "Brand1",
     * "price": "100",
     * "quantity": "1",
     * "coupon": "coupon code"
     * }]
     * }
     */
    public void trackCheckoutStep(final String eventName, final List<HashMap<String, String>> eventparams) {

        try {
            L.logWithTag("GA_ECOMM", "Event Name : " + eventName);

            // An empty or null list throws at get(0) and nothing is pushed; the step is fixed at 1
            // and no currency code is sent.
            L.logWithTag("GA_ECOMM", "Event Values : " + String.valueOf(eventparams.get(0)));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        tagManager.getDataLayer().push("ecommerce", null);
                        tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                        sendUserId(getPrimaryEmailHash());
                        tagManager.getDataLayer().pushEvent(eventName, DataLayer.mapOf("ecommerce",
                                DataLayer.mapOf("checkout", DataLayer.mapOf("actionField", DataLayer.mapOf("step", 1),
                                        "products", eventparams)
                                )
                        ));

                        tagManager.getDataLayer().push("ecommerce", null);
                    }catch (Exception e){

                    }        }
            }).start();
        } catch (Exception e) {
            L.log("Checkout event failed");
        }
    }


    /**
     * "checkout": {
     * "actionField": {"step": 2, "option": "FedEx"},
     * "products": [{
     * "id": "ProductSKU1",
     * "name": "ProductName1",
     * "category": "Category1",
     * "variant": "Variant1",
     * "brand": "Brand1",
     * "price": "100",
     * "quantity": "1",
     * "coupon": "coupon code"
     * }]
     * }
     */
    public void trackCheckoutWithOption(final String eventName, final List<HashMap<String, String>> eventparams, final String option) {

        try {
            L.logWithTag("GA_ECOMM", "Event Name : " + eventName);
            // Differs from trackCheckoutStep by a fixed step of 2 with the caller's option in
            // actionField, plus a currencyCode; option "card" gives actionField {step=2,
            // option=card}.
            L.logWithTag("GA_ECOMM", "Event Values : " + String.valueOf(eventparams.get(0)));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tagManager.getDataLayer().push("ecommerce", null);
                    tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                    sendUserId(getPrimaryEmailHash());
                    tagManager.getDataLayer().pushEvent(eventName, DataLayer.mapOf("ecommerce",
                            DataLayer.mapOf("currencyCode", App.getAppCurrencyName(), "checkout",
                                    DataLayer.mapOf("actionField", DataLayer.mapOf("step", 2, "option", option),
                                            "products", eventparams)
                            )
                    ));

                    tagManager.getDataLayer().push("ecommerce", null);


                }
            }).start();
        } catch (Exception e) {
            L.log("Checkout 2 event failed");
        }
    }


    /**
     * "purchase": {
     * "actionField": {"id": "T12345", "affiliation" : "Online Store","revenue" : "35.43", "tax" : "4.90", "shipping" : "5.99", "coupon" : "SUMMER_SALE"},
     * "products": [{
     * "id": "ProductSKU1",
     * "name": "ProductName1",
     * "category": "Category1",
     * "variant": "Variant1",
     * "brand": "Brand1",
     * "price": "100",
     * "quantity": "1",
     * "coupon": "coupon code"
     * }]
     * }
     */
    public void trackPurchase(final Map<String, String> actionField, final List<HashMap<String, String>> eventparams) {
        try {
            L.logWithTag("GA_ECOMM", "Event Name : transaction");
            // The event name is always checkout_complete and actionField is passed through as
            // given, so keys such as id and revenue come from the caller; an empty list throws at
            // get(0) and nothing is pushed.
            L.logWithTag("GA_ECOMM", "Event Values : " + String.valueOf(eventparams.get(0)));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    L.logWithTag("ecommerce", "transaction");
                    tagManager.getDataLayer().push("ecommerce", null);
                    tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                    sendUserId(getPrimaryEmailHash());
                    tagManager.getDataLayer().pushEvent("checkout_complete", DataLayer.mapOf("ecommerce",
                            DataLayer.mapOf("currencyCode", App.getAppCurrencyName(), "purchase",
                                    DataLayer.mapOf("actionField", actionField,
                                            "products", eventparams)
                            )
                    ));
                    tagManager.getDataLayer().push("ecommerce", null);

                }
            }).start();

        } catch (Exception e) {
            L.log("Purchase event failed");
        }
    }

 //Purchase event for voucher generation

    public void trackVoucherGenerated(final Map<String, String> actionField, final List<HashMap<String, String>> eventparams) {
        // Unlike the other ecommerce methods, it pushes neither the property id nor the user id
        // and logs no parameters, so an empty list is not checked and is pushed as given.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    L.logWithTag("voucher_ecommerce", "voucher_generated_transaction");
                    tagManager.getDataLayer().push("ecommerce", null);
                    tagManager.getDataLayer().pushEvent("voucher_generated", DataLayer.mapOf("ecommerce",
                            DataLayer.mapOf("currencyCode", App.getAppCurrencyName(), "purchase",
                                    DataLayer.mapOf("actionField", actionField,
                                            "products", eventparams)
                            )
                    ));
                    tagManager.getDataLayer().push("ecommerce", null);

                }
            }).start();

        } catch (Exception e) {
            L.log("voucher_ecommerce event failed");
        }
    }

    /**
     * Static, so the container listener can call it without an instance; it pushes only the
     * property id from the common config, refreshing it on the data layer.
     */
    public static void sendCountryUpdate() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tagManager.getDataLayer().push("UA_Domestic_Property_ID", MemCache.getCommonConfig().getGtmPropertyID());
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            L.log("Update Country event failed");
        }
    }


    /**
     * Runs each time the holder reports a newly available container: stores it in the static
     * field, pushes the property id again and registers the custom_tag handler, so the new
     * container also has that handler.
     */
    @EvdezoInclude
    private static class ContainerLoadedCallback implements ContainerHolder.ContainerAvailableListener {
        @Override
        public void onContainerAvailable(ContainerHolder containerHolder, String containerVersion) {
            container = containerHolder.getContainer();
            sendCountryUpdate();
            registerCustomTagCallback(container);
            L.log("Container available" + containerHolder.getContainer().getContainerId() + " " + containerVersion);
        }

        /**
         * Static so initContainer can call it for the first container without creating this
         * listener; the handler runs for tags named custom_tag and does nothing with their
         * parameters.
         */
        public static void registerCustomTagCallback(Container container) {
            container.registerFunctionCallTagCallback("custom_tag",
                    new Container.FunctionCallTagCallback() {
                        @Override
                        public void execute(String tagName, Map<String, Object> parameters) {
                            L.log("Tag fired :" + tagName);
                        }
                    });
        }
    }
}
