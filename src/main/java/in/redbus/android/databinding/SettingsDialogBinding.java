/*
 * Gives typed access to the views of the settings_dialog layout, whose LinearLayout root holds an
 * image, a radio button and a text view. Both inflate overloads inflate the layout and hand its
 * root to bind, and bind is also the entry point for a root that was inflated elsewhere. bind
 * looks up each required child by id and throws if any is absent, so a returned binding has every
 * field set. The root itself is also stored as layoutrow.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SettingsDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutrow;

  @NonNull
  public final ImageView settingsimg;

  @NonNull
  public final RadioButton settingsradio;

  @NonNull
  public final TextView settingstext;

  public SettingsDialogBinding(@NonNull ImageView settingsimg, @NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutrow, @NonNull RadioButton settingsradio,
      @NonNull TextView settingstext) {
    this.rootView = rootView;
    this.layoutrow = layoutrow;
    this.settingsimg = settingsimg;
    this.settingsradio = settingsradio;
    this.settingstext = settingstext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here even when the caller asks to attach. parent is still
    // passed so the root gets layout params from it, and attaching is done by hand below so that
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDialogBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, so layoutrow and rootView end up as the same
      // LinearLayout. A root of any other type fails here with ClassCastException before any
      // lookup runs.
      LinearLayout layoutrow = (LinearLayout) rootView;

      id = R.id.settingsimg;
      ImageView settingsimg = ViewBindings.findChildViewById(rootView, id);
      if (settingsimg == null) {
        break missingId;
      }

      id = R.id.settingsradio;
      RadioButton settingsradio = ViewBindings.findChildViewById(rootView, id);
      if (settingsradio == null) {
        break missingId;
      }

      id = R.id.settingstext;
      TextView settingstext = ViewBindings.findChildViewById(rootView, id);
      if (settingstext == null) {
        break missingId;
      }

      // The constructor takes the image first and the root second, so its parameter order differs
      // from the field order. layoutrow is passed twice, once as rootView and once as layoutrow.
      return new SettingsDialogBinding(settingsimg, layoutrow, layoutrow,
          settingsradio, settingstext);
    }
    // Reached only through a break. getResourceName turns the saved id into a readable resource
    // name for the message; for example, a missing radio button leaves id at R.id.settingsradio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
