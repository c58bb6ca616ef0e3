package com.animation.lib;

import android.animation.ObjectAnimator;

/** Stand-in for the com.animation.lib property animator (not served): a wrapper over the platform ObjectAnimator. */
public class PropertyAnimator {
    private final ObjectAnimator animator;

    private PropertyAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static PropertyAnimator ofFloat(Object target, String propertyName, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
