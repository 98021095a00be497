/*
 * Table row for choosing one answer through an autocomplete field. setAnswerValues installs the
 * choice adapter and a click handler that reports the old and new values to the value-changed
 * listener. A click on the current answer reports an empty value. Deleting one character clears
 * the row's answer. Incoming values are written to the field only while the row is focused.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.Autocomplete.SingleChoiceAutocompleteAdapter;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.List;
import java.util.Objects;

public class AutocompleteSingleSelectTableRow2 extends SelectableTableRowView2 {
    private MaterialAutoCompleteTextView autoCompleteTextView;
    private String currentValue;

    public AutocompleteSingleSelectTableRow2(Context context,String uuid) {
        super(context,uuid);
        setButtonsVisibleInFocusedMode(true);
        setClearButtonEnable(false);
        autoCompleteTextView = findViewById(R.id.autocompleteTextView);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any one-character deletion, anywhere in the text, clears the whole answer
                // instead of editing it.
                if (before == 1 && count == 0) {
                    setRowAnswerValue("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    void onRowStateChanged(boolean isFocused) {
        if (isFocused) {
            autoCompleteTextView.requestFocus();
        } else {
            autoCompleteTextView.clearFocus();
        }
    }

    @Override
    void onRowAnswerViewValueChanged(String value) {
        // The value is stored even when the row is unfocused, so item clicks compare against it.
        // While the row is focused, value must not be null, because its length is read.
        currentValue = value;
        if (isRowFocused()) {
            // true keeps filtering on, so the suggestion list is filtered by the new text.
            autoCompleteTextView.setText(value, true);
            autoCompleteTextView.setSelection(value.length());
        }
    }

    @Override
    int getFocusedAnswerViewLayoutResource() {
        return R.layout.view_choice_autocomplete;
    }

    @Override
    protected BaseSingleAdapter getAdapter() {
        return null;
    }

    @Override
    public void setAnswerValues(List<ChoiceItem> items) {
        SingleChoiceAutocompleteAdapter adapter = new SingleChoiceAutocompleteAdapter(getContext(), items);
        autoCompleteTextView.setAdapter(adapter);

        autoCompleteTextView.setOnItemClickListener((adapterView, view, position, id) -> {
            ChoiceItem clickedItem = (ChoiceItem) adapterView.getItemAtPosition(position);
            // A null current value counts as empty. Clicking the chosen answer again deselects it:
            // with current "A", clicking "A" gives "" and clicking "B" gives "B".
            String value = currentValue != null ? currentValue : "";
            String newValue = !Objects.equals(value, clickedItem.getValue()) ? clickedItem.getValue() : "";
            getOnValueChangedListener().onValueChanged(getUuid(), value, newValue);
        });
    }
}
