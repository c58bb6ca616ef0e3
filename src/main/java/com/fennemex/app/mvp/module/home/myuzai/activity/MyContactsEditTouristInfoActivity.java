package com.fennemex.app.mvp.module.home.myuzai.activity;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.app.MvpBaseActivity;
public class MyContactsEditTouristInfoActivity extends MvpBaseActivity<Presenter> {
}
