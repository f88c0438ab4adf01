/*
 * Dialog fragment that shows the how-it-works layout without a title and, when given one, fills a
 * text in it with an HTML campaign description from the "desc" argument. onCreate reads the
 * argument into a field, onCreateDialog adds an explode enter transition on Android 5.0 and later,
 * and onCreateView renders the stored text into the inflated layout.
 */
package com.cyveria.wom;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.transition.Explode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cyveria.R;

public class HowItWorksDialogFragment extends DialogFragment{

    private TextView mCampaignText;
    private String mCampaignDescription = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        Bundle args = getArguments();
        // Without an arguments bundle the description keeps its empty default, the same outcome as
        // a bundle lacking "desc".
        if(args!=null) {
            if (args.containsKey("desc")) {
                mCampaignDescription = args.getString("desc");
            } else mCampaignDescription = "";
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content transitions and the Explode class need API 21, so older versions get the plain
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            dialog.getWindow().setEnterTransition(new Explode());
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cyveria_how_it_works,null);
        mCampaignText = (TextView)rootView.findViewById(R.id.desc_step3);
        // A null or empty description leaves the layout's own text in place; otherwise the string
        // is parsed as HTML, so tags such as <b> render as styling.
        if(mCampaignDescription!=null && !mCampaignDescription.isEmpty()) {
            mCampaignText.setText(Html.fromHtml(mCampaignDescription));
        }
        return rootView;
    }

    @Override
    public int getTheme() {
        return super.getTheme();
    }

}
