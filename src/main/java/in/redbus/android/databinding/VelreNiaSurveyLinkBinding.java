/*
 * Wraps the bus_buddy_survey_link layout, binding its root and one text view. bind casts the root
 * to ConstraintLayout and looks up survey_link_tv. It then either returns a binding or throws a
 * NullPointerException naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VelreNiaSurveyLinkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout surveyLinkLayout;

  @NonNull
  public final TextView surveyLinkTv;

  /**
   * Takes the text view first, ahead of the two layouts. When built by bind, both layout arguments
   * are the same root.
   */
  public VelreNiaSurveyLinkBinding(@NonNull TextView surveyLinkTv,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout surveyLinkLayout) {
    this.rootView = rootView;
    this.surveyLinkLayout = surveyLinkLayout;
    this.surveyLinkTv = surveyLinkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelreNiaSurveyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelreNiaSurveyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, so bind always gets the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.bus_buddy_survey_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelreNiaSurveyLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any id is assigned, so a wrong root type fails with a
      // ClassCastException. A missing text view is the only way to reach the throw below.
      ConstraintLayout surveyLinkLayout = (ConstraintLayout) rootView;

      id = R.id.survey_link_tv;
      TextView surveyLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (surveyLinkTv == null) {
        break missingId;
      }

      return new VelreNiaSurveyLinkBinding(surveyLinkTv, (ConstraintLayout) rootView,
          surveyLinkLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
