/*
 * Backs an auto-complete field that lists SearchedLocation entries by name and address and narrows
 * them by name prefix. The filter searches a snapshot taken at construction, then replaces the
 * adapter's displayed rows with the matches. Picking a row puts its name into the text field.
 */
package cancer.net.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import cancer.net.R;

import java.util.ArrayList;

public class CustomAutoCompleteTextViewAdapter extends ArrayAdapter<SearchedLocation> {
    private final String MY_DEBUG_TAG = "CustomerAdapter";
    /**
     * The same list object handed to ArrayAdapter, so clear() and add() in publishResults change
     * it, and getView reads the filtered rows from it.
     */
    private ArrayList<SearchedLocation> items;
    private ArrayList<SearchedLocation> itemsAll;
    private ArrayList<SearchedLocation> suggestions;
    private int viewResourceId;

    public CustomAutoCompleteTextViewAdapter(Context context, int viewResourceId, ArrayList<SearchedLocation> items) {
        super(context, viewResourceId, items);
        this.items = items;
        // A shallow copy, so each filter pass starts from the full original set even after the
        // displayed list has been narrowed.
        this.itemsAll = (ArrayList<SearchedLocation>) items.clone();
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; recycled views skip this and only get their texts
            // replaced.
            v = vi.inflate(viewResourceId, null);
        }
        SearchedLocation location = items.get(position);
        if (location != null) {
            TextView name = (TextView) v.findViewById(R.id.nametext);
            TextView address = (TextView) v.findViewById(R.id.addressText);
            if (name != null) {
                name.setText(location.getName());
            }
            if (address != null) {
                address.setText(location.getAddress());
            }
        }
        return v;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((SearchedLocation) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs off the UI thread. A match is a case-insensitive prefix of the name: "ce" keeps
            // "Central Clinic" but not "Clinic Center".
            if (constraint != null) {
                suggestions.clear();
                for (SearchedLocation location : itemsAll) {
                    if (location.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(location);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // The UI thread gets its own copy, as the next pass clears this list.
                filterResults.values = new ArrayList<>(suggestions);
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, so publishResults keeps the
                // current rows.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<SearchedLocation> filteredList = (ArrayList<SearchedLocation>) results.values;
            // With zero matches the previous rows stay on screen rather than an empty list.
            if (results != null && results.count > 0) {
                clear();
                for (SearchedLocation c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
