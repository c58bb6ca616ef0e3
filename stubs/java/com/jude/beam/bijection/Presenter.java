package com.jude.beam.bijection;

import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Beam's Presenter (com.jude.beam, not served): the view's Beam base class makes it from
 * {@link RequiresPresenter} and drives these hooks from the view's own lifecycle.
 */
public class Presenter<ViewType> {
    private ViewType view;

    /** Makes the presenter the view's class asks for (a plain one when it names none). */
    static <P extends Presenter> P createFor(Object view) {
        RequiresPresenter requires = view.getClass().getAnnotation(RequiresPresenter.class);
        try {
            Class<?> type = requires == null ? Presenter.class : requires.value();
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (P) constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot make the presenter of " + view.getClass().getName(), e);
        }
    }

    void create(ViewType view, Bundle savedState) {
        this.view = view;
        onCreate(view, savedState);
    }

    void createView(ViewType view) {
        this.view = view;
        onCreateView(view);
    }

    protected void onCreate(ViewType view, Bundle savedState) {
    }

    protected void onCreateView(ViewType view) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onSave(Bundle state) {
    }

    protected void onResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onDestroyView() {
    }

    protected void onDestroy() {
    }

    public final ViewType getView() {
        return view;
    }
}
