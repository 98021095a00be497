/*
 * Renders one text question as an EditText whose behaviour comes from the question's action
 * strings: keyboard type, date and time pickers, an input mask, a regex, numeric bounds, a
 * placeholder and a default value. bindView runs pre-JS, reads the actions, configures the field
 * and restores any earlier answer, and only then attaches the text watcher, so its own setText
 * calls don't trigger validation. Each edit passes through parseValue and is debounced 400 ms on
 * the main looper. It is then checked by regex and bounds and handed to updateActionAnswer, which
 * runs post-JS when present before sending the answer. Date and time inputs disable the keyboard
 * and open Material pickers, which write a formatted string back into the field; that string then
 * follows the same path as typed text.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.TextChoice;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.UnderscoreSlotsParser;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.ApproveBaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicUtils;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class TextChoiceView extends ApproveBaseDelegate<Question> {
    /**
     * Default patterns used when date_format is absent; every formatter here uses Locale.US, so
     * AM/PM markers come out in English.
     */
    public static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy";
    public static final String DEFAULT_DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm a";
    public static final String DEFAULT_TIME_FORMAT = "hh:mm a";

    private static final String EMPTY_TEXT = "";
    /**
     * Delay in milliseconds between the last text change and its validation; each new change
     * restarts it.
     */
    private static final int DEBOUNCE_COUNT = 400;

    private Question question;
    private EditText editText;
    private TextView errorText;

    private String format;
    private String inputType;
    private String regex;
    private String bounds;
    private String placeholder;
    private String mask;
    private String defaultValue;
    private String postScript;

    /**
     * Number of '_' slots in the mask, filled by calcStar; it stays 0 when there is no mask, which
     * turns off the empty-mask check in parseValue.
     */
    private int starCount;

    private JsEvaluator jsEvaluator;

    private FormatWatcher formatWatcher;

    /**
     * Main-looper handler created in bindView and nulled in unbindView; runnable is the single
     * pending validation and is replaced on every edit.
     */
    private Handler debounce;
    private Runnable runnable;

    /**
     * Kept so onConfigurationChanged can find a visible picker and show it again.
     */
    private MaterialTimePicker picker;
    private MaterialDatePicker<Long> datePicker;

    public TextChoiceView(@NonNull Context context) {
        super(context);
    }

    public TextChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initArguments(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {

    }

    @LayoutRes
    @Override
    public int layoutId() {
        return R.layout.view_choice_text;
    }

    @Override
    public String getTypeKey() {
        return "text";
    }

    @Override
    public void initView(@NonNull Context context, @NonNull View view) {
        editText = view.findViewById(R.id.edit_text_text_content);
        errorText = view.findViewById(R.id.text_view_error);

        // Returning false lets the EditText still handle the touch for focus and cursor; the
        // cursor move is posted so it lands after that default placement.
        editText.setOnTouchListener((v, motionEvent) -> {
            moveCursorForMask();
            return false;
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A visible picker is dismissed and shown again on the fragment manager under its original
        // tag.
        if (picker != null && picker.isVisible()) {
            picker.dismiss();
            picker.show(getFragmentManager(), "time_picker_dialog");
        }

        if (datePicker != null && datePicker.isVisible()) {
            datePicker.dismiss();
            datePicker.show(getFragmentManager(), "date_picker_dialog");
        }
    }

    @Override
    public void bindView(BaseElement element) {
        super.bindView(element);
        question = (Question) element;
        logStart(question);

        // A new evaluator is set up on every bind; unbindView calls JsEvaluator.exit to release
        // it.
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());

        debounce = new Handler(Looper.getMainLooper());

        // Pre-JS runs before the actions are read and before the field is configured.
        if (ActionUtils.hasPreJS(question)) {
            processPreJs(ActionUtils.getPreJsString(question));
        }

        parseAction();
        processPlaceholder();
        processInputType();
        processMask();
        // Clears whatever text the field still holds before the default or saved answer is
        // written; the watcher isn't attached yet, so nothing is sent.
        clearTextField();

        uploadAATGAnswers();

        fillPrevAnswer();
        // Attached last so the setText calls above don't start validation or send an answer; from
        // here on, every text change does.
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void updateView() {
        super.updateView();
        if (question != null && question.getAnswer() != null) {
            // When the watcher is attached, this setText goes through onTextChanged and therefore
            // through debounced validation and sending.
            editText.setText(question.getAnswer().getValue());
        } else {
            editText.setText(null);
        }
    }

    @Override
    public void unbindView() {
        super.unbindView();

        // Hides the soft keyboard for this field's window.
        if (getContext() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

        JsEvaluator.exit();
        // The watcher is removed before clearing so the emptied field isn't validated and sent as
        // an empty answer.
        editText.removeTextChangedListener(textWatcher);
        clearTextField();
        hideError();
        logEndQuestion(question);
        // calcStar only adds to this count, so without the reset a rebind with a mask would count
        // its slots on top of the old total.
        starCount = 0;
        // Cancels a validation still waiting in the handler so it can't run against an unbound
        // question.
        if (runnable != null) {
            debounce.removeCallbacks(runnable);
        }
        runnable = null;
        debounce = null;
        // Detaches the mask so a later bind without a mask gets a plain field.
        if (formatWatcher != null) {
            formatWatcher.removeFromTextView();
        }
    }

    public void clearTextField() {
        editText.setText(EMPTY_TEXT);
        // Puts the cursor at the start of the now empty field.
        editText.setSelection(0);
    }

    private void parseAction() {
        // Each value is read from the question's actions by its prefix; the later steps treat null
        // as not set.
        format = ActionUtils.getFromAction(question, "date_format:");
        inputType = ActionUtils.getFromAction(question, "input_type:");
        regex = ActionUtils.getFromAction(question, "regex:");
        mask = ActionUtils.getFromAction(question, "mask:");
        bounds = ActionUtils.getFromAction(question, "in_bound:");
        defaultValue = ActionUtils.getFromAction(question, "value:");
        placeholder = ActionUtils.getFromAction(question, "p_holder:");
    }

    private void processInputType() {
        // No input type means plain text with sentence capitalisation, and any click listener left
        // from an earlier binding is removed.
        if (inputType == null || inputType.isEmpty()) {
            editText.setFocusableInTouchMode(true);
            editText.setOnClickListener(null);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } else {
            switch (inputType) {
                case "date":
                    // The three picker types fill in a default pattern when date_format is absent;
                    // other input types keep format as read, possibly null.
                    format = format != null ? format : DEFAULT_DATE_FORMAT;
                    // TYPE_NULL and no touch-mode focus keep the keyboard from opening, so the
                    // value comes only from the picker opened on click.
                    editText.setInputType(InputType.TYPE_NULL);
                    editText.setFocusableInTouchMode(false);
                    editText.setOnClickListener(view -> showDatePicker(this::processDateFormat));
                    break;
                case "date_time":
                    format = format != null ? format : DEFAULT_DATE_TIME_FORMAT;
                    editText.setInputType(InputType.TYPE_NULL);
                    editText.setFocusableInTouchMode(false);
                    editText.setOnClickListener(view -> showDateTimePicker());
                    break;
                case "time":
                    format = format != null ? format : DEFAULT_TIME_FORMAT;
                    editText.setInputType(InputType.TYPE_NULL);
                    editText.setFocusableInTouchMode(false);
                    // Time-only picking passes date 0, so getTimeString formats the chosen hour
                    // and minute on the epoch day, and the picker stays cancelable.
                    editText.setOnClickListener(view -> showTimePicker(0, (date, hour, min) -> processTimeFormat(hour, min)));
                    break;
                case "numeric_decimal":
                    // The numeric types clear any click listener left from a picker type before
                    // setting the number keyboard.
                    editText.setFocusableInTouchMode(true);
                    editText.setOnClickListener(null);
                    processNumber(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                case "numeric":
                    editText.setFocusableInTouchMode(true);
                    editText.setOnClickListener(null);
                    processNumber(InputType.TYPE_CLASS_NUMBER);
                    break;
                case "text":
                    editText.setFocusableInTouchMode(true);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    editText.setOnClickListener(null);
                    break;
                case "multiline":
                    editText.setFocusableInTouchMode(true);
                    editText.setOnClickListener(null);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    // Shows 5 lines, grows up to 10, and caps the height at 11 line heights.
                    editText.setMaxLines(10);
                    editText.setLines(5);
                    editText.setMaxHeight(editText.getLineHeight() * 11);
                    break;
                // An unknown input type leaves the field's current input settings and listeners as
                // they are.
                default:
                    break;
            }
        }
    }

    private void showDatePicker(MaterialPickerOnPositiveButtonClickListener<Long> listener) {
        // Opens at today as UTC midnight unless the question already has an answer, which is
        // parsed with format; a parse failure also falls back to today.
        long date = MaterialDatePicker.todayInUtcMilliseconds();
        if (IssuesUtils.isAnswered(question)) {
            date = getMillisecondsFromDateString(question.getAnswer().getValue());
        }

        // The same millis both set the month the calendar opens at and preselect the day.
        CalendarConstraints constraintsBuilder = new CalendarConstraints.Builder()
                .setOpenAt(date)
                .build();

        datePicker =
                MaterialDatePicker.Builder.datePicker()
                        .setCalendarConstraints(constraintsBuilder)
                        .setSelection(date)
                        .build();

        // On confirm the listener gets the selected day as UTC-midnight millis.
        datePicker.addOnPositiveButtonClickListener(listener);
        datePicker.show(getFragmentManager(), "date_picker_dialog");
    }

    private void showTimePicker(long date, OnTimeSelectedListener listener) {
        // Starts at the hour and minute parsed from the current answer, or at the current time
        // when it can't be parsed.
        Pair<Integer, Integer> timePair = getTimeFromTimeString(question.getAnswer().getValue());
        picker =
                new MaterialTimePicker.Builder()
                        .setHour(timePair.first)
                        .setMinute(timePair.second)
                        .setTimeFormat(TimeFormat.CLOCK_12H)
                        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                        .build();
        // Passes on the date it was opened with unchanged, so the date_time chain keeps the day
        // picked first.
        picker.addOnPositiveButtonClickListener((view) -> listener.onTimeSelected(date, picker.getHour(), picker.getMinute()));
        // A non-zero date means this time picker follows a date choice; it then can't be dismissed
        // by a back press or an outside touch.
        if (date != 0) {
            picker.setCancelable(false);
        }
        picker.show(getFragmentManager(), "time_picker_dialog");
    }

    private void showDateTimePicker() {
        // Chains the pickers: the confirmed date is handed to the time picker, and
        // processDateTimeFormat combines both.
        showDatePicker(date -> {
            showTimePicker(date, this::processDateTimeFormat);

        });
    }

    private void processDateFormat(long date) {
        // Writing to the field triggers the text watcher, so the formatted date is validated and
        // sent like typed text.
        editText.setText(getDateTimeStringFromMilliseconds(date));
    }

    private void processTimeFormat(int hour, int min) {
        editText.setText(getTimeString(hour, min));
    }

    private void processDateTimeFormat(long date, int hour, int min) {
        editText.setText(getTimeString(date, hour, min));
    }

    private void processNumber(int flag) {
        // Without a mask the number input type is set directly. With a mask, TYPE_CLASS_TEXT keeps
        // a text key listener that accepts the mask's literal characters, and setRawInputType then
        // shows the number keyboard without replacing that listener.
        if (mask == null) {
            editText.setInputType(flag);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setRawInputType(flag);
        }
    }

    private void processPlaceholder() {
        if (placeholder != null) {
            editText.setHint(placeholder);
        } else {
            // Without a p_holder action the default placeholder string resource is shown.
            editText.setHint(R.string.text_question_placeholder);
        }
    }

    private void processMask() {
        if (mask != null) {
            calcStar();
            // Empty slots are shown as '*' and input stops once every slot is filled; parseValue
            // and positionFirstStarValue rely on that '*' placeholder.
            MaskImpl maskImpl = MaskImpl.createTerminated(new UnderscoreSlotsParser().parseSlots(mask));
            maskImpl.setForbidInputWhenFilled(true);
            maskImpl.setPlaceholder('*');
            maskImpl.setShowingEmptySlots(true);
            formatWatcher = new MaskFormatWatcher(maskImpl);
            formatWatcher.installOn(editText);
        }
    }

    /**
     * Turns a stored masked answer back into raw input in place. '*' becomes '_' so empty slots
     * match the mask, and only characters that differ from the mask at the same index are kept;
     * anything past the mask's length is dropped. Example: mask "(___)" and answer "(12*)" give
     * "(12_)", of which only "1" and "2" differ, so the answer becomes "12".
     */
    private void parseMaskAnswer() {
        if (IssuesUtils.isAnswered(question)) {
            Answer answer = question.getAnswer();
            StringBuilder buffer = new StringBuilder();
            String check = answer.getValue().replace('*', '_');
            for (int i = 0; i < check.length(); i++) {
                if (mask.length() > i) {
                    char value = check.charAt(i);
                    if (value != mask.charAt(i)) {
                        buffer.append(check.charAt(i));
                    }
                }
            }
            question.getAnswer().setValue(buffer.toString());
        }
    }

    // Counts the input slots ('_') of the mask
    private void calcStar() {
        // Each call adds to starCount without resetting it, which is why unbindView sets it back
        // to 0. Example: mask "(___) ___" adds 6.
        for (char x : mask.toCharArray()) {
            if (x == '_') {
                starCount++;
            }
        }
    }

    private void moveCursorForMask() {
        if (mask != null) {
            // Posted so the selection is set after the touch has placed the cursor.
            editText.post(() -> editText.setSelection(positionFirstStarValue()));

        }
    }

    private int positionFirstStarValue() {
        String textString = editText.getText().toString();
        // Returns the index of the first empty slot, or the text length when every slot is filled.
        // Example: "12*-**" gives 2.
        for (int i = 0; i < textString.length(); i++) {
            if (textString.charAt(i) == '*') {
                return i;
            }
        }
        return textString.length();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit sends the whole current text to the debounce, with an untouched mask
            // turned into an empty string.
            debounce(parseValue(s.toString()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void debounce(String value) {
        // Any error shown is hidden at once on each edit and comes back only if the debounced
        // check fails again.
        hideError();
        // Dropping the previous runnable means only the last value within 400 ms is processed;
        // each value is captured when it is posted.
        if (runnable != null) {
            debounce.removeCallbacks(runnable);
            runnable = null;
        }
        runnable = (() -> {
            processInputValue(value);
        });
        debounce.postDelayed(runnable, DEBOUNCE_COUNT);
    }

    private void showError(int error) {
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorText.setText(R.string.empty);
        errorText.setVisibility(View.GONE);
    }

    // An untouched mask (only placeholders) counts as empty input
    private String parseValue(String data) {
        // Example: a mask with 3 slots showing "(***)" has 3 stars, equal to starCount, so "" is
        // returned, while "(1**)" is returned unchanged, mask characters and stars included.
        // Without a mask starCount is 0 and the text is returned as is.
        char[] chars = data.toCharArray();
        int count = 0;
        for (Character c : chars) {
            if (c == '*') {
                count++;
            }
        }
        return starCount != 0 && starCount == count ? EMPTY_TEXT : data;
    }

    private void processInputValue(String value) {
        // regex takes precedence, and bounds are then checked inside processRegex only after the
        // regex matches. With neither set, the value goes straight to updateActionAnswer.
        if (regex != null || bounds != null) {
            if (regex != null) {
                processRegex(value);
            } else {
                processBounds(value);
            }
        } else {
            updateActionAnswer(value);
        }
    }

    private void processRegex(String value) {
        // An empty value skips every check and is stored as an empty answer.
        if (value.isEmpty()) {
            updateActionAnswer(value);
        } else {
            if (ActionUtils.checkByRegex(regex, value)) {
                if (bounds == null) {
                    updateActionAnswer(value);
                } else {
                    processBounds(value);
                }
            } else {
                processRegexError();
            }
        }
    }

    private void processRegexError() {
        // The error is posted to run after the current callback; the stored answer is cleared
        // while the rejected text stays in the field.
        errorText.post(() -> showError(R.string.text_choice_input_text_error));
        updateActionAnswer(EMPTY_TEXT);
    }

    private void processBounds(String value) {
        // An empty value is accepted; otherwise a value outside bounds clears the answer and shows
        // the allowed ranges.
        if (value.isEmpty()) {
            updateActionAnswer(value);
        } else {
            if (ActionUtils.checkIsInBounds(bounds, value, inputType)) {
                updateActionAnswer(value);
            } else {
                processBoundsError();
            }
        }
    }

    private void processBoundsError() {
        errorText.post(() -> showError(formatBoundsError()));
        updateActionAnswer(EMPTY_TEXT);
    }

    private String formatBoundsError() {
        return getResources().getString(R.string.text_choice_bounds_error).concat(" ").concat(boundsToString());
    }

    private String boundsToString() {
        // Example: bounds "1:10,20:30" becomes "1 and 10 or 20 and 30"; each ':' turns into " and
        // " and each ',' separator into " or ".
        String[] split = bounds.split(",");
        StringBuilder stringBuilder = new StringBuilder();
        for (String data : split) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(" or ");
            }
            stringBuilder.append(data.replace(":", " and "));
        }
        return stringBuilder.toString();
    }

    private void updateActionAnswer(String value) {
        // With post-JS, the script sees a candidate Answer holding the new value plus the current
        // answer's comment and media, so question.getAnswer() must not be null here. A false
        // result blocks moving on and the action button and the value isn't sent; true unblocks
        // both and sends it.
        if (ActionUtils.hasPostJS(question)) {
            postScript = ActionUtils.getPostJsString(question);
            Answer answer = new Answer(question.getId(), question.isRequired());
            answer.setComment(question.getAnswer().getComment());
            answer.setMedias(question.getAnswer().getMedias());
            answer.setNewValue(value);
            answer.setValue(value);
            boolean result = processPostJs(answer);
            question.setCanMoveNext(result);
            getBlockActionButtonCallback().blockActionButton(!result);
            if (result)
                editText.post(() -> sendAnswer(value, true));
        } else {
            // Without post-JS the value is sent, posted so the send runs after the current
            // callback.
            editText.post(() -> sendAnswer(value, true));
        }
    }

    private void uploadAATGAnswers() {
        // The default from the value: action is written only when the not-answered flag is set,
        // the question doesn't ignore AATG, and it is optional and unanswered. The watcher isn't
        // attached yet, so this text isn't validated or sent here.
        TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), question);
        if (getInspectionOption().countNotAnsweredTurboGraphics() && !ActionUtils.isIgnoreAATG(question)) {
            if (!question.isRequired() && !IssuesUtils.isAnswered(question) && defaultValue != null) {
                editText.setText(defaultValue);
            }
        }
    }

    private void fillPrevAnswer() {
        // A saved answer is put back with the cursor at its end and reported straight to the
        // answer callback, since the text watcher isn't attached yet and wouldn't report it.
        if (IssuesUtils.isAnswered(question)) {
            String value = question.getAnswer().getValue();
            editText.setText(value);
            editText.setSelection(value.length());
            getAnswerCallback().inspectionAnswer(question, value, false, false);
            Log.e("TAG", "fillPrevAnswer: " + question.getText() + " value: " + value);
        }
    }

    private long getMillisecondsFromDateString(String date) {
        // Parses in UTC so a date-only string maps to UTC midnight, the form MaterialDatePicker
        // uses for its selection.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            calendar.setTime(sdf.parse(date));
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return MaterialDatePicker.todayInUtcMilliseconds();
    }

    private Pair<Integer, Integer> getTimeFromTimeString(String date) {
        Calendar calendar = Calendar.getInstance();

        // Parsed in the device time zone, like the Calendar, so hour and minute read back as
        // written. Example: "02:05 PM" with "hh:mm a" gives (14, 5). A null or unparsable string
        // falls back to the current hour and minute.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

        try {
            calendar.setTime(sdf.parse(date));
            return new Pair<>(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            return new Pair<>(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
        }
    }

    private String getDateTimeStringFromMilliseconds(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        // Formatting in UTC keeps the picked UTC-midnight day on the same calendar day in any
        // device time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(milliseconds));
    }

    private String getTimeString(int hour, int min) {
        // Date 0 puts the time on the epoch day, which the time-only patterns don't show.
        return getTimeString(0, hour, min);
    }

    /**
     * date is UTC-midnight millis, or 0 for time-only. Example: date 0 with 14:05 and "hh:mm a"
     * gives "02:05 PM".
     */
    private String getTimeString(long date, int hour, int min) {
        // Calendar and formatter both use UTC, so setting hour and minute on the UTC-midnight day
        // and formatting returns exactly those fields; seconds and millis stay as they were in
        // date.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);

        return sdf.format(calendar.getTime());
    }

    private void processPreJs(String script) {
        Log.e("TAG", "processJs: " + script);
        // A false result marks the question as unable to move on and blocks the action button;
        // true clears both.
        boolean result = jsEvaluator.evaluate(script);
        question.setCanMoveNext(result);
        getBlockActionButtonCallback().blockActionButton(!result);
    }

    private boolean processPostJs(Answer answer) {
        Log.e("TAG", "processJs: " + postScript);
        // Evaluates the post-JS stored by updateActionAnswer against the candidate answer; the
        // boolean decides whether that value is sent.
        return jsEvaluator.evaluate(postScript, answer);
    }
}
