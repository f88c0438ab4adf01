/*
 * Holds the LinearLayout root of dialog_display_support_nos and its single TextView, which bind
 * finds once and the final field then reuses. inflate creates the tree, optionally adds it to a
 * parent, and binds it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DialogDisplaySupportNosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtSupportNos;

  public DialogDisplaySupportNosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtSupportNos) {
    this.rootView = rootView;
    this.txtSupportNos = txtSupportNos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplaySupportNosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplaySupportNosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; with attachToParent true, a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.dialog_display_support_nos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplaySupportNosBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the error path can only report txt_support_nos.
    missingId: {
      id = R.id.txt_support_nos;
      TextView txtSupportNos = ViewBindings.findChildViewById(rootView, R.id.txt_support_nos);
      if (txtSupportNos == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException.
      return new DialogDisplaySupportNosBinding((LinearLayout) rootView, txtSupportNos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
