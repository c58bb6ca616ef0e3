package com.jude.beam.bijection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for Beam's presenter-driving activity (com.jude.beam, not served): makes the presenter its
 * {@link RequiresPresenter} names and runs the presenter's hooks with the activity's lifecycle.
 */
public class BeamAppCompatActivity<PresenterType extends Presenter> extends FragmentActivity {
    private PresenterType presenter;

    public PresenterType getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = Presenter.createFor(this);
        presenter.create(this, savedInstanceState);
    }

    /** The subclass's onCreate has set its content by now, so the presenter can fill the views. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.createView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSave(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroyView();
        presenter.onDestroy();
    }
}
