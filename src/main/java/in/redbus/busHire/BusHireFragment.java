/*
 * Shows the bus-hire screen. It inflates the layout, finds the MorphView and makes this fragment
 * its button listener. A center press logs a screen event and opens a WebviewActivity at the
 * configured bus-hire URL.
 */
package in.redbus.busHire;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import in.redbus.android.SplitBaseFragment;
import in.redbus.android.events.BusEvents;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.WebviewActivity;
import in.redbus.android.view.MorphView;

public class BusHireFragment extends SplitBaseFragment implements MorphView.BtnListener {

    private MorphView morphView;

    public BusHireFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bus_hire, container, false);
        // The cast fails if the view with id hire_vechile is not a MorphView.
        morphView = (MorphView) view.findViewById(R.id.hire_vechile);
        // Registering this fragment is what routes MorphView presses to the three callbacks below.
        morphView.setBtnListener(this);
        return view;
    }

    @Override
    public void onCenterClicked() {
        // Needs an attached host: getActivity() supplies the Intent's context, and getString
        // throws IllegalStateException without one.
        BusEvents.gaOpenScreen(BusHireFragment.class.getSimpleName());
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("url_title", getString(R.string.bus_hire_title));
        intent.putExtra("url", MemCache.getURLConfig().getBusHireUrl());
        startActivity(intent);
    }

    @Override
    public void onLeftBtnClicked() {
    }

    @Override
    public void onRightBtnClicked() {
    }
}
