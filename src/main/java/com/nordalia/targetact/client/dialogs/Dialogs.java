/*
 * Builds and shows three kinds of in-app notification dialog from a Bundle that holds a trigger id
 * and a JSON string of display settings: an image-only dialog, a modal with title, text and
 * button, and a WebView that renders supplied HTML. Each dialog reports a view event through the
 * TargetActClient singleton. On a tap it reports a click event, then opens either a URL in a
 * browser or an activity class named in the payload, and reports an error event if the launch
 * fails. Parsing failures return the dialog without showing it. The inner JavaScript bridge lets
 * page script show a toast, open links, close the dialog and push events or visitor properties.
 */
package com.nordalia.targetact.client.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordalia.targetact.client.R;
import com.nordalia.targetact.client.TargetActClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialogs {

    /**
     * Shows an image-only dialog sized to the screen and returns it whether or not it was shown.
     */
    public Dialog showInAppImageNotification(final Activity activity, Bundle notificationData) {

        final Dialog dialog = new Dialog(activity, R.style.ImageTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setContentView(R.layout.nordalia_activity_notification);
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.all);
        int height=0;
        int width = 0;

        try {
            final String triggerId = notificationData.getString("trig_id");
            JSONObject notification = new JSONObject(notificationData.getString("mobile_notif"));
            String imageKey = notificationData.getString("image_key");
            // The bitmap comes from the shared TargetActClient.inAppImages map and is removed
            // right after, so each image_key is shown once and a repeat call finds null. With a
            // null image no view below is configured, and width and height stay 0 when passed to
            // setLayout.
            final Bitmap image = TargetActClient.inAppImages.get(imageKey);
            TargetActClient.inAppImages.remove(imageKey);
            int backColor = Color.parseColor(notification.getString("bc"));
            int backgroundColor = Color.parseColor(notification.getString("bgc"));
            final String actionType = notification.getString("typeofact");
            final String actionTarget = notification.getString("aact");

            // calculating screen dimension
            if (image != null) {
                float scale = activity.getResources().getDisplayMetrics().density;
                Log.d("InAppImageNotification", "Scale is " + scale);

                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics screenSize = new DisplayMetrics();
                display.getMetrics(screenSize);
                int screenHeight = screenSize.heightPixels;
                int screenWidth = screenSize.widthPixels;

                // Width over height, e.g. 1200x2400 gives 0.5; it lets one side be derived from
                // the other.
                float aspectRatio = (float)image.getWidth() / (float)image.getHeight();

                // Oversized images are shrunk to fit the screen while keeping this ratio; images
                // that already fit keep their own size. Example on a 1080x1920 screen: 1200x2400
                // is too tall, and fitting the height gives width 1920 x 0.5 = 960, which fits, so
                // the result is 960x1920. A 2000x1000 image fits in height but not width, so width
                // becomes 1080 and height 1080 / 2 = 540.
                if(image.getHeight() > screenHeight || image.getWidth() > screenWidth) {
                    if(image.getHeight() > screenHeight || image.getWidth() > screenWidth) {
                        if(image.getHeight() > screenHeight) {
                            // if fitting as per height is greater than the screen width, fit as per screen width
                            int possibleFitWidth = (int)(screenHeight * aspectRatio);
                            if(possibleFitWidth > screenWidth) {
                                height = (int)(screenWidth / aspectRatio);
                                width = screenWidth;
                            } else {
                                height = screenHeight;
                                width = possibleFitWidth;
                            }
                        } else if(image.getWidth() > screenWidth) {
                            height = (int) (screenWidth / aspectRatio);
                            width = screenWidth;
                        }
                    }
                } else {
                    height = image.getHeight();
                    width = image.getWidth();
                }

                // Displaying only image without text
                LinearLayout modal = (LinearLayout) layout.findViewById(R.id.modal);
                modal.setVisibility(View.GONE);

                RelativeLayout strip = (RelativeLayout) layout.findViewById(R.id.strip);
                strip.setVisibility(View.GONE);

                ImageView img = (ImageView)layout.findViewById(R.id.image);
                img.setVisibility(View.VISIBLE);
                img.setImageBitmap(image);

                // Shrink the dialog by 10 px on each axis
                width -= 10;
                height -= 10;

                // The layout is shared with the modal dialog, so the image dialog hides close_img
                // and shows its own close_img_inapp icon.
                layout.findViewById(R.id.close_img).setVisibility(View.GONE);
                layout.findViewById(R.id.close_img_inapp).setVisibility(View.VISIBLE);
                final ImageView buttonCancel = (ImageView) layout.findViewById(R.id.close_img_inapp);

                // The view event carries a single placeholder property "-". It is pushed before
                // show() runs further down, so it is reported as soon as the dialog is built.
                JSONObject customProperties = new JSONObject();
                try {
                    customProperties.put("-", "-");
                } catch (JSONException e) {

                }
                TargetActClient.getInstance().pushEvent("^mobile notif view - " + triggerId, customProperties);
                // Tapping the image pushes a click event and then opens actionTarget. If
                // actionType is "1", actionTarget is a URL opened with an ACTION_VIEW intent; any
                // other value treats it as a fully qualified activity class name loaded with
                // Class.forName. Either handled launch failure is logged and pushed as a click
                // error event, and the dialog is dismissed afterwards in each of these cases.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JSONObject customProperties = new JSONObject();
                        try {
                            customProperties.put("-", "-");
                        } catch (JSONException e) {

                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click - " + triggerId ,customProperties);

                        try {
                            if(actionType.equals("1")) {
                                Uri uri = Uri.parse(actionTarget);
                                Intent launchBrower = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(launchBrower);
                            } else {
                                Intent toLaunch = new Intent(activity.getApplicationContext(), Class.forName(actionTarget));
                                activity.startActivity(toLaunch);
                            }
                        } catch(ActivityNotFoundException e) {
                            Log.e("NordaliaClient", "Unable to open activity", e);
                            JSONObject props = new JSONObject();
                            try {
                                props.put("error","ClassNotFound");
                            } catch (JSONException e1) {

                            }
                            TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
                        } catch (ClassNotFoundException e) {
                            Log.e("NordaliaClient", "Unable to open activity", e);
                            JSONObject props = new JSONObject();
                            try {
                                props.put("error","ActivityNotFound");
                            } catch (JSONException e1) {

                            }
                            TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
                        }
                        dialog.dismiss();
                    }
                });

                // The close icon only dismisses the dialog and pushes no event.
                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

        } catch (JSONException e) {
            // A missing key or malformed mobile_notif JSON ends here, before show(), so the caller
            // gets back a dialog that was never displayed.
            Log.e("InAppImageNotification", "Unable to parse json");
            dialog.dismiss();
            return dialog;
        }
        dialog.show();
        Log.d("InAppImageNotification", "Showing dialog with width "+width+" height "+height);
        // The size passed here already includes the 10 px reduction, e.g. 960x1920 becomes
        // 950x1910.
        window.setLayout(width,height);
        return dialog;
    }

    /**
     * Builds the text modal: the title, message and call-to-action button are filled and coloured
     * from the JSON, the image and strip are hidden, and the panel gets a rounded background. All
     * keys, including the five colours, are read before any view is styled, so one missing key
     * leaves the dialog unshown.
     */
    public Dialog showModalNotification(final Activity activity, Bundle notificationData){

        final Dialog dialog = new Dialog(activity, R.style.ModalTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        dialog.setContentView(R.layout.nordalia_activity_notification);
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.all);

        try {
            final String triggerId = notificationData.getString("trig_id");
            JSONObject notification = new JSONObject(notificationData.getString("mobile_notif"));
            String headerText = notification.getString("ttl");
            String contentText = notification.getString("ctext");
            String buttonText = notification.getString("cta");
            int headerTextColor = Color.parseColor(notification.getString("tc"));
            int contentTextColor = Color.parseColor(notification.getString("cc"));
            int buttonBackgroundColor = Color.parseColor(notification.getString("ctabgc"));
            int backColor = Color.parseColor(notification.getString("bc"));
            int backgroundColor = Color.parseColor(notification.getString("bgc"));
            final String actionType = notification.getString("typeofact");
            final String actionTarget = notification.getString("aact");

            // Extracts the red, green and blue bytes of the button colour; the alpha byte is
            // ignored.
            int r = (buttonBackgroundColor & 0xff0000) >> 16;
            int g = (buttonBackgroundColor & 0xff00) >> 8;
            int b = (buttonBackgroundColor & 0xff) >> 0;
            int buttonTextColor = Color.BLACK;
            // Perceived brightness from 0 to 1 using the 0.299/0.587/0.114 luma weights. Example:
            // #FFCC00 gives (76.2 + 119.7 + 0) / 255 = 0.77, so 1 - 0.77 < 0.5 and the text is
            // black; #003366 gives 0.16, so the text is white.
            double brightness = (0.299 * r + 0.587 * g + 0.114 * b)/255;

            // Equivalent to brightness > 0.5; a brightness of exactly 0.5 gets white text.
            if(1-brightness < 0.5) {
                buttonTextColor = Color.BLACK;
            } else {
                buttonTextColor = Color.WHITE;
            }

            // Displaying modal notification

            android.view.WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the window's current attributes and changes only the size, so the modal spans
            // the full width and is as tall as its content.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);

            // The butbgcolor layer of the layered button background from resources is replaced by
            // a rounded rectangle in the payload's button colour.
            LayerDrawable buttonBackground = (LayerDrawable) activity.getResources().getDrawable(R.drawable.nordalia_button_bg);

            // configure the corner radius
            GradientDrawable shape =  new GradientDrawable();

            float scale = activity.getResources().getDisplayMetrics().density;
            // Converts 3 dp to pixels and truncates, e.g. density 1.5 gives 4 px. The panel radius
            // below adds 0.5 to round instead, giving 5 px at the same density.
            int radius = (int)(3 * scale);
            shape.setColor(buttonBackgroundColor);
            shape.setCornerRadius(radius);

            buttonBackground.setDrawableByLayerId(R.id.butbgcolor, shape);

            Button button = (Button) layout.findViewById(R.id.button);
            button.setText(buttonText);
            button.setTextColor(buttonTextColor);

            // View.setBackground exists only from API 16, so older devices use the deprecated
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                button.setBackground(buttonBackground);
            } else {
                button.setBackgroundDrawable(buttonBackground);
            }

            TextView title_view = (TextView) layout.findViewById(R.id.title);
            title_view.setText(headerText);
            title_view.setTextColor(headerTextColor);

            TextView message = (TextView) layout.findViewById(R.id.message);
            message.setText(contentText);
            message.setTextColor(contentTextColor);

            // The layout is shared with the image dialog, so each section's visibility is set
            // explicitly rather than relying on the layout defaults.
            LinearLayout modal = (LinearLayout) layout.findViewById(R.id.modal);
            modal.setVisibility(View.VISIBLE);

            RelativeLayout strip = (RelativeLayout) layout.findViewById(R.id.strip);
            strip.setVisibility(View.GONE);

            ImageView img = (ImageView)layout.findViewById(R.id.image);
            img.setVisibility(View.GONE);

            // setting the background attributes from the user
            GradientDrawable shape1 =  new GradientDrawable();

            int innerRadius = 0;
            innerRadius=(int)(3*scale+0.5);
            shape1.setColor(backgroundColor);
            shape1.setCornerRadius(innerRadius);


            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                modal.setBackground(shape1);
            } else {
                modal.setBackgroundDrawable(shape1);
            }
            // The modal uses close_img, the icon that the image dialog hides.
            final ImageView buttonCancel = (ImageView) layout.findViewById(R.id.close_img);

            JSONObject customProperties = new JSONObject();
            try {
                customProperties.put("-", "-");
            } catch (JSONException e) {

            }
            TargetActClient.getInstance().pushEvent("^mobile notif view - " + triggerId, customProperties);
            // The button follows the same rule as the image tap: a click event, then a URL when
            // actionType is "1" or an activity class otherwise, an error event on a handled
            // failure, and dismissal at the end.
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    JSONObject customProperties = new JSONObject();
                    try {
                        customProperties.put("-", "-");
                    } catch (JSONException e) {

                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif click - " + triggerId ,customProperties);

                    try {
                        if(actionType.equals("1")) {
                            Uri uri = Uri.parse(actionTarget);
                            Intent launchBrower = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(launchBrower);
                        } else {
                            Intent toLaunch = new Intent(activity.getApplicationContext(), Class.forName(actionTarget));
                            activity.startActivity(toLaunch);
                        }
                    } catch(ActivityNotFoundException e) {
                        Log.e("NordaliaClient", "Unable to open activity", e);
                        JSONObject props = new JSONObject();
                        try {
                            props.put("error","ClassNotFound");
                        } catch (JSONException e1) {

                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
                    } catch (ClassNotFoundException e) {
                        Log.e("NordaliaClient", "Unable to open activity", e);
                        JSONObject props = new JSONObject();
                        try {
                            props.put("error","ActivityNotFound");
                        } catch (JSONException e1) {

                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
                    }
                    dialog.dismiss();
                }
            });

            buttonCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (JSONException e) {
            // As in the image dialog, a parse failure returns the dialog unshown.
            Log.e("InAppModalNotification", "Unhandled JSON exception");
            dialog.dismiss();
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    /**
     * Renders the payload's code field as HTML in a WebView and treats link navigation and script
     * bridge calls as the notification's actions. Here actionType "1" means the target is an
     * activity class name and any other value means a URL, the reverse of the image and modal
     * dialogs.
     */
    public Dialog showWebViewNotification(final Activity activity, Bundle notificationData) {

        final Dialog dialog = new Dialog(activity, R.style.WebViewTheme);
        dialog.setContentView(R.layout.nordalia_webview_activity_notification);
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.all);

        WebView codeHolder = (WebView)layout.findViewById(R.id.webView);
        // JavaScript and DOM storage are enabled so the HTML can run scripts and reach the "app"
        // bridge added below.
        codeHolder.getSettings().setJavaScriptEnabled(true);
        codeHolder.getSettings().setDomStorageEnabled(true);

        try {
            final String triggerId = notificationData.getString("trig_id");
            JSONObject notification = new JSONObject(notificationData.getString("mobile_notif"));
            final String actionType = notification.getString("typeofact");
            ImageView closeIcon = (ImageView)layout.findViewById(R.id.close_img);

            // An icon_style of "1" hides the built-in close icon and leaves closing to the page,
            // for example through the bridge's closeWebView. Any other value, or no icon_style
            // key, shows the icon.
            if(notification.has("icon_style")) {
                String iconStyle = notification.getString("icon_style");
                if(iconStyle != null && iconStyle.equals("1")) {
                    closeIcon.setVisibility(View.GONE);
                    Log.d("WebViewNotifications", "Not showing default close icon");
                } else {
                    closeIcon.setVisibility(View.VISIBLE);
                    Log.d("WebViewNotifications", "Showing default close icon");
                }
            } else {
                closeIcon.setVisibility(View.VISIBLE);
                Log.d("WebViewNotifications", "Showing default close icon as icon_style is not present");
            }

            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            codeHolder.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Content loaded with loadData reports a data URL here that can hold the whole
                    // page, so only the first 100 characters are logged. The view event below is
                    // pushed on every finished load.
                    if(url.length() > 100)
                        Log.d("WebViewNotifications", "Finished loading the page with html content "+url.substring(0,100));
                    else
                        Log.d("WebViewNotifications", "Finished loading the page with html content "+url);

                    JSONObject customProperties = new JSONObject();
                    try {
                        customProperties.put("-", "-");
                    } catch (JSONException e) {
                        Log.e("WebViewNotifications", "Unable to add custom properties to the mobile notif view push event");
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif view - " + triggerId, customProperties);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    // Returning true stops the WebView from loading the URL itself. A URL with a
                    // non-empty scheme other than data counts as a click: the event carries the
                    // url, the target opens according to actionType, the dialog is dismissed, and
                    // true is returned unless an unexpected exception occurs. A missing scheme or
                    // a data scheme is still pushed as a click, dismisses the dialog and returns
                    // false.
                    boolean status = true;

                    Uri uri = Uri.parse(url);
                    Log.d("WebViewNotifications", "Found url with scheme "+uri.getScheme());
                    if (uri.getScheme() != null && !uri.getScheme().isEmpty() && !uri.getScheme().equalsIgnoreCase("data")) {

                        JSONObject customProperties = new JSONObject();
                        try {
                            customProperties.put("url", url);
                        } catch (JSONException e) {
                            Log.e("WebViewNotifications", "Unable to add custom properties to the mobile notif click push event");
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click - " + triggerId ,customProperties);

                        try {
                            if(!actionType.equals("1")) {
                                Log.d("WebViewNotifications", "Opening the url "+url);
                                uri = Uri.parse(url);
                                Intent launchBrower = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(launchBrower);
                            } else {
                                Log.d("WebViewNotifications", "Opening the activity "+url);
                                Intent toLaunch = new Intent(activity.getApplicationContext(), Class.forName(url));
                                activity.startActivity(toLaunch);
                            }

                            dialog.dismiss();
                        } catch(ActivityNotFoundException e) {
                            Log.e("NordaliaClient", "Unable to open activity", e);
                            JSONObject props = new JSONObject();
                            try {
                                props.put("error","ClassNotFound");
                            } catch (JSONException e1) {
                                Log.e("WebViewNotifications", "Unable to send custom properties while capturing mobile notif click error with exception "+e1);
                            }
                            TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
                            dialog.dismiss();
                        } catch (ClassNotFoundException e) {
                            Log.e("NordaliaClient", "Unable to open activity", e);
                            JSONObject props = new JSONObject();
                            try {
                                props.put("error","ActivityNotFound");
                            } catch (JSONException e1) {
                                Log.e("WebViewNotifications", "Unable to send custom properties while capturing mobile notif click error with exception "+e1);
                            }
                            TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
                            dialog.dismiss();
                        } catch (Exception e) {
                            status = false;
                            Log.e("WebViewNotifications", "Unable to open url " + url);
                            dialog.dismiss();
                        }
                    } else {
                        JSONObject customProperties = new JSONObject();
                        try {
                            customProperties.put("url", url);
                        } catch (JSONException e) {
                            Log.e("WebViewNotifications", "Unable to add custom properties to the mobile notif click push event");
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click - " + triggerId ,customProperties);
                        dialog.dismiss();
                        status = false;
                        Log.d("WebViewNotifications", "Invalid url or raw html with scheme data found");
                    }

                    return status;
                }
            });

            // Page scripts reach the bridge as window.app, e.g. app.closeWebView().
            codeHolder.addJavascriptInterface(new WebViewJavaScriptInterface(activity, triggerId, actionType, dialog), "app");

            // A missing code key throws here, and the catch below returns the dialog before it is
            // ever shown.
            String code = notification.getString("code");
            codeHolder.loadData(code, "text/html; charset=utf-8", "UTF-8");

        } catch (Exception e) {
            Log.e("WebViewNotifications", "Found an exception "+e);
            if(dialog.isShowing())
                dialog.dismiss();
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    /**
     * JavaScript bridge bound to one dialog. It keeps the activity, trigger id, action type and
     * dialog it was created for, and every public method ends by dismissing that dialog, so any
     * single script call closes the notification.
     */
    private class WebViewJavaScriptInterface {

        private Activity activity;
        private String triggerId;
        private String actionType;
        private Dialog dialog;
        private String jsLogTag = "WebViewJSInterface";

        private WebViewJavaScriptInterface(Activity activity, String triggerId, String actionType, Dialog dialog) {
            this.activity = activity;
            this.triggerId = triggerId;
            this.actionType = actionType;
            this.dialog = dialog;
        }

        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            Toast.makeText(activity, message, lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }

        /**
         * Uses the same actionType rule as link navigation but skips the scheme check, so any
         * string is attempted. Unexpected failures are only logged.
         */
        @JavascriptInterface
        public void openDeepLink(String url) {
            Log.d(jsLogTag, "Opening deeplink url "+url);
            JSONObject customProperties = new JSONObject();
            try {
                customProperties.put("url", url);
            } catch (JSONException e) {
                Log.e(jsLogTag, "Unable to add custom properties to the webview notif click push event");
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click - " + triggerId ,customProperties);

            try {
                if(!actionType.equals("1")) {
                    Log.d(jsLogTag, "Opening the url "+url);
                    Uri uri = Uri.parse(url);
                    Intent launchBrower = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(launchBrower);
                } else {
                    Log.d(jsLogTag, "Opening the activity "+url);
                    Intent toLaunch = new Intent(activity.getApplicationContext(), Class.forName(url));
                    activity.startActivity(toLaunch);
                }
            } catch(ActivityNotFoundException e) {
                Log.e("NordaliaClient", "Unable to open activity", e);
                JSONObject props = new JSONObject();
                try {
                    props.put("error","ClassNotFound");
                } catch (JSONException e1) {
                    Log.e(jsLogTag, "Unable to send custom properties while capturing mobile notif click error with exception "+e1);
                }
                TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
            } catch (ClassNotFoundException e) {
                Log.e("NordaliaClient", "Unable to open activity", e);
                JSONObject props = new JSONObject();
                try {
                    props.put("error","ActivityNotFound");
                } catch (JSONException e1) {
                    Log.e(jsLogTag, "Unable to send custom properties while capturing mobile notif click error with exception "+e1);
                }
                TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
            } catch (Exception e) {
                Log.e(jsLogTag, "Unable to open url "+url);
            }
            dialog.dismiss();
        }

        @JavascriptInterface
        public void closeWebView() {
            Log.d(jsLogTag, "Closing the webview");
            dialog.dismiss();
        }

        /**
         * Forwards a custom event from script. params must be JSON object text, e.g.
         * pushEvent("signup", "{\"plan\":\"pro\"}"). A null or empty name, null params or
         * unparsable JSON push an error event instead.
         */
        @JavascriptInterface
        public void pushEvent(String event, String params) {
            Log.d(jsLogTag, "Sending custom event "+event+" with params "+params);
            if(event == null || event.isEmpty() || params == null) {
                reportInvalidEvent();
            } else {
                try {
                    JSONObject jsonParams = new JSONObject(params);
                    TargetActClient.getInstance().pushEvent(event, jsonParams);
                } catch (JSONException e) {
                    Log.e(jsLogTag, "Invalid json params "+params+" found for event "+event);
                    reportInvalidEvent();
                }
            }
            dialog.dismiss();
        }

        /**
         * Sets a visitor property. The value is first tried as a JSON object; if that fails, it is
         * sent as a string with every double quote removed, e.g. "\"gold\"" becomes gold. A null
         * or empty prop, or a null value, reports an error event.
         */
        @JavascriptInterface
        public void pushVisProps(String prop, String value) {
            Log.d(jsLogTag, "Sending visitor properties "+value+ " for prop "+prop);
            if(prop == null || prop.isEmpty() || value == null) {
                reportInvalidEvent();
            } else {
                try {
                    JSONObject jsonValue = new JSONObject(value);
                    TargetActClient.getInstance().pushProperty(prop, jsonValue);
                } catch (JSONException e) {
                    Log.d(jsLogTag, "Invalid json params found with exception "+e.toString());
                    Log.d(jsLogTag, "Trying params as string");
                    try {
                        String jsonString= value.replace("\"","");
                        TargetActClient.getInstance().pushProperty(prop, jsonString);
                    } catch (Exception e1){
                        Log.e(jsLogTag, "Invalid params found with exception"+e1.toString());
                        reportInvalidEvent();
                    }
                }
            }
            dialog.dismiss();
        }

        /**
         * Pushes a click error event for this trigger with the error "Invalid event/prop". It does
         * not dismiss the dialog; the calling bridge method does that.
         */
        private void reportInvalidEvent() {
            JSONObject props = new JSONObject();
            try {
                props.put("error","Invalid event/prop");
            } catch (JSONException e1) {
                Log.e(jsLogTag, "Unable to send custom properties while capturing custom mobile notif click event "+e1);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click error - "+triggerId, props);
        }
    }
}
