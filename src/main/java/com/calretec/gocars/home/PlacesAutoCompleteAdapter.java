/*
 * Supplies the rows of a place-search suggestion list, switching between a caller-supplied history
 * list and live results fetched over HTTP for the typed text. setPlaces stores the history list,
 * and getFilter's filter picks the list to show: history when the text is empty, otherwise the
 * parsed predictions from searchPlaces. publishResults swaps the new list into places, which
 * getCount, getPlace and getView read. The volatile showingHistory flag is shared between the
 * filtering thread and the publishing thread, and it decides both whether fetched results are kept
 * and whether the header row is re-attached.
 */
package com.calretec.gocars.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calretec.gocars.bean.GooglePlaceData;
import com.calretec.gocars.common.GoCarsQueryBuilder;
import com.calretec.gocars.common.GoCarsUtility;
import com.calretec.utility.Utility;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import in.redbus.android.R;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

@EvdezoInclude
class PlacesAutoCompleteAdapter extends BaseAdapter implements Filterable
{

    private final Context context;
    private final LayoutInflater inflater;
    private final boolean countryRestricted;
    /**
     * Set only by setPlaces, to the same list object as places; the filter republishes it whenever
     * the query is empty.
     */
    private ArrayList<GooglePlaceData> historyPlaces;
    private final GooglePlaceData selectedPlace;
    private final boolean pickupAndDrop;
    /**
     * The list currently displayed; every position-based method reads it, and it is replaced
     * whenever a filter pass publishes a non-empty result.
     */
    private ArrayList<GooglePlaceData> places;
    /**
     * Written in performFiltering and read in publishResults; true means the last published result
     * came from history.
     */
    private volatile boolean showingHistory=true;
    private View headerView;
    private ListView listView;

    /**
     * The inflater is fetched once here and reused by getView for every new row; nothing is shown
     * until setPlaces or a filter pass fills places.
     */
    public PlacesAutoCompleteAdapter(Context context, GooglePlaceData selectedPlace, boolean countryRestricted, boolean pickupAndDrop)
    {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.countryRestricted = countryRestricted;
        this.selectedPlace = selectedPlace;
        this.pickupAndDrop = pickupAndDrop;
    }

    /**
     * Together with setHeaderView this must be called before filtering for the header to be
     * attached; if either is null, publishResults skips the header.
     */
    public void setListView(ListView listView)
    {
        this.listView = listView;
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    /**
     * Both fields point to the same list, so the history shown for an empty query is whatever was
     * passed here.
     */
    public void setPlaces(ArrayList<GooglePlaceData> places)
    {
        this.places = places;
        this.historyPlaces=places;
    }

    /**
     * Returns 0 until setPlaces or a filter pass sets places, so the list can be drawn before any
     * data exists.
     */
    public int getCount()
    {
        if (places != null)
        {
            return places.size();
        }
        return 0;
    }


    /**
     * Throws if places is null or the position is out of range; callers are expected to stay below
     * getCount.
     */
    public GooglePlaceData getPlace(int position)
    {
        return places.get(position);

    }

    public Object getItem(int position)
    {
        return getPlace(position);
    }

    /**
     * Every row reports id 0, so rows cannot be told apart by id.
     */
    public long getItemId(int position)
    {
        return 0;
    }

    // ViewHolder pattern
    @EvdezoInclude
    private class ViewHolder
    {
        TextView title;
        TextView subTitle;
        ImageView historyIcon;
        View dividerLine;
    }

    /**
     * Reuses a recycled row's ViewHolder from its tag, so the findViewById lookups run only when a
     * row is first inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gocars_autosuggest_search_list_item, null);
            holder.title = (TextView) convertView.findViewById(com.caldroid.R.id.title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.subTitle);
            holder.historyIcon = (ImageView)convertView.findViewById(R.id.historyIcon);
            holder.dividerLine = convertView.findViewById(R.id.dividerLine);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // A clock icon marks rows taken from history and a search icon marks fetched suggestions,
        // read from each place's own flag.
        if(getPlace(position).isFromHistory()) {
            holder.historyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.recent_history));
        }else{
            holder.historyIcon.setImageResource(R.drawable.ic_search_24dp);
        }

        holder.title.setText(getPlace(position).getTitle());
        holder.subTitle.setText(getPlace(position).getSubTitle());
        // The divider under the last row is hidden; INVISIBLE keeps its space, so every row has
        // the same height.
        if(position==(places.size()-1)){
            holder.dividerLine.setVisibility(View.INVISIBLE);
        }else{
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public Filter getFilter()
    {
        // A new Filter is built on every call, but all of them share this adapter's fields,
        // including showingHistory.
        Filter filter = new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                // An empty FilterResults has count 0, so publishResults treats it as "no data" and
                // keeps the current list.
                FilterResults filterResults = new FilterResults();
                if (constraint != null && constraint.length() > 0)
                {
                    // Cleared before the network call so that an empty-query pass finishing
                    // meanwhile can set it back to true, which causes this pass's fetched results
                    // to be dropped.
                    showingHistory=false;
                    // Retrieve the autocomplete results.
                    ArrayList<GooglePlaceData> autoSuggestedPlaces = searchPlaces(constraint.toString());

                    if(!showingHistory) {
                        filterResults.values = autoSuggestedPlaces;
                        filterResults.count = autoSuggestedPlaces.size();
                    }
                }
                else
                {
                    // With no history set, nothing is published and showingHistory keeps its
                    // previous value.
                    if(historyPlaces!=null){
                       showingHistory=true;
                        filterResults.values = historyPlaces;
                        filterResults.count = historyPlaces.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // The header is shown once, as a single header row, whenever history results are
                // published, provided both views were set.
                if (showingHistory && headerView!=null && listView!=null){
                    listView.removeHeaderView(headerView);
                    listView.addHeaderView(headerView);
                }
                // Only a non-empty result replaces places; for example, a query with zero matches
                // leaves the previous rows in the list and only invalidates the view.
                if (results != null && results.count > 0)
                {
                    places = (ArrayList<GooglePlaceData>) results.values;
                    notifyDataSetChanged();
                }
                else
                {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Fetches suggestions for the input and turns each usable prediction into a GooglePlaceData;
     * network or parse errors are printed and yield whatever was collected, often an empty list,
     * never null.
     */
    public  ArrayList<GooglePlaceData> searchPlaces(String input)
    {
        ArrayList<GooglePlaceData> resultList = new ArrayList();
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try
        {
            URL url=null;
            // The input is URL-encoded as UTF-8 before it goes into the query; pickupAndDrop
            // selects which endpoint builder is used.
            if(pickupAndDrop){
                url = new URL(GoCarsQueryBuilder.getPickupAndDropPlaceApi(URLEncoder.encode(input, "utf8"),selectedPlace,countryRestricted));
            }else{
                url = new URL(GoCarsQueryBuilder.getCityPlaceApi(URLEncoder.encode(input, "utf8"),selectedPlace,countryRestricted));
            }

            // The connection is wrapped for Firebase Performance network tracing, and the auth
            // headers are set before getInputStream sends the request.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            Map<String,String> headers = Utility.getAuthHeaders();
            for(String key : headers.keySet()) {
                conn.setRequestProperty(key,headers.get(key));
            }
            InputStream inStream = conn.getInputStream();
            String encode = conn.getHeaderField("Content-Encoding");
            // The body is decompressed only when the server declares gzip, because
            // HttpURLConnection does not unwrap it when a caller-set header asks for it.
            if (encode != null && encode.toLowerCase().contains("gzip")) {
                inStream = new GZIPInputStream(inStream);
            }
            InputStreamReader in = new InputStreamReader(inStream);
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads in 1024-char chunks until end of stream; if an IOException stops the read, the
            // text read so far still goes on to parsing.
            while ((read = in.read(buff)) != -1)
            {
                jsonResults.append(buff, 0, read);
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (conn != null) conn.disconnect();
        }

        try
        {
            // Create a JSON object hierarchy from the results
            Object object = new JSONTokener(jsonResults.toString()).nextValue();

            if (object instanceof JSONObject)
            {
                JSONObject jsonObj = new JSONObject(jsonResults.toString());

                if (!jsonObj.isNull("predictions") && jsonObj.get("predictions") instanceof JSONArray)
                {
                    JSONArray list = jsonObj.getJSONArray("predictions");
                    for (int i = 0; i < list.length(); i++)
                    {
                        // The first non-object entry ends the loop, so later predictions are
                        // ignored even if they are valid.
                        if (!(list.get(i) instanceof JSONObject))
                        {
                            break;
                        }

                        JSONObject place = list.getJSONObject(i);

                        GooglePlaceData placeData = new GooglePlaceData();

                        if (!place.isNull("description"))
                            placeData.setDescription(place.getString("description"));
                        // A prediction with the same place_id as the already selected place is
                        // skipped, but a prediction with no place_id is never skipped here.
                        if (!place.isNull("place_id"))
                        {
                            placeData.setPlaceId(place.getString("place_id"));
                            // Skip the place that is already selected
                            if(selectedPlace!=null && !GoCarsUtility.isBlank(selectedPlace.getPlaceId()) && selectedPlace.getPlaceId().equals(placeData.getPlaceId())) continue;
                        }
                        // Types are copied as strings in order; a non-array or null "types" leaves
                        // them unset.
                        if (!place.isNull("types") && place.get("types") instanceof JSONArray)
                        {
                            JSONArray typesArray = place.getJSONArray("types");
                            List<String> types = new ArrayList<String>();
                            int size = typesArray.length();
                            for(int j = 0; j < size; j++) {
                                types.add(typesArray.getString(j));
                            }
                            placeData.setTypes(types);
                        }

                        if (!place.isNull("terms") && place.get("terms") instanceof JSONArray)
                        {
                            JSONArray termsJsonArray = place.getJSONArray("terms");
                            List<String> terms = new ArrayList<String>();

                            for (int j = 0; j < termsJsonArray.length(); j++)
                            {
                                // Term reading stops at the first non-object entry, and terms
                                // without a "value" are left out, so terms can be shorter than the
                                // JSON array.
                                if (!(termsJsonArray.get(j) instanceof JSONObject)) break;
                                JSONObject termObject = termsJsonArray.getJSONObject(j);
                                if (!termObject.isNull("value")) terms.add(termObject.getString("value"));
                            }
                            // Only predictions with at least two term values are added to the
                            // result; those with zero or one are dropped entirely.
                            if(terms.size() >= 2) {

                                if (terms.size() > 0)
                                placeData.setTitle(terms.get(0));
                                if (terms.size() > 1) {
                                    StringBuilder subTitle = new StringBuilder();
                                    StringBuilder voyagerTitle = new StringBuilder();
                                    // The subtitle joins every term after the first with ", ", and
                                    // the voyager title joins the two terms before the last with a
                                    // space; for [A, B, C, D] this gives title A, subtitle "B, C,
                                    // D" and voyager title "B C".
                                    for (int j = 0; j < terms.size(); j++) {

                                        if (j >= 1) {
                                            subTitle.append(terms.get(j));
                                            if (j < (terms.size() - 1))
                                                subTitle.append(", ");
                                        }

                                        // With exactly two terms, only the first goes into the
                                        // voyager title; for [A, B] this gives subtitle "B" and
                                        // voyager title "A".
                                        if (terms.size() < 3) {
                                            if(j < (terms.size() - 1)) {
                                                voyagerTitle.append(terms.get(j));
                                                if (j < (terms.size() - 2))
                                                    voyagerTitle.append(" ");
                                            }
                                        } else if(terms.size() >= 3){
                                            // For three terms the window starts at index 0, so [A,
                                            // B, C] gives voyager title "A B" and subtitle "B, C".
                                            if(j >= (terms.size() - 3) && j < (terms.size() - 1)){
                                                voyagerTitle.append(terms.get(j));
                                                if (j < (terms.size() - 2))
                                                    voyagerTitle.append(" ");

                                            }
                                        }

                                    }
                                    placeData.setSubTitle(subTitle.toString());
                                    placeData.setVoyagerTitle(voyagerTitle.toString());
                                }

                                // Each place that is kept is logged before it is added to the
                                // list.
                                L.log("placeData " + placeData);
                                // Add the found places to the list
                                resultList.add(placeData);
                            }
                        }
                    }
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Predictions keep the order the server sent them in, minus any that were skipped.
        return resultList;
    }
}
