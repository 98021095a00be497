/*
 * A table row holds one typed answer: free text, whole or decimal numbers (optionally through an
 * underscore-slot mask), or a date, time or date-time chosen from Material pickers. Every change
 * to the field's text, whether typed, set by a picker or set through updateAnswerView, passes
 * through textChangeListener into onAnswerValueChanged. There the value is checked by the regex
 * and then the bounds, and only a value that passes is reported to the value-changed listener and
 * kept in defaultValue as the last accepted answer. Losing focus puts defaultValue back into the
 * field. setInputType reads isMaskEnabled, so setMask must come first for masked numbers, and a
 * fragment manager must be set before any picker can open.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.UnderscoreSlotsParser;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.TextChoice.OnTimeSelectedListener;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

/**
 * Text TableRow2 With user input data
 */
public class TextTableRowView2 extends TableRowView2 {

    /**
     * Fallback patterns used when no dateTimeFormat was set; a date_time row joins the two with a
     * space, giving "MM/dd/yyyy hh:mm a".
     */
    public static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy";
    public static final String DEFAULT_TIME_FORMAT = "hh:mm a";

    private TextInputEditText answerEditText;

    /**
     * defaultValue is the last accepted answer, written back on focus loss. dateTimeFormat also
     * drives parsing of the current text; once a picker opens with it unset, the default it
     * receives is kept for later calls.
     */
    private String inputType, regex, mask, bounds, defaultValue, dateTimeFormat;

    private boolean isMaskEnabled = false;

    private FormatWatcher formatWatcher;

    private MaterialDatePicker<Long> datePicker;

    private MaterialTimePicker picker;

    /**
     * Number of '_' slots counted from the mask; parseValue compares the '*' placeholders in the
     * text against it.
     */
    private int starCount;

    /**
     * Called with this row when the keyboard's Next action is pressed.
     */
    private View.OnClickListener onNextButtonClickListener;

    private FragmentManager fragmentManager;

    public TextTableRowView2(Context context, String uuid) {
        super(context, uuid);

        setButtonsVisibleInFocusedMode(true);
        setClearButtonEnable(true);

        this.inputType = "text";

        answerEditText = findViewById(R.id.question_answer_view);
        // Clearing the next-focus targets keeps the system from moving focus on Next, so the
        // editor-action listener below decides what happens.
        answerEditText.setNextFocusDownId(View.NO_ID);
        answerEditText.setNextFocusRightId(View.NO_ID);
        // Returning true consumes every editor action, so actions other than Next do nothing at
        // all.
        answerEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_NEXT) {
                return true;
            }
            if (onNextButtonClickListener != null) {
                onNextButtonClickListener.onClick(this);
            }
            return true;
        });
        // Gaining focus performs this view's click, the same as tapping the row.
        answerEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                callOnClick();
        });

        // Returning false lets the field's normal touch handling run; the masked cursor move is
        // posted so it happens after that handling.
        answerEditText.setOnTouchListener((v, event) -> {
            moveCursorForMask();
            return false;
        });

        answerEditText.addTextChangedListener(textChangeListener);
    }

    public void setOnNextButtonClickListener(View.OnClickListener onNextButtonClickListener) {
        this.onNextButtonClickListener = onNextButtonClickListener;
    }

    /**
     * Text input type.
     *
     * @param inputType input types: text, numeric, numeric_decimal, date, time, date_time
     */
    public void setInputType(String inputType) {
        // Null or empty falls back to "text". Any other unrecognised name matches no case and
        // leaves the field's input type as it was.
        this.inputType = inputType == null || inputType.isEmpty() ? "text" : inputType;

        switch (this.inputType) {
            //Ensure that only digits are entered
            case "numeric":
                // isMaskEnabled is set only together with a non-null mask, so processNumber takes
                // its mask branch here.
                if (isMaskEnabled) {
                    processNumber(InputType.TYPE_CLASS_NUMBER);
                } else {
                    answerEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    answerEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;

            //Ensure that only numbers are entered and can have a decimal point
            case "numeric_decimal":
                if (isMaskEnabled) {
                    processNumber(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    answerEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    answerEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                break;
            case "date":
            case "time":
            case "date_time":
                // Date and time rows accept no typing and cannot take focus. A click calls
                // onRowStateChanged(true) directly, and that opens the picker.
                answerEditText.setInputType(InputType.TYPE_NULL);
                answerEditText.setRawInputType(InputType.TYPE_NULL);
                answerEditText.setFocusableInTouchMode(false);
                answerEditText.setFocusable(false);
                answerEditText.setOnClickListener(v -> onRowStateChanged(true));
                break;

            //Default use any key
            case "text":
                answerEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
        }
    }

    /**
     * Text mask.
     *
     * @param mask use '_' for input slots and any other symbols that you want to display in the text field
     */
    public void setMask(String mask) {
        // A null mask is ignored and leaves any earlier mask in place.
        if (mask != null) {
            this.mask = mask;
            isMaskEnabled = true;
            calcStar(mask);
            // The mask is terminated, so nothing can be typed beyond its slots, and once every
            // slot is filled further input is refused. Empty slots show '*';
            // positionFirstStarValue and parseValue search for exactly that character.
            MaskImpl maskImpl = MaskImpl.createTerminated(new UnderscoreSlotsParser().parseSlots(mask));
            maskImpl.setForbidInputWhenFilled(true);
            maskImpl.setPlaceholder('*');
            //Determines to display placeholders or not when the editor is empty:
            maskImpl.setShowingEmptySlots(true);
            formatWatcher = new MaskFormatWatcher(maskImpl);
            formatWatcher.installOn(answerEditText);
        }
    }

    /**
     * Regular expression pattern.
     * <p> Example: "[a-zA-Z0-9]{2,4}"
     *
     * @param regex regular expression
     */
    public void setRegex(String regex) {
        this.regex = regex;
    }

    /**
     * Bounds.
     * <p> Example: "1:5"
     *
     * @param bounds possible bounds
     */
    public void setBounds(String bounds) {
        // Comma-separated ranges, each "low:high". ActionUtils checks them, and boundsToString
        // turns them into the error text.
        this.bounds = bounds;
    }

    /**
     * Hint text.
     *
     * @param placeholder text that will be shown initially on this field
     */
    public void setPlaceholder(String placeholder) {
        answerEditText.setHint(placeholder);
    }

    /**
     * The format of how the date is displayed.
     * <p> SimpleDateFormat pattern, e.g. MM/dd/yyyy
     *
     * @param dateTimeFormat date format
     */
    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void updateAnswerView(String value) {
        // The text watcher stays attached, so this value is validated and reported exactly as if
        // it had been typed.
        answerEditText.setText(value);
    }

    @Override
    void onRowStateChanged(boolean focused) {
        if (focused) {
            switch (inputType) {
                case "numeric":
                case "text":
                case "numeric_decimal":
                    setAnswerCanBeCleared(false);

                    answerEditText.requestFocus();
                    if (answerEditText.getText() != null && answerEditText.getText().length() > 0) {
                        if (isMaskEnabled) moveCursorForMask();
                        else answerEditText.setSelection(answerEditText.getText().length());
                    }

                    UIUtil.showKeyboard(getContext(), answerEditText);
                    break;
                case "date":
                    String date = answerEditText.getText() != null ? answerEditText.getText().toString() : "";
                    setAnswerCanBeCleared(!date.isEmpty());
                    UIUtil.hideKeyboard(getContext(), answerEditText);
                    showDatePicker(date, fragmentManager, this::processDateFormat);
                    break;
                case "time":
                    String time = answerEditText.getText() != null ? answerEditText.getText().toString() : "";
                    setAnswerCanBeCleared(!time.isEmpty());
                    UIUtil.hideKeyboard(getContext(), answerEditText);
                    showTimePicker(time, fragmentManager, 0, (millis, hour, minute) -> processTimeFormat(hour, minute));
                    break;
                case "date_time":
                    String dateTime = answerEditText.getText() != null ? answerEditText.getText().toString() : "";
                    setAnswerCanBeCleared(!dateTime.isEmpty());
                    UIUtil.hideKeyboard(getContext(), answerEditText);
                    showDateTimePicker(dateTime, fragmentManager);
                    break;
            }
        } else {
            // Losing focus restores the last accepted value, so text rejected by the regex or
            // bounds checks is dropped with its error.
            answerEditText.removeTextChangedListener(textChangeListener);
            answerEditText.setText(defaultValue);
            answerEditText.addTextChangedListener(textChangeListener);
            hideError();
            answerEditText.clearFocus();
            UIUtil.hideKeyboard(getContext(), answerEditText);

            // After focus leaves, only date, time and date-time rows that hold a value keep the
            // clear button.
            setAnswerCanBeCleared(isDateTimeType() && answerEditText.getText() != null && answerEditText.getText().length() > 0);
        }
    }

    @Override
    void onRowAnswerViewValueChanged(String value) {
        if (defaultValue == null || !defaultValue.equals(value)) {
            String currentValue = answerEditText.getText() == null ? "" : answerEditText.getText().toString();
            if (!currentValue.equals(value)) {
                answerEditText.removeTextChangedListener(textChangeListener);
                answerEditText.setText(value);
                // A null value leaves the cursor at 0; otherwise it goes to the end.
                int position = (value != null && value.length() > 0) ? value.length() : 0;
                answerEditText.setSelection(position);
                answerEditText.addTextChangedListener(textChangeListener);
            } else if (!currentValue.isEmpty()) answerEditText.setSelection(value.length());

            defaultValue = value;
            if (inputType.equals("date") || inputType.equals("time") || inputType.equals("date_time")) {
                setAnswerCanBeCleared(defaultValue != null && !defaultValue.isEmpty());
            }
        }
    }

    @Override
    int getFocusedAnswerViewLayoutResource() {
        return R.layout.text_choice_table_row_answer_view;
    }

    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isMaskEnabled) {
                String value = parseValue(s.toString());
                onAnswerValueChanged(value);
            } else {
                onAnswerValueChanged(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * An empty value skips the checks, clears any error and is reported at once. Otherwise the
     * bounds check runs only after the regex passes. A failed check shows an error and leaves
     * defaultValue as it was, so the rejected text is dropped when focus leaves. With no listener
     * set, nothing is stored.
     */
    private void onAnswerValueChanged(String value) {
        if (value != null) {
            if (value.isEmpty() && getOnValueChangedListener() != null) {
                hideError();
                getOnValueChangedListener().onValueChanged(getUuid(), defaultValue, value);

                defaultValue = value;
                setRowAnswerValue(value);
                return;
            }
            if (regex != null && bounds != null) {
                regex(value, checkedAnswer -> bounds(checkedAnswer, processedAnswer -> {
                    if (getOnValueChangedListener() != null) {
                        getOnValueChangedListener().onValueChanged(getUuid(), defaultValue, processedAnswer);

                        defaultValue = processedAnswer;
                        // Each accepted branch finishes the same way: report old and new values,
                        // store the new one, and show the clear button only for non-empty date or
                        // time answers.
                        setAnswerCanBeCleared(isDateTimeType() && !defaultValue.isEmpty());
                        setRowAnswerValue(processedAnswer);
                    }
                }));
            } else if (regex != null) {
                regex(value, processedAnswer -> {
                    if (getOnValueChangedListener() != null) {
                        getOnValueChangedListener().onValueChanged(getUuid(), defaultValue, processedAnswer);

                        defaultValue = processedAnswer;
                        setAnswerCanBeCleared(isDateTimeType() && !defaultValue.isEmpty());
                        setRowAnswerValue(processedAnswer);
                    }
                });
            } else if (bounds != null) {
                bounds(value, processedAnswer -> {
                    if (getOnValueChangedListener() != null) {
                        getOnValueChangedListener().onValueChanged(getUuid(), defaultValue, processedAnswer);

                        defaultValue = processedAnswer;
                        setAnswerCanBeCleared(isDateTimeType() && !defaultValue.isEmpty());
                        setRowAnswerValue(processedAnswer);
                    }
                });
            } else {
                if (getOnValueChangedListener() != null) {
                    getOnValueChangedListener().onValueChanged(getUuid(), defaultValue, value);

                    defaultValue = value;
                    setAnswerCanBeCleared(isDateTimeType() && !defaultValue.isEmpty());
                    setRowAnswerValue(value);
                }
            }
        }
    }

    private boolean isDateTimeType() {
        return inputType.equals("date") || inputType.equals("time") || inputType.equals("date_time");
    }


    /**
     * Posted so the selection is applied after the current touch or focus event has been handled.
     */
    private void moveCursorForMask() {
        if (mask != null) {
            answerEditText.post(() -> answerEditText.setSelection(positionFirstStarValue()));
        }
    }

    /**
     * The field keeps the text class so the mask's literal characters can be inserted, while the
     * raw type asks for a numeric keyboard.
     */
    private void processNumber(int inputTypeNumber) {
        if (mask == null) {
            answerEditText.setInputType(inputTypeNumber);
        } else {
            answerEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            answerEditText.setRawInputType(inputTypeNumber);
        }
    }

    private int positionFirstStarValue() {
        String value = answerEditText.getText().toString();
        char[] c = value.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '*') return i;
        }
        return value.length();
    }

    /**
     * Adds the mask's '_' count onto starCount and returns the running total.
     */
    private int calcStar(String text) {
        if (text != null) {
            for (char ch : text.toCharArray()) {
                if (ch == '_') {
                    starCount++;
                }
            }
        }
        return starCount;
    }

    /**
     * With no mask slots (starCount 0), the text is always returned unchanged.
     */
    private String parseValue(String text) {
        int starForValue = 0;
        if (text != null) {
            for (char ch : text.toCharArray()) {
                if (ch == '*') {
                    starForValue++;
                }
            }
        }
        if (starCount != 0 && starCount == starForValue) {
            return "";
        } else return text;
    }


    private String parseMaskAnswer(String text, String mask) {
        if (mask != null) {
            StringBuilder newValue = new StringBuilder();
            String maskReplace = mask.replace('*', '_');
            for (int i = 0; i < maskReplace.length(); i++) {
                if (text.length() > i) {
                    if (maskReplace.charAt(i) != text.charAt(i)) {
                        newValue.append(maskReplace.charAt(i));
                    }
                }
            }
            return newValue.toString();
        } else return null;
    }

    /**
     * The current text is parsed as a UTC date to open and preselect the calendar; empty or
     * unparsable text falls back to today. The listener receives the chosen day as UTC
     * milliseconds.
     */
    private void showDatePicker(String value, FragmentManager fragmentManager, MaterialPickerOnPositiveButtonClickListener<Long> listener) {
        if (dateTimeFormat == null) {
            dateTimeFormat = DEFAULT_DATE_FORMAT;
        }

        long selectedMilliseconds = MaterialDatePicker.todayInUtcMilliseconds();

        if (value != null) {
            selectedMilliseconds = getMillisecondsFromDateString(value);
        }

        CalendarConstraints constraints = new CalendarConstraints.Builder()
                .setOpenAt(selectedMilliseconds)
                .build();

        datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getTitle())
                .setCalendarConstraints(constraints)
                .setSelection(selectedMilliseconds)
                .build();

        datePicker.addOnPositiveButtonClickListener(listener);
        datePicker.show(fragmentManager, "date_picker_dialog");
    }

    /**
     * Hour and minute come from parsing the current text, or from the current time when parsing
     * fails. A non-zero milliseconds is the date chosen earlier in the date-time flow; it is
     * passed back with the chosen hour and minute, and the dialog then cannot be dismissed by back
     * or an outside touch.
     */
    private void showTimePicker(String value, FragmentManager fragmentManager, long milliseconds, OnTimeSelectedListener listener) {
        if (dateTimeFormat == null) {
            dateTimeFormat = DEFAULT_TIME_FORMAT;
        }
        Pair<Integer, Integer> timeParts = getTimeFromTimeString(value);
        picker = new MaterialTimePicker.Builder()
                .setTitleText(getTitle())
                .setHour(timeParts.first)
                .setMinute(timeParts.second)
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .build();

        picker.addOnPositiveButtonClickListener(v -> listener.onTimeSelected(milliseconds, picker.getHour(), picker.getMinute()));
        if (milliseconds != 0) {
            picker.setCancelable(false);
        }
        picker.show(fragmentManager, "time_picker_dialog");
    }

    /**
     * The date picker opens first, and its result opens the time picker. Both parse the same
     * current text with the combined format.
     */
    private void showDateTimePicker(String value, FragmentManager fragmentManager) {
        if (dateTimeFormat == null) {
            dateTimeFormat = DEFAULT_DATE_FORMAT + " " + DEFAULT_TIME_FORMAT;
        }

        showDatePicker(value, fragmentManager, milliseconds -> {
            showTimePicker(value, fragmentManager, milliseconds, this::processDateTimeFormat);
        });
    }

    private void processDateFormat(long selectedMilliseconds) {
        // Setting the text fires the watcher, so the picked value goes through the same checks and
        // reporting as typed input.
        String value = getDateTimeStringFromMilliseconds(selectedMilliseconds);
        answerEditText.setText(value);
    }

    private void processTimeFormat(int hours, int minutes) {
        String value = getTimeString(hours, minutes);
        answerEditText.setText(value);
    }

    private void processDateTimeFormat(long selectedMilliseconds, int hours, int minutes) {
        String value = getTimeString(selectedMilliseconds, hours, minutes);
        answerEditText.setText(value);
    }

    /**
     * Parsed in UTC to match the UTC-midnight milliseconds the date picker uses. On failure,
     * including a null format or text, the result is today.
     */
    private long getMillisecondsFromDateString(String dateString) {
        Calendar calendarUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            calendarUTC.setTime(dateFormat.parse(dateString));
            return calendarUTC.getTimeInMillis();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return MaterialDatePicker.todayInUtcMilliseconds();
        }
    }

    /**
     * Parsed in the device time zone; HOUR_OF_DAY gives 0 to 23, the range the picker's setHour
     * expects.
     */
    private Pair<Integer, Integer> getTimeFromTimeString(String timeString) {
        Calendar currentTime = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.US);
        try {
            currentTime.setTime(dateFormat.parse(timeString));
            return new Pair<>(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            currentTime.setTime(new Date());
            return new Pair<>(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE));
        }
    }

    /**
     * Formatted in UTC, so a picker result at UTC midnight keeps its calendar day in any device
     * time zone.
     */
    private String getDateTimeStringFromMilliseconds(long milliseconds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date(milliseconds));
    }

    /**
     * Uses 0 milliseconds as the date part, which time-only patterns never show.
     */
    private String getTimeString(int hours, int minutes) {
        return getTimeString(0, hours, minutes);
    }

    /**
     * The date part comes from milliseconds, and hour and minute replace the time part. With 0, 14
     * and 5 under "hh:mm a" the result is "02:05 PM".
     */
    private String getTimeString(long milliseconds, int hours, int minutes) {
        // Calendar and formatter both use UTC, so the hour set here is the hour that gets printed.
        Calendar calendarUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeFormat, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendarUTC.setTimeInMillis(milliseconds);
        calendarUTC.set(Calendar.HOUR_OF_DAY, hours);
        calendarUTC.set(Calendar.MINUTE, minutes);
        return dateFormat.format(calendarUTC.getTime());
    }

    /**
     * On failure the callback is not called and the error resource is shown.
     */
    private void regex(String value, AnswerValueProcessingCallback callback) {
        if (ActionUtils.checkByRegex(regex, value)) {
            hideError();
            callback.onProcessed(value);
        } else {
            showError(R.string.text_choice_input_text_error);
        }
    }

    /**
     * inputType is passed along so the check knows what kind of value it is comparing.
     */
    private void bounds(String value, AnswerValueProcessingCallback callback) {
        if (ActionUtils.checkIsInBounds(bounds, value, inputType)) {
            hideError();
            callback.onProcessed(value);
        } else {
            showError(formatBoundsError());
        }
    }

    /**
     * The message is the bounds error resource, a space, and the readable ranges.
     */
    private String formatBoundsError() {
        return getResources().getString(R.string.text_choice_bounds_error).concat(" ").concat(boundsToString());
    }

    /**
     * Each ':' becomes " and " and the ranges are joined with " or ": "1:5,10:20" gives "1 and 5
     * or 10 and 20".
     */
    private String boundsToString() {
        StringBuilder builder = new StringBuilder();
        String[] array = bounds.split(",");
        for (String bound : array) {
            if (builder.length() != 0) {
                builder.append(" or ");
            }
            builder.append(bound.replace(":", " and "));
        }
        return builder.toString();
    }
}
