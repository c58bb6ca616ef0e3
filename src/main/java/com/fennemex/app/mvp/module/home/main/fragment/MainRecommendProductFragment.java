package com.fennemex.app.mvp.module.home.main.fragment;

import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.module.home.main.presenter.MainRecommendProductPresenter;
public class MainRecommendProductFragment extends MvpBaseFragment<MainRecommendProductPresenter> {
}
