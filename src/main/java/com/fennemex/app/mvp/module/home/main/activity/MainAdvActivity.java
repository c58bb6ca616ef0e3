package com.fennemex.app.mvp.module.home.main.activity;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.app.MvpBaseActivity;
public class MainAdvActivity extends MvpBaseActivity<Presenter> {
}
