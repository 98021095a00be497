/*
 * Holds the picker state for the daily time dialog and checks the chosen time against one or two
 * neighbouring entries before reporting it. The constructor reads the arguments, wires the picker
 * listener, then fills the prompt text and the picker's starting hour and minute. Times are
 * compared as seconds after midnight built from hour and minute alone, so the date plays no part.
 * actionOk either hands "hour:minute" text and that seconds value to the callback and dismisses,
 * or raises showError; any later picker change clears the error.
 */
package com.evvitia.binding_version.daily_log.dialog.time_dialog;

import android.widget.TimePicker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.evvitia.R;
import com.evvitia.base.BaseDialogFragment;
import com.evvitia.base.base_binding.DialogViewModel;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.evvitia.models.DailyStatus;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DailyTimeDialogViewModel extends DialogViewModel {

    /**
     * Exactly this many nearby entries bound the time on both sides. Any other count uses only the
     * first entry as the lower bound and the current time as the upper bound.
     */
    private static final int MAX_COUNT_NEARBY = 2;
    /**
     * Turns milliseconds into seconds in getTimestampByValue.
     */
    private static final int MILLISECOND_DIVIDER = 1_000;
    private List<DailyInfo> nearbyValues;

    /* inner data */
    private long timestamp = -1;
    /**
     * Last picked hour and minute, set together with timestamp and used only to build the result
     * text.
     */
    private int hourValue;
    private int minuteValue;

    private TimeResultCallback timeResultCallback;

    /* bindings */
    public final ObservableInt hour = new ObservableInt();
    public final ObservableInt minute = new ObservableInt();
    public final ObservableBoolean showError = new ObservableBoolean();
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<TimePicker.OnTimeChangedListener> timerCallback = new ObservableField<>();

    public DailyTimeDialogViewModel(BaseDialogFragment fragment) {
        super(fragment);
        nearbyValues = getFragment().getArguments().getParcelableArrayList(DailyTimeDialog.BUNDLE_NEARBY_TIME);

        // Every picker change recomputes the timestamp, so actionOk sees the latest choice.
        timerCallback.set((timePicker, intHour, intMinute) -> { calculateTimestampFromTimer(intHour, intMinute); });

        fillText();
        fillExistTime();
        initTimer();
    }

    public void actionOk() {
        // A negative value means the picker has not reported a change, so the shown hour and
        // minute are used; this also sets hourValue and minuteValue for the result text.
        if (timestamp < 0)
            calculateTimestampFromTimer(hour.get(), minute.get());

        // Without a callback the dialog stays open and shows the error, just as it does for an
        // out-of-range time.
        if (timeResultCallback != null && checkCorrectData()) {
            timeResultCallback.result(formatResultTime(), timestamp);
            dismiss();
        } else
            showError.set(true);
    }

    public void setResultCallback(TimeResultCallback timeResultCallback) {
        this.timeResultCallback = timeResultCallback;
    }

    private void fillText() {
        if (nearbyValues != null)
            text.set(Utils.getString(getActivity(), R.string.daily_time_dialog_text, formatFromDate(), formatToDate() ));
    }

    /**
     * With two entries the lower bound is index 1, so the list is expected with the later entry
     * first. For example, [10:00 AM, 08:00 AM] gives the text range 08:00 AM to 10:00 AM.
     */
    private String formatFromDate() {
        return getTimeNearby(isTwoTimeConstraint() ? 1 : 0);
    }

    /**
     * With one entry the upper bound is the current time, formatted like the entry times.
     */
    private String formatToDate() {
        if (isTwoTimeConstraint())
            return getTimeNearby(0);
        else
            return DailyInfo.formatDailyTime(System.currentTimeMillis());
    }

    private void fillExistTime() {
        String existValue = getFragment().getArguments().getString(DailyTimeDialog.BUNDLE_EXIST_TIME);
        if (existValue != null)
            setExistTime(existValue);
    }

    private boolean isTwoTimeConstraint() {
        return nearbyValues != null && nearbyValues.size() == MAX_COUNT_NEARBY;
    }

    private void calculateTimestampFromTimer(int intHour, int intMinute) {
        showError.set(false);
        hourValue = intHour;
        minuteValue = intMinute;
        timestamp = getTimestampByValue(intHour, intMinute);
    }

    private boolean checkCorrectData() {
        if (isTwoTimeConstraint())
            return checkCorrectForTwoConstraint();
        else
            return checkCorrectForOneConstraint();
    }

    /**
     * Both bounds are strict, so a time equal to either neighbour is rejected. For example, with
     * neighbours at 10:00 (36000 s) and 08:00 (28800 s), 09:30 gives 34200 and passes.
     */
    private boolean checkCorrectForTwoConstraint() {
        return getTimestampFromExist(getTimeNearby(0)) > timestamp
                && getTimestampFromExist(getTimeNearby(1)) < timestamp;
    }

    /**
     * The current minute itself is allowed, but the neighbour's own minute is not.
     */
    private boolean checkCorrectForOneConstraint() {
        return getTimestampByCalendar(Calendar.getInstance()) >= timestamp
                && getTimestampFromExist(getTimeNearby(0)) < timestamp;
    }

    /**
     * Index 1 is requested only when isTwoTimeConstraint holds.
     */
    private String getTimeNearby(int index) {
        return nearbyValues.get(index).getTime();
    }

    private void initTimer() {
        String existTime = getFragment().getArguments().getString(DailyTimeDialog.BUNDLE_EXIST_TIME);
        if (existTime != null) {
            setExistTime(existTime);
        } else {
            fillTimeInView(Calendar.getInstance());
        }
    }

    private void setExistTime(String existTime) {
        Calendar calendarExist = DailyStatus.parseDailyTime(existTime);
        fillTimeInView(calendarExist);
    }

    private void fillTimeInView(Calendar calendar) {
        hour.set(calendar.get(Calendar.HOUR_OF_DAY));
        minute.set(calendar.get(Calendar.MINUTE));
    }

    private long getTimestampFromExist(String existTime) {
        Calendar calendarExist = DailyStatus.parseDailyTime(existTime);
        return getTimestampByCalendar(calendarExist);
    }

    private long getTimestampByCalendar(Calendar calendar) {
        return getTimestampByValue(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * For example, 9:30 gives 9·3,600,000 + 30·60,000 = 34,200,000 ms, which is 34,200 s. The
     * range runs from 0 for 00:00 to 86,340 for 23:59.
     */
    private long getTimestampByValue(int intHour, int intMinute) {
        long milli = TimeUnit.HOURS.toMillis(intHour) + TimeUnit.MINUTES.toMillis(intMinute);
        return milli / MILLISECOND_DIVIDER;
    }

    /**
     * Joins the hour and minute, each passed through DailyStatus.convertDigitalTime, with a colon.
     * Locale.US keeps the formatting independent of the device language.
     */
    private String formatResultTime() {
        return String.format(Locale.US,"%s:%s", DailyStatus.convertDigitalTime(hourValue), DailyStatus.convertDigitalTime(minuteValue));
    }
}
