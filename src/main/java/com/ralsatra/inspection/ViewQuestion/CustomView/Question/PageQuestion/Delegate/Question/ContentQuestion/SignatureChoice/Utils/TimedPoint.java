package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.Utils;

/**
 * A touch point of a signature stroke with the time it was recorded. set returns this so an
 * instance can be refilled and reused.
 */
public class TimedPoint {
    public float x;
    public float y;
    public long timestamp;

    public TimedPoint set(float x, float y) {
        this.x = x;
        this.y = y;
        this.timestamp = System.currentTimeMillis();
        return this;
    }

    public float distanceTo(TimedPoint start) {
        return (float) Math.sqrt(Math.pow(x - start.x, 2) + Math.pow(y - start.y, 2));
    }

    /** Pixels per millisecond from start to this point. */
    public float velocityFrom(TimedPoint start) {
        long diff = timestamp - start.timestamp;
        if (diff <= 0) diff = 1;
        return distanceTo(start) / diff;
    }
}
