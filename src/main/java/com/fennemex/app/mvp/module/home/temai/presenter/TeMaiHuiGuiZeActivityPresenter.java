package com.fennemex.app.mvp.module.home.temai.presenter;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.module.home.temai.activity.TeMaiHuiGuiZeActivity;

public class TeMaiHuiGuiZeActivityPresenter extends Presenter<TeMaiHuiGuiZeActivity> {
}
