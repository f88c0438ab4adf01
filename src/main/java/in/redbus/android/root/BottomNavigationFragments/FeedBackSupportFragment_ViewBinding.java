/*
 * Wires FeedBackSupportFragment's fields and its onCardClick handler to views in the inflated
 * layout. The constructor looks up each required id, casts it, assigns it to the fragment, and
 * gives clickable views a debouncing listener that forwards to onCardClick. It keeps those
 * clickable views in its own fields so that unbind can later null the fragment's fields, remove
 * every listener and drop its references. unbind works only once.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class FeedBackSupportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment stays referenced until unbind, and null here means the bindings have been
   * cleared.
   */
  public FeedBackSupportFragment target;

  /**
   * These view references exist only so unbind can detach the listeners it installed.
   */
  public View tripsFeedbackView;

  public View complaintsView;

  public View bookOfComplaintsView;

  public View whatsAppSupportView;

  public View emailSupportView;

  /**
   * call_support has a listener but no field in the fragment, so this is its only reference.
   */
  public View callSupportView;

  @UiThread
  public FeedBackSupportFragment_ViewBinding(final FeedBackSupportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.TripsFeedBack, "field 'tripsFeedback' and method 'onCardClick'");
    target.tripsFeedback = Utils.castView(view, R.id.TripsFeedBack, "field 'tripsFeedback'", LinearLayout.class);
    tripsFeedbackView = view;
    // The debouncing listener filters out repeated quick taps before calling onCardClick with the
    // tapped view, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaints, "field 'complaints' and method 'onCardClick'");
    target.complaints = Utils.castView(view, R.id.complaints, "field 'complaints'", LinearLayout.class);
    complaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    // voiceNote is bound as a plain field with no click listener.
    target.voiceNote = Utils.findRequiredViewAsType(source, R.id.voice_note, "field 'voiceNote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bookOfComplaints, "field 'bookOfComplaints' and method 'onCardClick'");
    target.bookOfComplaints = Utils.castView(view, R.id.bookOfComplaints, "field 'bookOfComplaints'", LinearLayout.class);
    bookOfComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp_support, "field 'whatsAppSupport' and method 'onCardClick'");
    target.whatsAppSupport = Utils.castView(view, R.id.whatsapp_support, "field 'whatsAppSupport'", LinearLayout.class);
    whatsAppSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homeToolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.EmailSupport, "field 'emailSupport' and method 'onCardClick'");
    target.emailSupport = Utils.castView(view, R.id.EmailSupport, "field 'emailSupport'", LinearLayout.class);
    emailSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    // Only a method is bound here, so nothing is assigned to the target.
    view = Utils.findRequiredView(source, R.id.call_support, "method 'onCardClick'");
    callSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackSupportFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.tripsFeedback = null;
    target.complaints = null;
    target.voiceNote = null;
    target.bookOfComplaints = null;
    target.whatsAppSupport = null;
    target.toolbar = null;
    target.emailSupport = null;

    // Each listener is an inner class that holds the target, so removing them lets the fragment be
    // released.
    tripsFeedbackView.setOnClickListener(null);
    tripsFeedbackView = null;
    complaintsView.setOnClickListener(null);
    complaintsView = null;
    bookOfComplaintsView.setOnClickListener(null);
    bookOfComplaintsView = null;
    whatsAppSupportView.setOnClickListener(null);
    whatsAppSupportView = null;
    emailSupportView.setOnClickListener(null);
    emailSupportView = null;
    callSupportView.setOnClickListener(null);
    callSupportView = null;
  }
}
