package in.redbus.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.redbus.android.databinding.FragmentVelreNiaTicketDetailBinding;

/**
 * Ticket detail page of the payment-link confirmation screens (fragment_bus_buddy_ticket_detail).
 * Its hosts hand it no ticket, so the ticket summary area stays empty.
 */
public class VelreNiaTicketDetailFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentVelreNiaTicketDetailBinding.inflate(inflater, container, false).getRoot();
    }
}
