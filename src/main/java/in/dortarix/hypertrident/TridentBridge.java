/*
 * Connects a web-based payment UI to a 3-D Secure 2 SDK through JavaScript-callable methods, each
 * of which answers by passing a JSON string to a named callback. initializeTrident parses a JSON
 * payload and stores the challenge timeout. It turns the nested "config" object into a
 * UiCustomization through getUiCustomization and getFontStyle, then initialises the shared
 * service. getAuthenticationParameters creates the transaction kept in sdkTransaction and returns
 * its device data and ephemeral key fields. doChallenge runs the challenge on that stored
 * transaction, so it only proceeds after getAuthenticationParameters has succeeded at least once.
 * Exceptions are caught, tracked and reported through the same callback instead of being thrown to
 * the caller.
 */
package in.dortarix.hypertrident;

import android.content.Context;
import android.graphics.Typeface;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.dortarix.hyper.bridge.HyperBridge;
import in.dortarix.hyper.bridge.ThreeDS2Bridge;
import in.dortarix.hyper.core.BridgeComponents;
import in.dortarix.trident.core.ConfigParameters;
import in.dortarix.trident.core.FileHelper;
import in.dortarix.trident.core.Logger;
import in.dortarix.trident.core.SdkHelper;
import in.dortarix.trident.core.ThreeDS2Service;
import in.dortarix.trident.core.Transaction;
import in.dortarix.trident.customization.ButtonCustomization;
import in.dortarix.trident.customization.CancelDialogCustomization;
import in.dortarix.trident.customization.FontCustomization;
import in.dortarix.trident.customization.FontStyle;
import in.dortarix.trident.customization.IFont;
import in.dortarix.trident.customization.LabelCustomization;
import in.dortarix.trident.customization.LoaderCustomization;
import in.dortarix.trident.customization.OTPConfigs;
import in.dortarix.trident.customization.OTPSheetCustomization;
import in.dortarix.trident.customization.TextBoxCustomization;
import in.dortarix.trident.customization.TextCustomization;
import in.dortarix.trident.customization.ToolbarCustomization;
import in.dortarix.trident.customization.UiCustomization;
import in.dortarix.trident.data.AuthenticationRequestParameters;
import in.dortarix.trident.data.ChallengeParameters;
import in.dortarix.trident.data.ChallengeStatusReceiver;
import in.dortarix.trident.data.CompletionEvent;
import in.dortarix.trident.data.ProtocolErrorEvent;
import in.dortarix.trident.data.RuntimeErrorEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps two pieces of state between JavaScript calls: the transaction created by
 * getAuthenticationParameters and the timeout set by initializeTrident. Both are read later by
 * doChallenge.
 */
public class TridentBridge extends HyperBridge implements ThreeDS2Bridge {

    /*
     * String literals
     */

    private static final String LOG_TAG = TridentBridge.class.getSimpleName();

    /**
     * Tag passed to every tracking and exception-logging call below, so all events from this
     * bridge share one identifier.
     */
    private final String TRIDENT_UTIL = "trident_3ds_util";

    // Time OutIn Minutes for the transaction to end
    private int timeoutInMinutes = 5;

    /*
     * Objects
     */

    @Nullable
    private Transaction sdkTransaction;

    /**
     * One service instance per bridge. Its SdkHelper reads bridgeComponents each time a file or
     * log call is made, not when the field is built, so the helper always uses the components
     * current at that call.
     */
    @NonNull
    private final ThreeDS2Service threeDS2Service = ThreeDS2Service.createNewInstance(new SdkHelper() {
        @NonNull
        @Override
        public FileHelper getFileHelper() {
            return new FileHelper() {
                @NonNull
                @Override
                public String readFromFile(@NonNull String fileName) {
                    // Reads go through the bridge's file provider with the bridge's context
                    // attached.
                    return bridgeComponents.getFileProviderInterface().readFromFile(bridgeComponents.getContext(), fileName);
                }

                @Override
                public void renewFile(@NonNull String fileName, @NonNull String data, long ttl) {
                    // Renewal forwards the name, data and ttl unchanged; unlike reads, no context
                    // is passed to the provider.
                    bridgeComponents.getFileProviderInterface().renewFile(fileName, data, ttl);
                }
            };
        }

        @NonNull
        @Override
        public Logger getLogger() {
            // Each object the SDK logs is handed to the bridge's tracker as is, with no filtering
            // or formatting here.
            return object -> bridgeComponents.getTrackerInterface().track(object);
        }
    });

    /*
     * Constructors
     */

    public TridentBridge(BridgeComponents bridgeComponents) {
        // All state beyond the inherited components comes from field initialisers, so nothing else
        // is set here.
        super(bridgeComponents);
    }

    /*
     * Methods
     */

    public static IFont getFont(Context context, String fontPath) {
        // An empty path selects the system font. Because getUiCustomization reads paths with
        // optString, a missing "regular", "bold" or "semiBold" key also lands here. Any other path
        // is loaded from the app's assets, and Typeface.createFromAsset throws if the asset cannot
        // be read.
        if (fontPath.equals("")) {
            return IFont.SystemFont.INSTANCE;
        }
        return new IFont.TypefaceFont(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    /**
     * Matching is case-insensitive because the input is upper-cased first, and two spellings map
     * to SEMI_BOLD. For example "semiBold" becomes "SEMIBOLD" and gives SEMI_BOLD. A missing key,
     * which optString turns into "", or an unknown name like "light", returns defaultValue.
     * Callers usually pass the target object's current style, so an unrecognised value leaves it
     * unchanged.
     */
    private FontStyle getFontStyle(String fontStyle, FontStyle defaultValue) {
        switch (fontStyle.toUpperCase()) {
            case "BOLD":
                return FontStyle.BOLD;
            case "REGULAR":
                return FontStyle.REGULAR;
            case "SEMIBOLD":
            case "SEMI_BOLD":
                return FontStyle.SEMI_BOLD;
            default:
                return defaultValue;
        }
    }

    /**
     * Each top-level section is applied only when present as a JSON object; an absent section
     * leaves the library default in the fresh UiCustomization. Within a section, each key falls
     * back to the value the target object already holds. For example,
     * {"toolbar":{"textColor":"#FFFFFF"}} changes only the toolbar text colour and keeps every
     * other toolbar default.
     */
    private UiCustomization getUiCustomization(JSONObject configObject) {
        Context context = bridgeComponents.getContext();
        UiCustomization uiCustomization = new UiCustomization();

        JSONObject fontCustomization = configObject.optJSONObject("fontCustomization");
        if (fontCustomization != null) {
            // All three fonts are built before setFontCustomization is called. If any one fails to
            // load, the exception skips the whole setter, so either all three custom fonts apply
            // or none do.
            try {
                uiCustomization.setFontCustomization(new FontCustomization(
                        getFont(context.getApplicationContext(), fontCustomization.optString("regular")),
                        getFont(context.getApplicationContext(), fontCustomization.optString("bold")),
                        getFont(context.getApplicationContext(), fontCustomization.optString("semiBold"))
                ));
            } catch (Exception e) {
                // Keep the default fonts
            }
        }

        JSONObject toolBarCustomization = configObject.optJSONObject("toolbar");
        if (toolBarCustomization != null) {
            ToolbarCustomization customToolbar = new ToolbarCustomization();
            String statusBarColor = toolBarCustomization.optString("statusBarColor");
            // The status bar colour is set only for a non-empty value. Unlike the keys below, it
            // is not re-applied from a getter default, so an empty or missing value leaves the
            // ToolbarCustomization's own default in place.
            if (!statusBarColor.equals("")) {
                customToolbar.setStatusBarColor(statusBarColor);
            }
            customToolbar.setBackgroundColor(toolBarCustomization.optString("backgroundColor", customToolbar.getBackgroundColor()));
            customToolbar.setHeaderText(toolBarCustomization.optString("headerText", customToolbar.getHeaderText()));
            customToolbar.setTextColor(toolBarCustomization.optString("textColor", customToolbar.getTextColor()));
            customToolbar.setButtonText(toolBarCustomization.optString("buttonText", customToolbar.getButtonText()));
            customToolbar.setIconBackgroundColor(toolBarCustomization.optString("iconBackgroundColor", customToolbar.getIconBackgroundColor()));
            customToolbar.setUseCloseIcon(toolBarCustomization.optBoolean("useCloseIcon", customToolbar.getUseCloseIcon()));
            customToolbar.setTextFontSize(toolBarCustomization.optInt("textFontSize", customToolbar.getTextFontSize()));
            customToolbar.setTextFontStyle(getFontStyle(toolBarCustomization.optString("fontStyle"), customToolbar.getTextFontStyle()));
            uiCustomization.setToolbarCustomization(customToolbar);
        }

        JSONObject submitButtonCustomization = configObject.optJSONObject("primaryButton");
        // The object is created even when "primaryButton" is absent, but it is attached to the
        // customization only inside the branch. Without the section, the submit button keeps the
        // UiCustomization default.
        ButtonCustomization customButton = new ButtonCustomization();
        if (submitButtonCustomization != null) {
            customButton.setBackgroundColor(submitButtonCustomization.optString("backgroundColor", customButton.getBackgroundColor()));
            customButton.setCornerRadius(submitButtonCustomization.optDouble("cornerRadius", customButton.getCornerRadius()));
            customButton.setTextColor(submitButtonCustomization.optString("textColor", customButton.getTextColor()));
            customButton.setFontStyle(getFontStyle(submitButtonCustomization.optString("fontStyle"), customButton.getFontStyle()));
            customButton.setFontSize(submitButtonCustomization.optInt("fontSize", customButton.getFontSize()));
            customButton.setShowCapitalizedText(submitButtonCustomization.optBoolean("showCapitalizedText", customButton.getShowCapitalizedText()));
            customButton.setMarginTop(submitButtonCustomization.optInt("marginTop", customButton.getMarginTop()));
            uiCustomization.setSubmitButtonCustomization(customButton);
        }

        JSONObject resendButtonCustomization = configObject.optJSONObject("secondaryButton");
        if (resendButtonCustomization != null) {
            // A fresh instance is needed here; reusing the primary button's object would make both
            // customizations share and overwrite the same settings.
            customButton = new ButtonCustomization();
            customButton.setBackgroundColor(resendButtonCustomization.optString("backgroundColor", customButton.getBackgroundColor()));
            customButton.setCornerRadius(resendButtonCustomization.optDouble("cornerRadius", customButton.getCornerRadius()));
            customButton.setTextColor(resendButtonCustomization.optString("textColor", customButton.getTextColor()));
            customButton.setFontStyle(getFontStyle(resendButtonCustomization.optString("fontStyle"), customButton.getFontStyle()));
            customButton.setFontSize(resendButtonCustomization.optInt("fontSize", customButton.getFontSize()));
            customButton.setMarginTop(resendButtonCustomization.optInt("marginTop", customButton.getMarginTop()));
            customButton.setShowCapitalizedText(resendButtonCustomization.optBoolean("showCapitalizedText", customButton.getShowCapitalizedText()));
            uiCustomization.setResendButtonCustomization(customButton);
        }

        JSONObject labelCustomization1 = configObject.optJSONObject("label");
        if (labelCustomization1 != null) {
            LabelCustomization labelConfig = new LabelCustomization();
            JSONObject headerObject = labelCustomization1.optJSONObject("header");
            if (headerObject != null) {
                // The getter's TextCustomization is edited and then set back, so header keys that
                // are absent keep the label defaults. The same pattern repeats for content and
                // labelText.
                TextCustomization headerConfig = labelConfig.getChallengeHeader();
                headerConfig.setColor(headerObject.optString("color", labelConfig.getChallengeHeader().getColor()));
                headerConfig.setFontSize(headerObject.optInt("fontSize", labelConfig.getChallengeHeader().getFontSize()));
                headerConfig.setFontStyle(getFontStyle(headerObject.optString("fontStyle"), labelConfig.getChallengeHeader().getFontStyle()));
                labelConfig.setChallengeHeader(headerConfig);
            }

            JSONObject contentObject = labelCustomization1.optJSONObject("content");
            if (contentObject != null) {
                TextCustomization contentConfig = labelConfig.getChallengeContent();
                contentConfig.setColor(contentObject.optString("color", labelConfig.getChallengeContent().getColor()));
                contentConfig.setFontSize(contentObject.optInt("fontSize", labelConfig.getChallengeContent().getFontSize()));
                contentConfig.setFontStyle(getFontStyle(contentObject.optString("fontStyle"), labelConfig.getChallengeContent().getFontStyle()));
                labelConfig.setChallengeContent(contentConfig);
            }

            JSONObject labelTextObject = labelCustomization1.optJSONObject("labelText");
            if (labelTextObject != null) {
                TextCustomization labelTextConfig = labelConfig.getChallengeLabel();
                labelTextConfig.setColor(labelTextObject.optString("color", labelConfig.getChallengeLabel().getColor()));
                labelTextConfig.setFontSize(labelTextObject.optInt("fontSize", labelConfig.getChallengeLabel().getFontSize()));
                labelTextConfig.setFontStyle(getFontStyle(labelTextObject.optString("fontStyle"), labelConfig.getChallengeLabel().getFontStyle()));
                labelConfig.setChallengeLabel(labelTextConfig);
            }
            uiCustomization.setLabelCustomization(labelConfig);
        }

        JSONObject editBoxObject = configObject.optJSONObject("editTextBox");
        if (editBoxObject != null) {
            TextBoxCustomization textBoxConfig = new TextBoxCustomization();
            // Every key falls back to the box's current value except font style, which defaults to
            // BOLD whatever the new TextBoxCustomization starts with.
            textBoxConfig.setUseBoxedLayout(editBoxObject.optBoolean("useBoxedLayout", textBoxConfig.getUseBoxedLayout()));
            textBoxConfig.setBorderColor(editBoxObject.optString("borderColor", textBoxConfig.getBorderColor()));
            textBoxConfig.setBorderWidth(editBoxObject.optDouble("borderWidth", textBoxConfig.getBorderWidth()));
            textBoxConfig.setCornerRadius(editBoxObject.optDouble("cornerRadius", textBoxConfig.getCornerRadius()));
            textBoxConfig.setFocusedColor(editBoxObject.optString("focusedColor", textBoxConfig.getFocusedColor()));
            textBoxConfig.setTextColor(editBoxObject.optString("textColor", textBoxConfig.getTextColor()));
            textBoxConfig.setTextFontSize(editBoxObject.optInt("textFontSize", textBoxConfig.getTextFontSize()));
            textBoxConfig.setHintTextColor(editBoxObject.optString("hintTextColor", textBoxConfig.getHintTextColor()));
            textBoxConfig.setUseNumericInputField(editBoxObject.optBoolean("useNumericInputField", textBoxConfig.getUseNumericInputField()));
            textBoxConfig.setTextFontStyle(getFontStyle(editBoxObject.optString("fontStyle"), FontStyle.BOLD));
            uiCustomization.setTextBoxCustomization(textBoxConfig);
        }

        JSONObject bottomSheetCustomization = configObject.optJSONObject("bottomSheetConfig");
        if (bottomSheetCustomization != null) {
            OTPSheetCustomization otpSheetConfig = new OTPSheetCustomization();

            JSONObject headerObject = bottomSheetCustomization.optJSONObject("header");
            if (headerObject != null) {
                // Each nested text block of the OTP sheet is fetched, updated from its own JSON
                // object and stored back. A missing block leaves that part of
                // OTPSheetCustomization at its default.
                TextCustomization headerTextConfig = otpSheetConfig.getHeaderText();
                headerTextConfig.setColor(headerObject.optString("color", headerTextConfig.getColor()));
                headerTextConfig.setFontSize(headerObject.optInt("fontSize", headerTextConfig.getFontSize()));
                headerTextConfig.setFontStyle(getFontStyle(headerObject.optString("fontStyle"), headerTextConfig.getFontStyle()));
                otpSheetConfig.setHeaderText(headerTextConfig);
            }

            JSONObject subTextObject = bottomSheetCustomization.optJSONObject("subText");
            if (subTextObject != null) {
                TextCustomization subTextConfig = otpSheetConfig.getSubText();
                // For this block alone, the colour fallback is a fixed literal and not the current
                // subText colour, so a subText object without "color" still overwrites the default
                // colour.
                subTextConfig.setColor(subTextObject.optString("color", "#808080"));
                subTextConfig.setFontSize(subTextObject.optInt("fontSize", subTextConfig.getFontSize()));
                subTextConfig.setFontStyle(getFontStyle(subTextObject.optString("fontStyle"), subTextConfig.getFontStyle()));
                otpSheetConfig.setSubText(subTextConfig);
            }

            JSONObject otpTextObject = bottomSheetCustomization.optJSONObject("otpText");
            if (otpTextObject != null) {
                TextCustomization otpTextConfig = otpSheetConfig.getOtpText();
                otpTextConfig.setColor(otpTextObject.optString("color", otpTextConfig.getColor()));
                otpTextConfig.setFontSize(otpTextObject.optInt("fontSize", otpTextConfig.getFontSize()));
                otpTextConfig.setFontStyle(getFontStyle(otpTextObject.optString("fontStyle"), otpTextConfig.getFontStyle()));
                otpSheetConfig.setOtpText(otpTextConfig);
            }

            JSONObject resendinActiveTextObject = bottomSheetCustomization.optJSONObject("resendInActiveText");
            if (resendinActiveTextObject != null) {
                TextCustomization resendInActiveTextConfig = otpSheetConfig.getResendInactiveText();
                resendInActiveTextConfig.setColor(resendinActiveTextObject.optString("color", resendInActiveTextConfig.getColor()));
                resendInActiveTextConfig.setFontSize(resendinActiveTextObject.optInt("fontSize", resendInActiveTextConfig.getFontSize()));
                resendInActiveTextConfig.setFontStyle(getFontStyle(resendinActiveTextObject.optString("fontStyle"), resendInActiveTextConfig.getFontStyle()));
                otpSheetConfig.setResendInactiveText(resendInActiveTextConfig);
            }

            JSONObject resendActiveTextObject = bottomSheetCustomization.optJSONObject("resendActiveText");
            if (resendActiveTextObject != null) {
                TextCustomization resendActiveTextConfig = otpSheetConfig.getResendActiveText();
                resendActiveTextConfig.setColor(resendActiveTextObject.optString("color", resendActiveTextConfig.getColor()));
                resendActiveTextConfig.setFontSize(resendActiveTextObject.optInt("fontSize", resendActiveTextConfig.getFontSize()));
                resendActiveTextConfig.setFontStyle(getFontStyle(resendActiveTextObject.optString("fontStyle"), resendActiveTextConfig.getFontStyle()));
                otpSheetConfig.setResendActiveText(resendActiveTextConfig);
            }

            JSONObject resendTimerTextObject = bottomSheetCustomization.optJSONObject("resendTimer");
            if (resendTimerTextObject != null) {
                TextCustomization resendTimerTextConfig = otpSheetConfig.getResendTimerText();
                resendTimerTextConfig.setColor(resendTimerTextObject.optString("color", resendTimerTextConfig.getColor()));
                resendTimerTextConfig.setFontSize(resendTimerTextObject.optInt("fontSize", resendTimerTextConfig.getFontSize()));
                resendTimerTextConfig.setFontStyle(getFontStyle(resendTimerTextObject.optString("fontStyle"), resendTimerTextConfig.getFontStyle()));
                otpSheetConfig.setResendTimerText(resendTimerTextConfig);
            }

            JSONObject stopSubmitTextObject = bottomSheetCustomization.optJSONObject("stopSubmitText");
            if (stopSubmitTextObject != null) {
                TextCustomization stopSubmitConfig = otpSheetConfig.getStopSubmitText();
                stopSubmitConfig.setColor(stopSubmitTextObject.optString("color", stopSubmitConfig.getColor()));
                stopSubmitConfig.setFontSize(stopSubmitTextObject.optInt("fontSize", stopSubmitConfig.getFontSize()));
                stopSubmitConfig.setFontStyle(getFontStyle(stopSubmitTextObject.optString("fontStyle"), stopSubmitConfig.getFontStyle()));
                otpSheetConfig.setStopSubmitText(stopSubmitConfig);
            }

            JSONObject snackBarObject = bottomSheetCustomization.optJSONObject("snackBarText");
            if (snackBarObject != null) {
                TextCustomization snackBarTextConfig = otpSheetConfig.getSnackBarText();
                snackBarTextConfig.setColor(snackBarObject.optString("color", snackBarTextConfig.getColor()));
                snackBarTextConfig.setFontSize(snackBarObject.optInt("fontSize", snackBarTextConfig.getFontSize()));
                snackBarTextConfig.setFontStyle(getFontStyle(snackBarObject.optString("fontStyle"), snackBarTextConfig.getFontStyle()));
                otpSheetConfig.setSnackBarText(snackBarTextConfig);
            }

            JSONObject submitButtonConfig = bottomSheetCustomization.optJSONObject("submitButton");
            if (submitButtonConfig != null) {
                // The sheet's submit button reads no "marginTop", unlike the primary and
                // cancel-dialog buttons.
                ButtonCustomization submitConfig = otpSheetConfig.getSubmitButton();
                submitConfig.setBackgroundColor(submitButtonConfig.optString("backgroundColor", submitConfig.getBackgroundColor()));
                submitConfig.setCornerRadius(submitButtonConfig.optDouble("cornerRadius", submitConfig.getCornerRadius()));
                submitConfig.setTextColor(submitButtonConfig.optString("textColor", submitConfig.getTextColor()));
                submitConfig.setFontStyle(getFontStyle(submitButtonConfig.optString("fontStyle"), submitConfig.getFontStyle()));
                submitConfig.setFontSize(submitButtonConfig.optInt("fontSize", submitConfig.getFontSize()));
                submitConfig.setShowCapitalizedText(submitButtonConfig.optBoolean("showCapitalizedText", submitConfig.getShowCapitalizedText()));
                otpSheetConfig.setSubmitButton(submitConfig);
            }
            uiCustomization.setOtpSheetCustomization(otpSheetConfig);
        }

        JSONObject cancelDialogObject = configObject.optJSONObject("cancelDialogPopup");
        if (cancelDialogObject != null) {
            // The header, content and two buttons are each styled only when their nested object
            // exists.
            CancelDialogCustomization dialogCustomization = new CancelDialogCustomization();
            JSONObject headerObject = cancelDialogObject.optJSONObject("header");
            if (headerObject != null) {
                TextCustomization dialogHeaderConfig = dialogCustomization.getHeaderTextCustomization();
                dialogHeaderConfig.setColor(headerObject.optString("color", dialogHeaderConfig.getColor()));
                dialogHeaderConfig.setFontSize(headerObject.optInt("fontSize", dialogHeaderConfig.getFontSize()));
                dialogHeaderConfig.setFontStyle(getFontStyle(headerObject.optString("fontStyle"), dialogHeaderConfig.getFontStyle()));
                dialogCustomization.setHeaderTextCustomization(dialogHeaderConfig);
            }

            JSONObject contentObject = cancelDialogObject.optJSONObject("content");
            if (contentObject != null) {
                TextCustomization dialogContentConfig = dialogCustomization.getContentTextCustomization();
                dialogContentConfig.setColor(contentObject.optString("color", dialogContentConfig.getColor()));
                dialogContentConfig.setFontSize(contentObject.optInt("fontSize", dialogContentConfig.getFontSize()));
                dialogContentConfig.setFontStyle(getFontStyle(contentObject.optString("fontStyle"), dialogContentConfig.getFontStyle()));
                dialogCustomization.setContentTextCustomization(dialogContentConfig);
            }

            JSONObject continueButtonObject = cancelDialogObject.optJSONObject("continueBtnConfig");
            if (continueButtonObject != null) {
                ButtonCustomization continueBtnConfig = dialogCustomization.getContinueButtonCustomization();
                continueBtnConfig.setBackgroundColor(continueButtonObject.optString("backgroundColor", continueBtnConfig.getBackgroundColor()));
                continueBtnConfig.setCornerRadius(continueButtonObject.optDouble("cornerRadius", continueBtnConfig.getCornerRadius()));
                continueBtnConfig.setTextColor(continueButtonObject.optString("textColor", continueBtnConfig.getTextColor()));
                continueBtnConfig.setFontStyle(getFontStyle(continueButtonObject.optString("fontStyle"), continueBtnConfig.getFontStyle()));
                continueBtnConfig.setFontSize(continueButtonObject.optInt("fontSize", continueBtnConfig.getFontSize()));
                continueBtnConfig.setShowCapitalizedText(continueButtonObject.optBoolean("showCapitalizedText", continueBtnConfig.getShowCapitalizedText()));
                continueBtnConfig.setMarginTop(continueButtonObject.optInt("marginTop", continueBtnConfig.getMarginTop()));
                dialogCustomization.setContinueButtonCustomization(continueBtnConfig);
            }

            JSONObject exitCustomizationObject = cancelDialogObject.optJSONObject("exitButtonConfig");
            if (exitCustomizationObject != null) {
                ButtonCustomization exitBtnConfig = dialogCustomization.getExitButtonCustomization();
                exitBtnConfig.setBackgroundColor(exitCustomizationObject.optString("backgroundColor", exitBtnConfig.getBackgroundColor()));
                exitBtnConfig.setCornerRadius(exitCustomizationObject.optDouble("cornerRadius", exitBtnConfig.getCornerRadius()));
                exitBtnConfig.setTextColor(exitCustomizationObject.optString("textColor", exitBtnConfig.getTextColor()));
                exitBtnConfig.setFontStyle(getFontStyle(exitCustomizationObject.optString("fontStyle"), exitBtnConfig.getFontStyle()));
                exitBtnConfig.setFontSize(exitCustomizationObject.optInt("fontSize", exitBtnConfig.getFontSize()));
                exitBtnConfig.setShowCapitalizedText(exitCustomizationObject.optBoolean("showCapitalizedText", exitBtnConfig.getShowCapitalizedText()));
                exitBtnConfig.setMarginTop(exitCustomizationObject.optInt("marginTop", exitBtnConfig.getMarginTop()));
                dialogCustomization.setExitButtonCustomization(exitBtnConfig);
            }

            // The four dialog strings are read directly from "cancelDialogPopup" and applied even
            // when none of the nested style objects are given; each missing key keeps the dialog's
            // current text.
            dialogCustomization.setHeaderText(cancelDialogObject.optString("headerText", dialogCustomization.getHeaderText()));
            dialogCustomization.setContentText(cancelDialogObject.optString("contentText", dialogCustomization.getContentText()));
            dialogCustomization.setExitButtonText(cancelDialogObject.optString("exitButtonText", dialogCustomization.getExitButtonText()));
            dialogCustomization.setContinueButtonText(cancelDialogObject.optString("continueButtonText", dialogCustomization.getContinueButtonText()));

            uiCustomization.setCancelDialogCustomization(dialogCustomization);
        }

        JSONObject loadingCustomizationObject = configObject.optJSONObject("loaderConfig");
        if (loadingCustomizationObject != null) {
            LoaderCustomization loaderCustomization = new LoaderCustomization();
            // The JSON key "showDefaultLoader" controls the progress-dialog flag, and
            // "useProgressDialogInChallenge" controls the flag for the challenge screen.
            loaderCustomization.setUseProgressDialog(loadingCustomizationObject.optBoolean("showDefaultLoader", loaderCustomization.getUseProgressDialog()));
            loaderCustomization.setUseProgressDialogInChallengeScreen(loadingCustomizationObject.optBoolean("useProgressDialogInChallenge", loaderCustomization.getUseProgressDialogInChallengeScreen()));
            uiCustomization.setLoaderCustomization(loaderCustomization);
        }

        return uiCustomization;
    }

    /**
     * Single exit point for every result sent back to the web layer: the callback name from the
     * JavaScript caller plus a serialised JSON string.
     */
    private void invokeCallbackInDUI(String cbName, String result) {
        bridgeComponents.getCallbackInvoker().invokeCallbackInDUIWebview(cbName, result);
    }

    /**
     * One result object is shared by whichever receiver method fires. The keys depend on the
     * outcome: "cancelled", "completed" and "timeout" set "event"; protocol and runtime errors add
     * error details without an "event". "isAuthNCompleted" is always present. The challenge runs
     * only when both an activity and a transaction from getAuthenticationParameters are available.
     */
    @JavascriptInterface
    public void doChallenge(String acsTransactionId, String sdkTransactionId, String acsRefNumber, String paReq, String version, final String callback) {
        // The constructor takes the identifiers in a different order from doChallenge's own
        // parameters: paReq, acsRefNumber, sdkTransactionId, acsTransactionId.
        ChallengeParameters challengeParameters = new ChallengeParameters(paReq, acsRefNumber, sdkTransactionId, acsTransactionId);
        final JSONObject result = new JSONObject();

        try {
            if (bridgeComponents.getActivity() != null && sdkTransaction != null) {
                sdkTransaction.doChallenge(bridgeComponents.getActivity(), challengeParameters, new ChallengeStatusReceiver() {
                    @Override
                    public void cancelled() {
                        try {
                            result.put("isAuthNCompleted", false);
                            result.put("event","cancelled");
                        } catch (JSONException ignored) {
                        }

                        invokeCallbackInDUI(callback, result.toString());
                    }

                    @Override
                    public void completed(@NonNull CompletionEvent completionEvent) {
                        try {
                            // Authentication counts as complete only for the exact status "Y"; any
                            // other status, for example "N", sends isAuthNCompleted false with
                            // event "completed".
                            result.put("isAuthNCompleted", completionEvent.getTransactionStatus().equals("Y"));
                            result.put("event","completed");
                            result.put("sdkTransactionId",completionEvent.getSdkTransactionId());
                        } catch (JSONException ignored) {
                        }

                        invokeCallbackInDUI(callback, result.toString());
                    }

                    @Override
                    public void protocolError(@NonNull ProtocolErrorEvent protocolErrorEvent) {
                        try {
                            // The ACS error message fields are copied into a nested JSON object
                            // under "errorMessage", so the caller sees the SDK's error structure.
                            JSONObject message = new JSONObject();
                            message.put("errorCode", protocolErrorEvent.getErrorMessage().getErrorCode());
                            message.put("errorComponent", protocolErrorEvent.getErrorMessage().getErrorComponent());
                            message.put("errorDescription", protocolErrorEvent.getErrorMessage().getErrorDescription());
                            message.put("errorDetails", protocolErrorEvent.getErrorMessage().getErrorDetails());
                            message.put("errorMessageType", protocolErrorEvent.getErrorMessage().getErrorMessageType());
                            message.put("messageVersionNumber", protocolErrorEvent.getErrorMessage().getMessageVersionNumber());

                            result.put("isAuthNCompleted", false);
                            result.put("errorMessage", message);
                            result.put("sdkTransactionId", protocolErrorEvent.getSdkTransactionID());
                        } catch (JSONException ignored) {
                        }
                        invokeCallbackInDUI(callback, result.toString());
                    }

                    @Override
                    public void runtimeError(@NonNull RuntimeErrorEvent runtimeErrorEvent) {
                        try {
                            result.put("isAuthNCompleted", false);
                            // The event's message and code are placed directly in the result, so
                            // here "errorMessage" is a flat value, not the nested object used for
                            // protocol errors.
                            result.put("errorMessage", runtimeErrorEvent.getErrorMessage());
                            result.put("errorCode", runtimeErrorEvent.getErrorCode());
                        } catch (JSONException ignored) {
                        }

                        invokeCallbackInDUI(callback, result.toString());
                    }

                    @Override
                    public void timedout() {
                        try {
                            result.put("isAuthNCompleted", false);
                            result.put("event","timeout");
                        } catch (JSONException ignored) {
                        }

                        invokeCallbackInDUI(callback, result.toString());
                    }
                }, timeoutInMinutes, version);

            } else {
                // Log and report failure if the activity or the transaction is missing
                bridgeComponents.getTrackerInterface().trackApiCalls("external_sdk", "error", TRIDENT_UTIL, null, null,null, null, "doChallenge", "activity is null, not calling challenge", null);
                // This branch is taken when the activity is unavailable or no transaction has been
                // created yet; the callback then gets only isAuthNCompleted false.
                result.put("isAuthNCompleted", false);
                invokeCallbackInDUI(callback, result.toString());
            }
        } catch (Exception ex) {
            // Log exception if the doChallenge call throws an exception
            bridgeComponents.getTrackerInterface().trackAndLogException(LOG_TAG, "api_call", "external_sdk", TRIDENT_UTIL, "Exception in doChallenge with Trident 3DS 2.0", ex);
            // Any exception while starting the challenge ends in a callback with isAuthNCompleted
            // false and a fixed message. Keys already put into the shared result stay in the
            // payload.
            try {
                result.put("isAuthNCompleted", false);
                result.put("errorMessage", "Exception in doChallenge with Trident 3DS 2.0 SDK");
            } catch (JSONException ignored) {
            }

            invokeCallbackInDUI(callback, result.toString());
        }
    }

    @NonNull
    @Override
    public String get3DS2SdkName() {
        // Fixed identifier by which this bridge names its 3DS2 SDK to the rest of the program.
        return "HYPER_TRIDENT";
    }

    /**
     * Each call creates a new transaction and replaces the stored one that doChallenge later uses.
     * The directory server id is first passed through ThreeDS2Service.getDirectoryServerId before
     * the transaction is created.
     */
    @JavascriptInterface
    public void getAuthenticationParameters(String directoryServerId, String threeDsVersion, String callback) {
        JSONObject responsePayload = new JSONObject();
        try {
            String inputDirectoryServerId = ThreeDS2Service.getDirectoryServerId(directoryServerId);
            // The transaction is stored as soon as it is created, so if a later step in this try
            // block throws, it still stays available to doChallenge even though the callback
            // reports an error.
            sdkTransaction = threeDS2Service.createTransaction(inputDirectoryServerId, threeDsVersion);
            AuthenticationRequestParameters authenticationRequestParameters = sdkTransaction.getAuthenticationRequestParameters();
            // The ephemeral public key arrives as a JSON string. Its "crv", "kty", "x" and "y"
            // members are copied under capitalised keys, and optString turns any missing member
            // into an empty string.
            JSONObject sdkEphemeralPublicKey = new JSONObject(authenticationRequestParameters.getSdkEphemeralPublicKey());

            responsePayload.put("sdkAppId", authenticationRequestParameters.getSdkAppID());
            responsePayload.put("EncData", authenticationRequestParameters.getDeviceData());
            responsePayload.put("Crv", sdkEphemeralPublicKey.optString("crv"));
            responsePayload.put("Kty", sdkEphemeralPublicKey.optString("kty"));
            responsePayload.put("X", sdkEphemeralPublicKey.optString("x"));
            responsePayload.put("Y", sdkEphemeralPublicKey.optString("y"));
            responsePayload.put("sdkTransId", authenticationRequestParameters.getSdkTransactionID());
            responsePayload.put("SdkReferenceNumber", authenticationRequestParameters.getSdkReferenceNumber());
        } catch (Exception ex) {
            // Log exception
            bridgeComponents.getTrackerInterface().trackAndLogException(LOG_TAG, "api_call", "external_sdk", TRIDENT_UTIL, "Exception in getting authentication parameters from Trident 3DS 2.0 SDK", ex);
            // Replacing the object drops any fields already added before the failure, so the error
            // payload carries only the message.
            responsePayload = new JSONObject();
            try {
                responsePayload.put("errorMessage", "Exception in getting authentication parameters from Trident 3DS 2.0 SDK");
            } catch (JSONException ignored) {
            }
        }
        // The callback always fires, even after an exception. After a failure the caller
        // receives only "errorMessage", with none of the fields added before it.
        invokeCallbackInDUI(callback, responsePayload.toString());
    }

    /**
     * Reads the transaction timeout, UI customization and OTP behaviour from one JSON payload,
     * then initialises the shared service. The callback gets {"status":true} on success, or status
     * false with a message if parsing or initialisation throws.
     */
    @JavascriptInterface
    public void initializeTrident(String payload, String callbackName) {
        JSONObject result = new JSONObject();
        try {
            JSONObject configObject = new JSONObject(payload);
            // The timeout is stored before the rest of the payload is processed, so a payload that
            // fails later can still change the value doChallenge uses.
            timeoutInMinutes = configObject.optInt("txnTimeout", 5);
            JSONObject uiConfig = configObject.optJSONObject("config");

            ConfigParameters configParameters = new ConfigParameters();
            UiCustomization config;

            // Without a "config" object the service is initialised with a default UiCustomization,
            // which still gets the OTP settings below.
            if (uiConfig != null) {
                config = getUiCustomization(uiConfig);
            } else {
                config = new UiCustomization();
            }

            // The OTP defaults are 3 seconds before auto-submit, 30 seconds of auto-read and 15
            // seconds before resend when their keys are missing. One key, "autoReadOtp", drives
            // auto-read, SMS consent and the SMS receiver together, so setting it to false turns
            // off all three.
            OTPConfigs otpConfig = new OTPConfigs();
            otpConfig.setAutoSubmitTimeInSeconds(configObject.optInt("autoSubmitTimeInSeconds", 3));
            otpConfig.setAutoReadTimeInSeconds(configObject.optInt("autoReadTimeInSeconds", 30));
            otpConfig.setResendTimeInSeconds(configObject.optInt("resendTimeInSeconds", 15));
            otpConfig.setEnableAutoRead(configObject.optBoolean("autoReadOtp", true));
            otpConfig.setEnableAutoSubmit(configObject.optBoolean("autoSubmitOtp", true));
            otpConfig.setEnableSmsConsent(configObject.optBoolean("autoReadOtp", true));
            otpConfig.setEnableSmsReceiver(configObject.optBoolean("autoReadOtp", true));

            config.setOtpConfigs(otpConfig);

            // ConfigParameters is passed freshly constructed with nothing set on it, and the third
            // argument is null.
            threeDS2Service.initialise(bridgeComponents.getContext(), configParameters, null, config);
            result.put("status", true);
            invokeCallbackInDUI(callbackName, result.toString());
        } catch (Exception ex) {
            // Any failure, from invalid JSON to an initialisation error, is reported as status
            // false with a fixed message instead of being thrown to the JavaScript caller.
            try {
                result.put("status", false);
                result.put("errorMessage", "Exception while initiating Trident 3DS2.0 SDK.");
            } catch (Exception ignored) {
            }
            // Log exception
            bridgeComponents.getTrackerInterface().trackAndLogException(LOG_TAG, "api_call", "external_sdk", TRIDENT_UTIL, "Exception while initiating Trident 3DS2 SDK", ex);
            invokeCallbackInDUI(callbackName, result.toString());
        }
    }
}
