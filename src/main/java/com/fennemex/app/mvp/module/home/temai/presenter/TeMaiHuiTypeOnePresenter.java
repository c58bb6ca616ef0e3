package com.fennemex.app.mvp.module.home.temai.presenter;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiTypeOne;

public class TeMaiHuiTypeOnePresenter extends Presenter<TeMaiHuiTypeOne> {
}
