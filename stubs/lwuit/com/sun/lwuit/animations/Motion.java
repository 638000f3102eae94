/* Stand-in for the LWUIT toolkit (com.sun.lwuit), written for this suite from its own calls; runs on MIDP 2.0 lcdui. */
package com.sun.lwuit.animations;

/** A value moving from one number to another over a duration in ms, by the time elapsed since start(). */
public class Motion {

    private final int from;
    private final int to;
    private final int duration;
    private final boolean spline;
    private long start;

    private Motion(int from, int to, int duration, boolean spline) {
        this.from = from;
        this.to = to;
        this.duration = Math.max(duration, 1);
        this.spline = spline;
        this.start = System.currentTimeMillis();
    }

    public static Motion createLinearMotion(int from, int to, int duration) {
        return new Motion(from, to, duration, false);
    }

    /** Eases in and out. */
    public static Motion createSplineMotion(int from, int to, int duration) {
        return new Motion(from, to, duration, true);
    }

    public void start() {
        start = System.currentTimeMillis();
    }

    public int getValue() {
        double t = Math.min(1.0, (System.currentTimeMillis() - start) / (double) duration);
        if (spline) {
            t = t * t * (3 - 2 * t);
        }
        return from + (int) Math.round((to - from) * t);
    }

    public boolean isFinished() {
        return System.currentTimeMillis() - start >= duration;
    }
}
