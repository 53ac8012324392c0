/*
 * TypeEvaluator that eases with a back-style overshoot: the value goes past its end, then settles
 * there. At v = 0 it returns x, and at v = 1 it returns exactly y.
 */
package com.cydeto.teacher.ui.popup.anim;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {

    private final float overshoot = 1.70158F;
    float mDuration = 0;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float v, Float x, Float y) {
        float duration = mDuration * v;
        return calculate(duration, x, y - x, mDuration).floatValue();
    }

    public Float calculate(float t, float b, float c, float d) {
        float s = overshoot;
        // t becomes t/d − 1, which runs from −1 to 0; the overshoot constant pulls the curve
        // beyond c before it lands.
        return c * ((t = t / d - 1F) * t * ((s + 1F) * t + s) + 1F) + b;
    }
}
