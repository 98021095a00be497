/*
 * Table row whose answer is a comma-separated list of choices typed into a multi-select
 * autocomplete field. setAnswerValues must run first. It keeps the full choice list and installs
 * the adapter. A click on an item toggles that choice and reports the old and new joined strings
 * to the value-changed listener. onRowAnswerViewValueChanged ticks the choices that match a value
 * and rewrites the field. A text watcher turns a one-character deletion inside an answer into
 * removal of that whole answer.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.MultiAutoCompleteTextView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.Autocomplete.MultiChoiceAutocompleteAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class AutocompleteMultiSelectTableRow2 extends SelectableTableRowView2 {
    private MultiAutoCompleteTextView autoCompleteTextView;
    /**
     * Every choice as passed to setAnswerValues; each value change rebuilds the adapter items from
     * it, so it is null until setAnswerValues runs.
     */
    private List<ChoiceItem> fullAnswerValues;
    /**
     * Last value shown; it is never null after onRowAnswerViewValueChanged, and item clicks
     * compute the new value from it.
     */
    private String currentValue;

    public AutocompleteMultiSelectTableRow2(Context context,String uuid) {
        super(context,uuid);
        setButtonsVisibleInFocusedMode(true);
        setClearButtonEnable(false);
        autoCompleteTextView = findViewById(R.id.autocompleteTextView);
        autoCompleteTextView.setThreshold(1);
        // CommaTokenizer splits the text at commas, so suggestions match only the answer being
        // typed after the last comma.
        autoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {

            // Text as it was just before the edit; the deleted character is still in it at index
            // start.
            private String beforeChanges;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeChanges = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Acts on one deleted character (before 1, count 0) that is not the first. At the
                // end of the text only a deleted space or comma counts, so backspacing the letters
                // of a trailing answer edits it normally.
                if (before == 1 && count == 0 &&
                        charSequence.length() > 0 &&
                        start > 0 &&
                        (start == charSequence.length() && (beforeChanges.charAt(start) == ' ' || beforeChanges.charAt(start) == ',') ||
                        start != charSequence.length()))
                {
                    String answerToDelete = getAnswerToDelete(start);

                    if (beforeChanges.equals(answerToDelete)) {
                        onRowAnswerViewValueChanged(answerToDelete);
                    } else {
                        // replaceFirst takes a regular expression, so the answer is quoted. For
                        // "blue" the pattern matches "blue," or ",blue", which strips the answer
                        // together with one adjoining comma.
                        String output = beforeChanges.replaceFirst(Pattern.quote(answerToDelete) + ","+ "|" + "," + Pattern.quote(answerToDelete), "");
                        // The reduced value, such as "red,green" for the example below, is written
                        // back to the field and replaces the half-edited text.
                        onRowAnswerViewValueChanged(output);
                    }
                }
            }

            private String getAnswerToDelete(int start) {
                // Finds the answer around index start. end is the next comma, or start itself when
                // the deleted character is a comma, or the text end. left is just after the
                // previous comma. For "red,blue,green" with start 5, end is 8 and left is 4,
                // giving "blue".
                int end = beforeChanges.charAt(start) == ',' ? start : beforeChanges.indexOf(",", start);
                if (end == -1) end = beforeChanges.length();

                int left = beforeChanges.substring(0, start).lastIndexOf(",");
                left += 1;

                return beforeChanges.substring(left, end);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    void onRowStateChanged(boolean isFocused) {
        if (isFocused) autoCompleteTextView.requestFocus();
        else autoCompleteTextView.clearFocus();
    }

    @Override
    void onRowAnswerViewValueChanged(String value) {
        // Null becomes empty. Choices come from fullAnswerValues, and one is ticked when its value
        // equals a comma-separated part: "red,blue" ticks red and blue.
        currentValue = value != null ? value : "";
        MultiChoiceAutocompleteAdapter adapter = (MultiChoiceAutocompleteAdapter) autoCompleteTextView.getAdapter();

        List<ChoiceItem> newItems = new ArrayList<>(fullAnswerValues);
        List<String> values = Arrays.asList(currentValue.split(","));
        newItems.forEach(choiceItem -> choiceItem.setState(values.contains(choiceItem.getValue())));

        adapter.setItems(newItems);
        adapter.notifyDataSetChanged();
        // false turns filtering off, so setting the text does not filter the suggestions; the
        // cursor then moves to the end.
        autoCompleteTextView.setText(currentValue, false);
        autoCompleteTextView.setSelection(currentValue.length());
    }

    @Override
    int getFocusedAnswerViewLayoutResource() {
        return R.layout.view_choice_autocomplete_multi;
    }

    @Override
    protected BaseSingleAdapter getAdapter() {
        return null;
    }

    @Override
    public void setAnswerValues(List<ChoiceItem> items) {
        fullAnswerValues = new ArrayList<>(items);
        MultiChoiceAutocompleteAdapter adapter = new MultiChoiceAutocompleteAdapter(getContext(), items);
        autoCompleteTextView.setAdapter(adapter);

        autoCompleteTextView.setOnItemClickListener((adapterView, view, position, id) -> {
            ChoiceItem clickedItem = (ChoiceItem) adapterView.getItemAtPosition(position);
            String oldValue = currentValue;
            String newValue;

            // An unticked choice is appended and a ticked one removed: with "red,blue", clicking
            // the ticked red gives "blue". Only the listener is told; the field is not changed
            // here.
            if (!clickedItem.isState()) {
                newValue = currentValue.isEmpty() ? clickedItem.getValue() : currentValue + "," + clickedItem.getValue();
            } else {
                List<String> oldValues = new ArrayList<>(Arrays.asList(currentValue.split(",")));
                oldValues.remove(clickedItem.getValue());
                newValue = String.join(",", oldValues);
            }
            getOnValueChangedListener().onValueChanged(getUuid(),oldValue,newValue);
        });
    }
}
