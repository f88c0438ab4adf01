/*
 * Shows an older bus-hire screen by inflating fragment_bus_hire_old and returning it as is. A
 * center press logs the screen under this class's name. It then opens the bus-hire URL in a
 * WebviewActivity, the same way BusHireFragment does.
 */
package in.redbus.busHire;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.redbus.android.events.BusEvents;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.WebviewActivity;
import in.redbus.android.view.MorphView;

public class OldBusHireFragment extends Fragment implements MorphView.BtnListener {

    private MorphView morphView;

    public OldBusHireFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view as inflated, without looking up any child or registering a button
        // listener.
        View view = inflater.inflate(R.layout.fragment_bus_hire_old, container, false);
        return view;
    }

    @Override
    public void onCenterClicked() {
        // Needs an attached host, since getActivity() and getString depend on one.
        BusEvents.gaOpenScreen(OldBusHireFragment.class.getSimpleName());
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
