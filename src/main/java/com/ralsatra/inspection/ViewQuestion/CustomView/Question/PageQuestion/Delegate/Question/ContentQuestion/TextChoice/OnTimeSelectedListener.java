/*
 * Receives a chosen time: the day in millis, the hour of day and the minute.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.TextChoice;

public interface OnTimeSelectedListener {
    void onTimeSelected(long dateInMillis, int hourOfDay, int minute);
}
