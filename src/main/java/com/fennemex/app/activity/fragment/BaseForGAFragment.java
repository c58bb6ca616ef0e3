package com.fennemex.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SharedPreferencesUtils;

/**
 * 带 GA 页面统计的 Fragment 基类
 */
public class BaseForGAFragment extends Fragment {

	/** GA 页面路径 */
	public String gaPtahString;
	/** 要打开详情的产品 ID */
	public long productID;
	public DetailTypeUtil detailTypeUtil;
	/** 产品详情缓存(productdetail) */
	public SharedPreferencesUtils cacheManager;

	/**
	 * 在 onActivityCreated 中调用, 记录页面路径 from->gaPath
	 */
	public void initGaTracking(Bundle savedInstanceState, String from, String gaPath) {
		super.onActivityCreated(savedInstanceState);
		detailTypeUtil = new DetailTypeUtil(getActivity());
		if (TextUtils.isEmpty(from)) {
			gaPtahString = gaPath;
		} else if (TextUtils.isEmpty(gaPath)) {
			gaPtahString = from;
		} else {
			gaPtahString = from + "->" + gaPath;
		}
		LogUtil.i(this, "GAPath is ---->" + gaPtahString);
		if (!TextUtils.isEmpty(gaPtahString)) {
			ScreenUtil.getInstance().trackEvent("page", "view", gaPtahString);
		}
	}

}
