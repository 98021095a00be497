/*
 * Feeds the autocomplete dropdown, drawing each choice as a radio button labelled with its value
 * and checked when selected. It keeps two lists: fullItems, which the filter searches, and items,
 * the displayed list that getItem and getCount read. items is the same list handed to
 * ArrayAdapter, so the clear and addAll calls in publishResults rewrite it in place. setItems only
 * replaces fullItems, so new selection states appear once the next filter pass runs.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.Autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RadioButton;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceAutocompleteAdapter extends ArrayAdapter<ChoiceItem> {
    private List<ChoiceItem> items;
    /**
     * Starts as a copy, so emptying or refilling the displayed list never changes the search
     * source.
     */
    private List<ChoiceItem> fullItems;
    private List<ChoiceItem> suggestions;
    private LayoutInflater layoutInflater;

    public SingleChoiceAutocompleteAdapter(Context context, List<ChoiceItem> objects) {
        super(context, R.layout.item_choice_single_dropdown, objects);
        layoutInflater = LayoutInflater.from(context);
        items = objects;
        suggestions = new ArrayList<>();
        fullItems = new ArrayList<>(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one and inflates a new row only otherwise.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_choice_single_dropdown, parent, false);
        }
        RadioButton radioButton = convertView.findViewById(R.id.radio_button_singlechoice);
        ChoiceItem item = getItem(position);
        if (item != null) {
            radioButton.setText(item.getValue());
            radioButton.setChecked(item.isState());
        }
        return convertView;
    }

    /**
     * Replaces only the filter's source; the displayed list changes on the next filter pass.
     */
    public void setItems(List<ChoiceItem> fullItems) {
        this.fullItems = fullItems;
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
            return ((ChoiceItem) (resultValue)).getValue();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results;
            if (constraint != null) {
                suggestions = new ArrayList<>();
                for (ChoiceItem item : fullItems) {
                    // Case-insensitive prefix match: typing "ye" keeps "Yes" but not "Eye".
                    if (item.getValue().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }

                results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();

                return results;
            } else {
                suggestions = new ArrayList<>();
                suggestions.addAll(fullItems);

                results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();

                return results;
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ChoiceItem> filteredList = (ArrayList<ChoiceItem>) results.values;

            // With no match the displayed list is emptied, so the dropdown shows nothing.
            if (results.count > 0) {
                clear();
                addAll(filteredList);
                notifyDataSetChanged();
            } else {
                clear();
                notifyDataSetChanged();
            }
        }
    };
}
