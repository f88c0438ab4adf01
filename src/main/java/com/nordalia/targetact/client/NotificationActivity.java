/*
 * Shows one in-app message whose look comes from a JSON config in the launching intent's "config"
 * extra, tagged with the "trig_id" extra. onCreate parses the config and picks a presentation from
 * its "nst" field: "0" is a modal with title, text and button, "1" a bare image, and "2" or "3" an
 * image strip pinned to the top or bottom edge. Bitmaps are not carried in the intent but looked
 * up in TargetActClient.inAppImages under the "image_key" extra. Each show method inflates one
 * shared layout, reveals one section, reports a view event, and wires a tap to report a click,
 * open a URI or activity, and finish.
 */
package com.nordalia.targetact.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that shows an in-app notification as a modal, an image or a strip.
 */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        // Both window changes happen before super.onCreate and before any content is set, because
        // requestFeature is rejected once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background lets everything outside the inflated layout show
        // the app beneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.onCreate(bundle);
        Intent intent = getIntent();
        // A malformed config string makes the JSONObject constructor throw JSONException, which
        // ends in the catch below.
        String jsonString = intent.getStringExtra("config");
        String trigId = intent.getStringExtra("trig_id");
        try {
            JSONObject notifObject = new JSONObject(jsonString);
            // getString throws JSONException when a key is absent, so a config missing any field
            // its style needs only logs, and no content view is ever set.
            if (notifObject.getString("nst").equals("0")) {
                String title = notifObject.getString("ttl");
                String text = notifObject.getString("ctext");
                String buttonText = notifObject.getString("cta");
                // Colors arrive as strings that Color.parseColor accepts, such as "#RRGGBB" or
                // "#AARRGGBB"; "tc" colors the title and "cc" the body text.
                final int TEXTCOLOR = Color.parseColor(notifObject.getString("tc"));
                final int TEXTCOLOR1 = Color.parseColor(notifObject.getString("cc"));
                final int BUTTONBGCOLOR = Color.parseColor(notifObject.getString("ctabgc"));
                final int BORDERCOLOR = Color.parseColor(notifObject.getString("bc"));
                final int BACKGROUNDCOLOR = Color.parseColor(notifObject.getString("bgc"));
                // The last two fields choose the tap action: "typeofact" selects URI or activity,
                // and "aact" holds the URI or class name.
                showModalButtonNotification(trigId, title, text, buttonText, TEXTCOLOR, TEXTCOLOR1, BUTTONBGCOLOR, BORDERCOLOR, BACKGROUNDCOLOR, notifObject.getString("typeofact"), notifObject.getString("aact"));
            } else if (notifObject.getString("nst").equals("1")) {
                String imageKey = intent.getStringExtra("image_key");
                // The bitmap must have been stored in the shared map before this activity started;
                // if it is absent, style "1" shows nothing.
                Bitmap inappImage = TargetActClient.inAppImages.get(imageKey);
                if (inappImage != null) {
                    // The entry is taken out of the map once it is found, so a second launch with
                    // the same key finds nothing.
                    TargetActClient.inAppImages.remove(imageKey);
                    final int BORDERCOLOR = Color.parseColor(notifObject.getString("bc"));
                    final int BACKGROUNDCOLOR = Color.parseColor(notifObject.getString("bgc"));
                    showImageNotification(trigId, inappImage, BORDERCOLOR, BACKGROUNDCOLOR, notifObject.getString("typeofact"), notifObject.getString("aact"));
                }
            } else if (notifObject.getString("nst").equals("2") || notifObject.getString("nst").equals("3")) {
                String imageKey = intent.getStringExtra("image_key");
                Bitmap inappImage = TargetActClient.inAppImages.get(imageKey);
                // "2" pins the strip to the top and "3" to the bottom; here the bitmap stays in
                // the map, and a missing one is checked inside showStripNotification.
                boolean onTop = notifObject.getString("nst").equals("2");
                String title = notifObject.getString("ttl");
                String text = notifObject.getString("ctext");
                final int TEXTCOLOR = Color.parseColor(notifObject.getString("tc"));
                final int TEXTCOLOR1 = Color.parseColor(notifObject.getString("cc"));
                final int BORDERCOLOR = Color.parseColor(notifObject.getString("bc"));
                final int BACKGROUNDCOLOR = Color.parseColor(notifObject.getString("bgc"));
                showStripNotification(trigId, onTop, inappImage, title, text, TEXTCOLOR, TEXTCOLOR1, BORDERCOLOR, BACKGROUNDCOLOR, notifObject.getString("typeofact"), notifObject.getString("aact"));
            }
        } catch (JSONException e) {
            Log.e("NordaliaClient", "Error extracting mobile notif config", e);
        }
    }

    /**
     * Builds a banner that does not block the app: the window is pinned to one screen edge, leaves
     * the app undimmed and lets outside touches through. It does this only when a bitmap is
     * present; otherwise it returns and the activity keeps no content.
     */
    private void showStripNotification(final String trigId, final boolean onTop, final Bitmap inAppImage, String title, String text, int titleColor, int textColor, int borderColor, int bgColor, final String typeOfAct, final String act) {
        if (inAppImage != null) {
            // The strip theme is applied before the window attributes and the content are set up
            // below.
            NotificationActivity.super.setTheme(R.style.StripTheme);
            Window window = getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Clearing the dim flag keeps the app behind at full brightness, and
            // FLAG_NOT_TOUCH_MODAL passes touches outside this window to the windows behind it, so
            // the app stays usable while the strip shows.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // Gravity in the window attributes moves the whole window, not a view inside it.
            if (onTop) {
                wlp.gravity = Gravity.TOP;
            } else {
                wlp.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(wlp);
            Resources resources = getResources();
            final float scale = resources.getDisplayMetrics().density;
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The same layout holds modal, strip and image sections; each show method makes one
            // visible and hides the other two.
            RelativeLayout activitylayout = (RelativeLayout) inflater.inflate(R.layout.nordalia_activity_notification, null, false);
            TextView titleTextView = (TextView) activitylayout.findViewById(R.id.title_strip);
            titleTextView.setText(title);
            titleTextView.setTextColor(titleColor);
            TextView messageTextView = (TextView) activitylayout.findViewById(R.id.message_strip);
            messageTextView.setText(text);
            messageTextView.setTextColor(textColor);
            ImageView imageView = (ImageView) activitylayout.findViewById(R.id.image_strip);
            imageView.setImageBitmap(inAppImage);
            RelativeLayout stripLayout = (RelativeLayout) activitylayout.findViewById(R.id.strip);
            stripLayout.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) activitylayout.findViewById(R.id.modal);
            ll.setVisibility(View.GONE);
            imageView = (ImageView) activitylayout.findViewById(R.id.image);
            imageView.setVisibility(View.GONE);
            // A flat fill with zero radius and a zero-width stroke gives the strip square edges in
            // the background color.
            GradientDrawable shapeLayer = new GradientDrawable();
            shapeLayer.setColor(bgColor);
            shapeLayer.setCornerRadius(0);
            shapeLayer.setStroke(0, 0x00000000);
            // setBackground exists only from API 16 (Jelly Bean); older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                stripLayout.setBackground(shapeLayer);
            } else {
                stripLayout.setBackgroundDrawable(shapeLayer);
            }
            ImageView button = (ImageView) activitylayout.findViewById(R.id.close_img);
            // Full width and content height, combined with the window gravity above, make a bar
            // along one edge.
            setContentView(activitylayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            JSONObject data = new JSONObject();
            try {
                data.put("-", "-");
            } catch (JSONException ignored) {
            }
            // The view event is pushed right after content is set, with the trigger id appended to
            // its name.
            TargetActClient.getInstance().pushEvent("^mobile notif view - " + trigId, data);
            // Tapping anywhere on the strip counts as acting on it; the close image is handled
            // separately.
            stripLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("-", "-");
                    } catch (JSONException ignored) {
                    }
                    // The click is reported before the launch is attempted, so it is counted even
                    // when the launch fails.
                    TargetActClient.getInstance().pushEvent("^mobile notif click - " + trigId, data);
                    try {
                        // With "1", act is parsed as a URI and opened with ACTION_VIEW by whatever
                        // handles it; with any other value, act is a fully qualified activity
                        // class name loaded by reflection and started explicitly.
                        if (typeOfAct.equals("1")) {
                            Uri uri = Uri.parse(act);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), Class.forName(act));
                            startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Log.e("NordaliaClient", "Unable to open activity", e);
                        data = new JSONObject();
                        try {
                            data.put("error", "ClassNotFound");
                        } catch (JSONException ignored) {
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, data);
                    } catch (ClassNotFoundException e) {
                        Log.e("NordaliaClient", "Unable to open activity", e);
                        data = new JSONObject();
                        try {
                            data.put("error", "ActivityNotFound");
                        } catch (JSONException ignored) {
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, data);
                    }
                    // The activity finishes after every strip tap, whether or not the launch
                    // succeeded.
                    finish();
                }
            });
            // The close image dismisses without reporting any click event.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Builds the modal card: title, body text and a button whose background, text contrast and
     * padding are computed here, inside a rounded frame with a border. Unlike the strip and image
     * styles, it has no null guard and sets content unconditionally.
     */
    public void showModalButtonNotification(final String trigId, String title, String text, String buttonText, int titleColor, int textColor, int buttonBgColor, int borderColor, int bgColor, final String typeOfAct, final String act) {
        // Perceived brightness: each channel is masked out of the ARGB int and weighted 0.299,
        // 0.587 and 0.114, so green counts most and alpha is ignored.
        double r = ((buttonBgColor & 0x00FF0000) >> 16) * 0.299;
        double g = ((buttonBgColor & 0x0000FF00) >> 8) * 0.587;
        double b = ((buttonBgColor & 0x000000FF) >> 0) * 0.114;
        // For 0xFF3366CC: 51*0.299 + 102*0.587 + 204*0.114 = 98.38, and dividing by 255 gives
        // 0.386. Since 1 - 0.386 = 0.614 is not below 0.5, the text is white; only a brightness
        // above 0.5 selects black.
        double bright = (r + g + b) / 255.0;
        // Dark text on light buttons, light text on dark buttons
        int textColorButton = 1.0 - bright < 0.5 ? Color.BLACK : Color.WHITE;
        // The button background is a layer-list resource; its layer with id butbgcolor is swapped
        // for a rounded rectangle in the configured color, and any other layers stay as defined.
        LayerDrawable buttonDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.nordalia_button_bg);
        GradientDrawable shapeLayer = new GradientDrawable();
        Resources resources = getResources();
        final float scale = resources.getDisplayMetrics().density;
        shapeLayer.setColor(buttonBgColor);
        // The corner radius is 3dp scaled by density, so it is 6px at density 2.0.
        shapeLayer.setCornerRadius((int) (3 * scale));
        buttonDrawable.setDrawableByLayerId(R.id.butbgcolor, shapeLayer);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        RelativeLayout activitylayout = (RelativeLayout) inflater.inflate(R.layout.nordalia_activity_notification, null, false);
        Button button = (Button) activitylayout.findViewById(R.id.button);
        button.setText(buttonText);
        button.setTextColor(textColorButton);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(buttonDrawable);
        } else {
            button.setBackgroundDrawable(buttonDrawable);
        }
        // The padding is 6dp on every side, which is 9px at density 1.5.
        button.setPadding((int) (6 * scale), (int) (6 * scale), (int) (6 * scale), (int) (6 * scale));
        TextView titleTextView = (TextView) activitylayout.findViewById(R.id.title);
        titleTextView.setText(title);
        titleTextView.setTextColor(titleColor);
        TextView messageTextView = (TextView) activitylayout.findViewById(R.id.message);
        messageTextView.setText(text);
        messageTextView.setTextColor(textColor);
        LinearLayout ll = (LinearLayout) activitylayout.findViewById(R.id.modal);
        ll.setVisibility(View.VISIBLE);
        RelativeLayout rl = (RelativeLayout) activitylayout.findViewById(R.id.strip);
        rl.setVisibility(View.GONE);
        ImageView imageView = (ImageView) activitylayout.findViewById(R.id.image);
        imageView.setVisibility(View.GONE);
        shapeLayer = new GradientDrawable();
        shapeLayer.setColor(bgColor);
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5 the radius is
        // (int)(4.5 + 0.5) = 5px and the border is (int)(1.5 + 0.5) = 2px.
        shapeLayer.setCornerRadius((int) (3 * scale + 0.5));
        shapeLayer.setStroke((int) (1 * scale + 0.5f), borderColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ll.setBackground(shapeLayer);
        } else {
            ll.setBackgroundDrawable(shapeLayer);
        }
        ImageView buttonImg = (ImageView) activitylayout.findViewById(R.id.close_img);
        // The content spans the window's width, and its height follows the modal's content.
        setContentView(activitylayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        JSONObject data = new JSONObject();
        try {
            data.put("-", "-");
        } catch (JSONException ignored) {
        }
        TargetActClient.getInstance().pushEvent("^mobile notif view - " + trigId, data);
        // Only the button, not the card around it, reports a click and runs the action.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject data = new JSONObject();
                try {
                    data.put("-", "-");
                } catch (JSONException ignored) {
                }
                TargetActClient.getInstance().pushEvent("^mobile notif click - " + trigId, data);
                try {
                    if (typeOfAct.equals("1")) {
                        Uri uri = Uri.parse(act);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), Class.forName(act));
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Log.e("NordaliaClient", "Unable to open activity", e);
                    data = new JSONObject();
                    try {
                        data.put("error", "ClassNotFound");
                    } catch (JSONException ignored) {
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, data);
                } catch (ClassNotFoundException e) {
                    Log.e("NordaliaClient", "Unable to open activity", e);
                    data = new JSONObject();
                    try {
                        data.put("error", "ActivityNotFound");
                    } catch (JSONException ignored) {
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, data);
                }
                // Finishing after the catch blocks closes the modal on success and failure alike.
                finish();
            }
        });
        buttonImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the bitmap alone in a thin frame with a border, and the bitmap itself is the tap
     * target. Does nothing when the bitmap is null.
     */
    public void showImageNotification(final String trigId, final Bitmap inAppImage, final int BORDERCOLOR, final int BACKGROUNDCOLOR, final String typeOfAct, final String act) {
        if (inAppImage != null) {
            Resources resources = getResources();
            final float scale = resources.getDisplayMetrics().density;
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            RelativeLayout activitylayout = (RelativeLayout) inflater.inflate(R.layout.nordalia_activity_notification, null, false);
            LinearLayout ll = (LinearLayout) activitylayout.findViewById(R.id.modal);
            ll.setVisibility(View.GONE);
            RelativeLayout rl = (RelativeLayout) activitylayout.findViewById(R.id.strip);
            rl.setVisibility(View.GONE);
            ImageView imageView = (ImageView) activitylayout.findViewById(R.id.image);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(inAppImage);
            // Padding of about 1dp, the same width as the stroke below, keeps the bitmap from
            // painting over the border drawn by the background.
            imageView.setPadding((int) (1 * scale + 0.5), (int) (1 * scale + 0.5), (int) (1 * scale + 0.5), (int) (1 * scale + 0.5));
            GradientDrawable shapeLayer = new GradientDrawable();
            shapeLayer.setColor(BACKGROUNDCOLOR);
            shapeLayer.setCornerRadius((int) (3 * scale + 0.5));
            shapeLayer.setStroke((int) (1 * scale + 0.5f), BORDERCOLOR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imageView.setBackground(shapeLayer);
            } else {
                imageView.setBackgroundDrawable(shapeLayer);
            }
            ImageView imageView1 = (ImageView) activitylayout.findViewById(R.id.close_img);
            // Screen size in pixels from the default display, used below to decide whether the
            // fixed frame size is applied.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            // The frame is the bitmap plus 48dp, rounded: a 400x300 bitmap at density 2.0 gives
            // (int)(400 + 96 + 0.5) = 496 by 396 px.
            int layoutParamsWidth = (int) (inAppImage.getWidth() + 48 * scale + 0.5);
            int LayoutParamsHeight = (int) (inAppImage.getHeight() + 48 * scale + 0.5);
            // If the padded width exceeds either screen dimension, the layout falls back to
            // wrap_content both ways; otherwise it gets the exact padded size. With the example
            // above on a 1080x1920 screen neither test holds, so the size is fixed at 496x396.
            if ((int) (inAppImage.getWidth() + 48 * scale + 0.5) > width || layoutParamsWidth > height) {
                setContentView(activitylayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            } else {
                setContentView(activitylayout, new RelativeLayout.LayoutParams((int) (inAppImage.getWidth() + 48 * scale + 0.5), LayoutParamsHeight));
            }
            JSONObject data = new JSONObject();
            try {
                data.put("-", "-");
            } catch (JSONException ignored) {
            }
            TargetActClient.getInstance().pushEvent("^mobile notif view - " + trigId, data);
            // The image itself triggers the click report, launch and error reporting, as the
            // button and strip do in the other styles.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("-", "-");
                    } catch (JSONException ignored) {
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif click - " + trigId, data);
                    try {
                        if (typeOfAct.equals("1")) {
                            Uri uri = Uri.parse(act);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), Class.forName(act));
                            startActivity(intent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Log.e("NordaliaClient", "Unable to open activity", e);
                        data = new JSONObject();
                        try {
                            data.put("error", "ClassNotFound");
                        } catch (JSONException ignored) {
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, data);
                    } catch (ClassNotFoundException e) {
                        Log.e("NordaliaClient", "Unable to open activity", e);
                        data = new JSONObject();
                        try {
                            data.put("error", "ActivityNotFound");
                        } catch (JSONException ignored) {
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trigId, data);
                    }
                    // The activity finishes on every image tap, after either a launch or a
                    // reported error.
                    finish();
                }
            });
            // The close image only finishes the activity.
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
