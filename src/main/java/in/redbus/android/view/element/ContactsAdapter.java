/*
 * Shows a mixed list of header and contact rows in a RecyclerView and filters it by a text query.
 * allContacts is the full list and is never replaced. shownContacts is what the rows display:
 * either that same list or a filtered copy published by the Filter. Row clicks and checkbox
 * changes write the selection into each Contacts object and report it to the ContactPicker, and
 * getSelectedContacts reads it back from the full list. Requestor type 2 hides the checkbox and
 * picks a contact on tap instead.
 */
package in.redbus.android.view.element;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.data.objects.ContactHeader;
import in.redbus.android.data.objects.Contacts;
import in.redbus.android.databinding.ContactPickerRowItemBinding;
import in.redbus.android.databinding.RowItemContactHeaderBinding;
import in.redbus.android.mvp.interfaces.ContactListType;
import in.redbus.android.root.ContactPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the contact picker: section headers and contacts. For a mobile recharge (requestor type
 * 2) a tap picks the contact and closes the picker; for the other types a tap toggles the
 * contact's selection. The search box filters the shown rows by name or number.
 */
public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTACT = 1;

    private final ContactPicker contactPicker;
    private final List<ContactListType> allContacts;
    private List<ContactListType> shownContacts;
    private final int requestorType;

    public ContactsAdapter(ContactPicker contactPicker, List<ContactListType> contacts, int requestorType) {
        this.contactPicker = contactPicker;
        // A null list becomes an empty one, so the counting and filtering code never meets null.
        this.allContacts = contacts != null ? contacts : new ArrayList<ContactListType>();
        this.shownContacts = this.allContacts;
        this.requestorType = requestorType;
    }

    public List<ContactListType> getAllContact() {
        return allContacts;
    }

    public List<Contacts> getSelectedContacts() {
        List<Contacts> selected = new ArrayList<>();
        // Walks the full list, so contacts selected before a search narrowed the rows are still
        // returned.
        for (ContactListType item : allContacts) {
            if (item instanceof Contacts && ((Contacts) item).isSelected()) {
                selected.add((Contacts) item);
            }
        }
        return selected;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a ContactHeader is treated as a contact row, and onBindViewHolder
        // casts it to Contacts.
        return shownContacts.get(position) instanceof ContactHeader ? TYPE_HEADER : TYPE_CONTACT;
    }

    @Override
    public int getItemCount() {
        return shownContacts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(RowItemContactHeaderBinding.inflate(inflater, parent, false));
        }
        return new ContactViewHolder(ContactPickerRowItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactListType item = shownContacts.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).binding.headerName.setText(((ContactHeader) item).getHeaderName());
            return;
        }
        final Contacts contact = (Contacts) item;
        final ContactPickerRowItemBinding binding = ((ContactViewHolder) holder).binding;
        binding.txtContact.setText(contact.getName());
        binding.txtContactNumber.setText(contact.getNumber());
        // A mobile recharge picks one contact, so there is nothing to tick.
        binding.chkSelected.setVisibility(requestorType == 2 ? View.GONE : View.VISIBLE);
        // Detached first because holders are recycled. Otherwise setChecked on a reused row would
        // fire the previous contact's listener and change that contact's selection.
        binding.chkSelected.setOnCheckedChangeListener(null);
        binding.chkSelected.setChecked(contact.isSelected());
        binding.chkSelected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            contact.setSelected(isChecked);
            contactPicker.onCheckBoxStateChange();
        });
        binding.getRoot().setOnClickListener(v -> {
            if (requestorType == 2) {
                contactPicker.onContactSelected(contact);
            } else {
                // Toggling the checkbox fires its listener, which updates the contact and notifies
                // the picker, so a row tap and a checkbox tap have the same effect.
                binding.chkSelected.setChecked(!contact.isSelected());
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ContactListType> filtered = new ArrayList<>();
                // Trimmed and lower-cased; a null or blank query restores the full list.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                if (query.isEmpty()) {
                    // Reuses allContacts itself, not a copy, so shownContacts goes back to the
                    // full list.
                    filtered = allContacts;
                } else {
                    for (ContactListType item : allContacts) {
                        // Headers are dropped while a query is active, so the matches appear as
                        // one flat list.
                        if (item instanceof Contacts) {
                            Contacts contact = (Contacts) item;
                            String name = contact.getName() != null ? contact.getName().toLowerCase() : "";
                            String number = contact.getNumber() != null ? contact.getNumber() : "";
                            // Names match without regard to case and numbers by plain substring.
                            // The query "98" keeps any contact whose number contains 98, and "ra"
                            // keeps any name containing "ra" in any case.
                            if (name.contains(query) || number.contains(query)) {
                                filtered.add(contact);
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownContacts = (List<ContactListType>) results.values;
                // Rebinds every row, since the filtered list can differ from the previous one at
                // any position.
                notifyDataSetChanged();
            }
        };
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final RowItemContactHeaderBinding binding;

        HeaderViewHolder(RowItemContactHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final ContactPickerRowItemBinding binding;

        ContactViewHolder(ContactPickerRowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
