package com.jude.beam.expansion;

import com.jude.beam.bijection.BeamAppCompatActivity;
import com.jude.beam.bijection.Presenter;

/** Stand-in for Beam's BeamBaseActivity (com.jude.beam, not served): the presenter-driving activity the app's screens build on. */
public class BeamBaseActivity<PresenterType extends Presenter> extends BeamAppCompatActivity<PresenterType> {
}
