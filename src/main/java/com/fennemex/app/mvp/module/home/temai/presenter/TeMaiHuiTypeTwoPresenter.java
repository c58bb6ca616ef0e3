package com.fennemex.app.mvp.module.home.temai.presenter;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiTypeTwo;

public class TeMaiHuiTypeTwoPresenter extends Presenter<TeMaiHuiTypeTwo> {
}
