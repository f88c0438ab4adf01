/*
 * Exposes the views of the fragment_feedback_support layout: a LinearLayout root holding a toolbar
 * and seven LinearLayout sections. The inflate methods create the tree and delegate to bind; bind
 * resolves all eight children by id, so a returned binding always has every field set to a found
 * view. A layout lacking any of them cannot be bound and produces a NullPointerException naming
 * the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentFeedbackSupportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field names EmailSupport and TripsFeedBack keep the capitalisation of their layout ids,
   * R.id.EmailSupport and R.id.TripsFeedBack.
   */
  @NonNull
  public final LinearLayout EmailSupport;

  @NonNull
  public final LinearLayout TripsFeedBack;

  @NonNull
  public final LinearLayout bookOfComplaints;

  @NonNull
  public final LinearLayout callSupport;

  @NonNull
  public final LinearLayout complaints;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final LinearLayout voiceNote;

  @NonNull
  public final LinearLayout whatsappSupport;

  /**
   * Assigns the eight views plus the root without any lookup or checks; bind calls it only after
   * every lookup has succeeded.
   */
  public FragmentFeedbackSupportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout EmailSupport, @NonNull LinearLayout TripsFeedBack,
      @NonNull LinearLayout bookOfComplaints, @NonNull LinearLayout callSupport,
      @NonNull LinearLayout complaints, @NonNull Toolbar homeToolbar,
      @NonNull LinearLayout voiceNote, @NonNull LinearLayout whatsappSupport) {
    this.rootView = rootView;
    this.EmailSupport = EmailSupport;
    this.TripsFeedBack = TripsFeedBack;
    this.bookOfComplaints = bookOfComplaints;
    this.callSupport = callSupport;
    this.complaints = complaints;
    this.homeToolbar = homeToolbar;
    this.voiceNote = voiceNote;
    this.whatsappSupport = whatsappSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate never lets the inflater attach the view; attaching is a separate addView call made
   * only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentFeedbackSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order EmailSupport, TripsFeedBack, bookOfComplaints, call_support,
   * complaints, homeToolbar, voice_note, whatsapp_support. If both homeToolbar and voice_note are
   * missing, homeToolbar is reported because it is checked first.
   */
  @NonNull
  public static FragmentFeedbackSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.EmailSupport;
      LinearLayout EmailSupport = ViewBindings.findChildViewById(rootView, id);
      if (EmailSupport == null) {
        break missingId;
      }

      id = R.id.TripsFeedBack;
      LinearLayout TripsFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (TripsFeedBack == null) {
        break missingId;
      }

      id = R.id.bookOfComplaints;
      LinearLayout bookOfComplaints = ViewBindings.findChildViewById(rootView, id);
      if (bookOfComplaints == null) {
        break missingId;
      }

      // The id uses underscores while the field uses camel case; R.id.call_support fills
      // callSupport, and the same holds for voice_note and whatsapp_support below.
      id = R.id.call_support;
      LinearLayout callSupport = ViewBindings.findChildViewById(rootView, id);
      if (callSupport == null) {
        break missingId;
      }

      id = R.id.complaints;
      LinearLayout complaints = ViewBindings.findChildViewById(rootView, id);
      if (complaints == null) {
        break missingId;
      }

      id = R.id.homeToolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.voice_note;
      LinearLayout voiceNote = ViewBindings.findChildViewById(rootView, id);
      if (voiceNote == null) {
        break missingId;
      }

      id = R.id.whatsapp_support;
      LinearLayout whatsappSupport = ViewBindings.findChildViewById(rootView, id);
      if (whatsappSupport == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type throws ClassCastException
      // after all lookups pass.
      return new FragmentFeedbackSupportBinding((LinearLayout) rootView, EmailSupport,
          TripsFeedBack, bookOfComplaints, callSupport, complaints, homeToolbar, voiceNote,
          whatsappSupport);
    }
    // Converts the id left in id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
