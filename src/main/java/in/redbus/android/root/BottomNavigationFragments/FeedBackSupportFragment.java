/*
 * Shows the customer-support screen as a set of cards and sends each tap on a card to a matching
 * action. onCreateView inflates the layout, fills the @BindView fields through ButterKnife and
 * logs the screen open, and that must happen before onViewCreated and onActivityCreated read those
 * fields. onViewCreated decides whether the toolbar is shown. onActivityCreated makes cards
 * visible from country features and the MemCache configs. onCardClick then switches on the tapped
 * view id to open an activity, a web page, a call, WhatsApp or email support.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.personalisation.TabHolder;
import in.redbus.android.events.BusEvents;
import in.redbus.android.myBookings.CompletedJourneyActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.WebviewActivity;

/**
 * Implementing FragmentName lets callers ask for a transaction name, and this class answers with
 * the FeedBackSupport constant.
 */
public class FeedBackSupportFragment extends Fragment implements FragmentName {



    public FeedBackSupportFragment() {
        // Required empty public constructor
    }

    public static FeedBackSupportFragment getInstance() {
        return new FeedBackSupportFragment();
    }

    /**
     * These fields stay null until ButterKnife.bind runs in onCreateView, and the binding's unbind
     * sets them back to null.
     */
    @BindView(R.id.TripsFeedBack)
    LinearLayout tripsFeedback;

    @BindView(R.id.complaints)
    LinearLayout complaints;

    @BindView(R.id.voice_note)
    LinearLayout voiceNote;

    @BindView(R.id.bookOfComplaints)
    LinearLayout bookOfComplaints;

    @BindView(R.id.whatsapp_support)
    LinearLayout whatsAppSupport;

    @BindView(R.id.homeToolbar)
    Toolbar toolbar;

    @BindView(R.id.EmailSupport)
    LinearLayout emailSupport;

    @Override
    public String getTranscationName() {
        return FeedBackSupport;
    }


    /**
     * Every web card goes through here, so each page opens in WebviewActivity with the same
     * feedback title string and the given url passed unchanged as the "url" extra.
     */
    public final void openWebPage(String url) {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("url_title", getString(R.string.overflow_feedback_parent));
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When feedback is disabled, none of the trip feedback, complaints or voice note cards is
        // made visible. Complaints also needs a tracker URL, and voice note also needs voice
        // support and a signed-in user.
        if (App.getCountryFeatures().isFeedbackEnabled()) {
            tripsFeedback.setVisibility(View.VISIBLE);
            if (MemCache.getURLConfig().getComplaintTrackerUrl()!=null)
            complaints.setVisibility(View.VISIBLE);
            if (App.getCountryFeatures().isVoiceSupportEnabled() && AuthUtils.isUserSignedIn()) {
                voiceNote.setVisibility(View.VISIBLE);
            }


        }
        // The null checks run left to right, so getWhatsAppNumber is only called on a non-null
        // customer-care object. For example, an empty number string leaves the card as the layout
        // set it.
        if (null != MemCache.getCommonConfig().getCustomerCare() &&
                null != MemCache.getCommonConfig().getCustomerCare().getWhatsAppNumber() &&
        !MemCache.getCommonConfig().getCustomerCare().getWhatsAppNumber().isEmpty() ){
            whatsAppSupport.setVisibility(View.VISIBLE);
        }
        // The book of complaints card is gated by its own feature and URL, whatever the feedback
        // flag says.
        if (App.getCountryFeatures().isBookOfComplaintsEnabled() && MemCache.getURLConfig().getBookOfComplaintUrl() != null)
            bookOfComplaints.setVisibility(View.VISIBLE);
        // Email is the only card set both ways. INVISIBLE keeps its space in the layout, unlike
        // GONE.
        if(MemCache.getFeatureConfig().isEmailSupportEnabled())
            emailSupport.setVisibility(View.VISIBLE);
        else
            emailSupport.setVisibility(View.INVISIBLE);


    }

    /**
     * One handler serves all six ids. voice_note is not among them, so that card gets no click
     * action from this method.
     */
    @OnClick({R.id.call_support, R.id.TripsFeedBack, R.id.complaints, R.id.bookOfComplaints,
            R.id.whatsapp_support,
            R.id.EmailSupport})
    public void onCardClick(View view) {
        switch (view.getId()) {
            case R.id.TripsFeedBack:
                Intent gotoFeedback = new Intent(getActivity(), CompletedJourneyActivity.class);
                // REORDER_TO_FRONT brings a CompletedJourneyActivity that is already running to
                // the front instead of stacking a new one.
                gotoFeedback.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(gotoFeedback);
                // The slide animation must be set right after startActivity for it to apply to
                // that transition.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.complaints:
                openWebPage(MemCache.getURLConfig().getComplaintTrackerUrl());
                break;
            case R.id.bookOfComplaints:
                openWebPage(MemCache.getURLConfig().getBookOfComplaintUrl());
                break;
            case R.id.call_support:
                Navigator.navigateToCall(getContext(), App.getAppCountryCallSupport());
                break;
            case R.id.whatsapp_support:
                Intent whatsAppIntent = new Intent();
                whatsAppIntent.setAction(Intent.ACTION_VIEW);
                // The number is read again at click time. The card only became visible after
                // onActivityCreated found it non-null and non-empty.
                String phoneNumber =   MemCache.getCommonConfig().getCustomerCare().getWhatsAppNumber();
                String whatsAppMessage = getString(R.string.whatsapp_content);
                whatsAppIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone="+phoneNumber+"&text="+whatsAppMessage));
                startActivity(whatsAppIntent);
                break;
            case R.id.EmailSupport:
                Navigator.navigateToEmailSupport(getContext());
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar appears only when personalisation is on and there is more than one tab.
        // Otherwise it is removed with GONE.
        if (MemCache.getFeatureConfig().isBusPersonalizationEnabled() && !TabHolder.isSingleTab()) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(getString(R.string.overflow_customer_support));
        } else
            toolbar.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself,
        // and container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_feedback_support, container, false);

        ButterKnife.bind(this, view);
        // Records a screen-open analytics event under this fragment's name each time the view is
        // created.
        BusEvents.gaOpenScreen("FeedBackSupportFragment");
        return view;
    }
}
