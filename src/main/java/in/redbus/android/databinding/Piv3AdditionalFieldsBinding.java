/*
 * Wraps the piv3_additional_fields layout. Its root LinearLayout also serves as the container
 * exposed as lladditionalFieldContainer. bind looks up no child ids, so it can fail only on a null
 * root or on a root that is not a LinearLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

/**
 * Viewbinding intermediate class for piv3_additional_fields.xml.
 */
public final class Piv3AdditionalFieldsBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout lladditionalFieldContainer;

  public Piv3AdditionalFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lladditionalFieldContainer) {
    this.rootView = rootView;
    this.lladditionalFieldContainer = lladditionalFieldContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3AdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3AdditionalFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piv3_additional_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Piv3AdditionalFieldsBinding bind(@NonNull View rootView) {
    // There are no child ids to report, so the only check is on the root itself. The exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a LinearLayout.
    LinearLayout lladditionalFieldContainer = (LinearLayout) rootView;

    return new Piv3AdditionalFieldsBinding((LinearLayout) rootView, lladditionalFieldContainer);
  }
}
