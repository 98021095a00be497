/*
 * Supplies the dropdown choices with checkboxes and filters them from the field text. The list
 * passed in is both displayed and kept by the base ArrayAdapter, so clear and addAll in
 * publishResults change what getItem and getCount return. fullItems is the unfiltered source, and
 * setItems replaces it, so new checked states only show after the next filter pass.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.Autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceAutocompleteAdapter extends ArrayAdapter<ChoiceItem> {

    private LayoutInflater layoutInflater;
    /**
     * The same list object the base adapter holds, so it always reflects the last filter result.
     */
    private List<ChoiceItem> items;
    private List<ChoiceItem> suggestions, fullItems;

    public MultiChoiceAutocompleteAdapter(Context context, List<ChoiceItem> items) {
        super(context, R.layout.item_choice_multi_dropdown, items);
        layoutInflater = LayoutInflater.from(context);
        this.items = items;
        // Copied, so clearing the displayed list does not empty the filter's source.
        fullItems = new ArrayList<>(items);
        suggestions = new ArrayList<>();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = layoutInflater.inflate(R.layout.item_choice_multi_dropdown, parent, false);
        }
        CheckBox cb = v.findViewById(R.id.checkbox_multichoice);
        ChoiceItem item = getItem(position);
        if (item != null) {
            cb.setText(item.getValue());
            cb.setChecked(item.isState());
        }
        return v;
    }

    /**
     * Only the filter source changes; the displayed list keeps its old items until filtering runs
     * again.
     */
    public void setItems(List<ChoiceItem> list) {
        fullItems = list;
    }

    @Override
    public ChoiceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((ChoiceItem) resultValue).getValue();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                suggestions = new ArrayList<>();
                // prevent autosuggestion for preserving previous entries
                for (ChoiceItem item : fullItems) {
                    if (constraint.toString().contains(item.getValue())) {
                        constraint = constraint.toString().replace(item.getValue(), "");
                    }
                }
                constraint = constraint.toString().trim();
                // apply filter
                for (ChoiceItem item : fullItems) {
                    // Checked items always stay listed. An empty remainder matches every item,
                    // since startsWith("") is true.
                    if (item.isState() || item.getValue().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint shows every item from fullItems.
                suggestions = new ArrayList<>();
                suggestions.addAll(fullItems);
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ChoiceItem> filterList = (ArrayList<ChoiceItem>) results.values;
            if (results != null && results.count > 0) {
                clear();
                addAll(filterList);
                notifyDataSetChanged();
            } else {
                // No matches empties the displayed list.
                clear();
                notifyDataSetChanged();
            }
        }

    };
}
