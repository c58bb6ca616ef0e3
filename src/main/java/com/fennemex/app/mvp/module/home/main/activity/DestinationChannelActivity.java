package com.fennemex.app.mvp.module.home.main.activity;

import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.main.presenter.DestinationChannelPresenter;
public class DestinationChannelActivity extends MvpBaseActivity<DestinationChannelPresenter> {
}
