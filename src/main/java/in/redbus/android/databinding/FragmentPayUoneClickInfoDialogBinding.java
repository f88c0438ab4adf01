/*
 * Binds the one-click payment info dialog layout, a LinearLayout with an enable button and a
 * travel name text, to typed fields. inflate builds the tree and passes it to bind. bind finds
 * both children by id and hands them to the constructor, or throws naming the first id it could
 * not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentPayUoneClickInfoDialogBinding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final Button btnEnableOnePay;

  @NonNull
  public final TextView travelName;

  public FragmentPayUoneClickInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnableOnePay, @NonNull TextView travelName) {
    this.root = rootView;
    this.btnEnableOnePay = btnEnableOnePay;
    this.travelName = travelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPayUoneClickInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayUoneClickInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done just below, and it requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pay_uone_click_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayUoneClickInfoDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // btn_enable_one_pay is checked before travel_name, so when both are missing, the error names
    // btn_enable_one_pay.
    missingId: {
      id = R.id.btn_enable_one_pay;
      Button btnEnableOnePay = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableOnePay == null) {
        break missingId;
      }

      id = R.id.travel_name;
      TextView travelName = ViewBindings.findChildViewById(rootView, id);
      if (travelName == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new FragmentPayUoneClickInfoDialogBinding((LinearLayout) rootView, btnEnableOnePay,
          travelName);
    }
    // id still holds the failed lookup's id, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
