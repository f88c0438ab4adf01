// Stand-in for legacy Play services Places (com.google.android.gms.location.places), which no registry here serves: the autocomplete screen, a search box over the places this stand-in ships. Picking one
// returns it with RESULT_OK; leaving returns RESULT_CANCELED.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class PlaceAutocompleteActivity extends Activity {
    private ArrayAdapter<Place> adapter;
    private String country;
    private LatLngBounds bias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        country = getIntent().getStringExtra(PlaceAutocomplete.EXTRA_COUNTRY);
        bias = getIntent().getParcelableExtra(PlaceAutocomplete.EXTRA_BOUNDS);

        EditText query = new EditText(this);
        query.setHint("Search");
        query.setSingleLine(true);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(s.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra(PlaceAutocomplete.EXTRA_PLACE_ID, adapter.getItem(position).getId());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        setResult(RESULT_CANCELED);
        show("");
    }

    private void show(String query) {
        // Each keystroke searches the fixed list in Places on the spot, not Google's Places
        // service as the library's screen does.
        List<Place> places = Places.search(query, country, bias);
        adapter.clear();
        adapter.addAll(places);
    }
}
