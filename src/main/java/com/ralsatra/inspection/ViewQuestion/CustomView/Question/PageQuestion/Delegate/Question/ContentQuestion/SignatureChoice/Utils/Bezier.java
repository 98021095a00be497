/*
 * Holds one cubic Bezier segment made of four timed points and measures it. point evaluates the
 * cubic Bernstein formula for one coordinate at t, and length approximates arc length from 11
 * sampled points. set returns this, so one instance can be refilled and reused.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.Utils;

public class Bezier {

    public TimedPoint startPoint;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint endPoint;

    public Bezier set(TimedPoint startPoint,
                      TimedPoint control1,
                      TimedPoint control2,
                      TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;

        return this;
    }

    /**
     * Sums the ten straight chords between samples. For example, start (0,0), controls (10,0) and
     * (20,0), end (30,0) is linear in t, giving ten chords of 3 and a length of 30.
     */
    public float length() {
        float length = 0;
        double px = 0;
        double py = 0;
        int divisions = 10;

        for (int i = 0; i <= divisions; i++) {
            float t = (float) i / divisions;

            double x = point(t, startPoint.x, control1.x, control2.x, endPoint.x);
            double y = point(t, startPoint.y, control1.y, control2.y, endPoint.y);

            if (i > 0) {
                double xDiff = x - px;
                double yDiff = y - py;

                length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }

            px = x;
            py = y;
        }
        return length;
    }

    /**
     * At t=0 this returns start and at t=1 returns end; with 0, 10, 20, 30 at t=0.5 it gives
     * 0.125*0 + 0.375*10 + 0.375*20 + 0.125*30 = 15.
     */
    public double point(float t, float start, float c1, float c2, float end) {
        return (start * (1.0 - t) * (1.0 - t) * (1.0 - t)) + (3.0 * c1 * (1.0 - t) * (1.0 - t) * t) + (3.0 * c2 * (1.0 - t) * t * t) + (end * t * t * t);
    }
}
