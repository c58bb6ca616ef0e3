package com.fennemex.app.mvp.module.home.myuzai.fragment;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.app.MvpBaseFragment;
public class MyContactReceiveAddressFragment extends MvpBaseFragment<Presenter> {
}
