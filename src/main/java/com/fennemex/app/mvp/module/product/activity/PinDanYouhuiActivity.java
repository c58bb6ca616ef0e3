/*
 * Bottom popup listing group-order discount labels, driven by PinDanYouhuiPresenter. onCreate only
 * sets the layout; the class never calls its public methods itself. readIntentExtras has to run
 * before showLabels, because it fills the product, travel class, discount data and traveller
 * counts that showLabels hands to PinDanYouhuiAdapter. showLabels and showNoData switch between
 * the list, the no-network layout with its reload button, and the no-data layout.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.EnjoyYouhuiReceive;
import com.fennemex.app.mvp.model.bean.PinDanYouhuiReceive;
import com.fennemex.app.mvp.module.product.adapter.PinDanYouhuiAdapter;
import com.fennemex.app.mvp.module.product.presenter.PinDanYouhuiPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(PinDanYouhuiPresenter.class)
public class PinDanYouhuiActivity extends MvpBaseActivity<PinDanYouhuiPresenter>
		implements View.OnClickListener {

	/**
	 * Discount data from the "YouhuiContent" extra; when it is null, showLabels shows the no-data
	 * layout.
	 */
	public PinDanYouhuiReceive youhuiInfo;

	@BindView(R.id.product_detail_youhui_delete_iv)
	ImageView ivDelete;
	@BindView(R.id.youhui_listview)
	ListView listView;
	@BindView(R.id.layout_no_data)
	RelativeLayout layout_no_data;//没网络，没数据
	@BindView(R.id.img_reload_data)
	ImageView img_reload_data;//点击重新加载
	@BindView(R.id.layout_null_data)
	RelativeLayout layout_null_data;//没数据

	private Context context = this;
	/**
	 * Stays 0 unless showLabels finds a share label; it is passed to the adapter.
	 */
	public int applicableType = 0;
	public long productId;
	public String departurePeriod;
	private String travelClass;
	public int totalPeople;
	public int adultCount;
	public int childCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);

		setContentView(R.layout.pindan_youhui_list);
	}

	/**
	 * 获取Intent给的数据
	 */
	public void readIntentExtras(){
		Intent intent = getIntent();
		Bundle b = intent.getExtras();

		productId = b.getLong("ProductID");
		travelClass = intent.getStringExtra("UzaiTravelClass");
		departurePeriod = intent.getStringExtra("BanQi");
		youhuiInfo = (PinDanYouhuiReceive) intent.getSerializableExtra("YouhuiContent");
		adultCount = intent.getIntExtra("chenrenPeople",0);
		childCount = intent.getIntExtra("xiaohaiPeople",0);
		// Adults plus children, each defaulting to 0 when its extra is absent.
		totalPeople = adultCount + childCount;

		ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				finish();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		img_reload_data.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Fast repeated taps are ignored; otherwise the list is shown again before the
				// presenter re-requests the data.
				if(!ClickUtil.isFastClick()){
					listView.setVisibility(View.VISIBLE);
					layout_no_data.setVisibility(View.GONE);
					layout_null_data.setVisibility(View.GONE);
					getPresenter().requestYouhuiData();
				}
				NBSEventTraceEngine.onClickEventExit();
			}});
	}


	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		getWindowManager();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Full screen width at 0.618 of the screen height, pinned to the bottom.
		params.width = (int) (ScreenUtil.getInstance().getScreenWidth(context) * 1.0);
		params.height = (int)(ScreenUtil.getInstance().getScreenHeight(context) * 0.618);
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	public void showLabels(){
		// label
		int share;
		List<EnjoyYouhuiReceive> youhuiInfoList = new ArrayList<>();
		youhuiInfoList.clear();
		if(youhuiInfo != null){

			share = youhuiInfo.getIsShare();
			List<EnjoyYouhuiReceive> youhuiInfoTmp1 = youhuiInfo.getLabels();
			List<EnjoyYouhuiReceive> youhuiInfoTmp2 = youhuiInfo.getLabelsExclusive();

			if(youhuiInfoTmp1 != null && youhuiInfoTmp1.size() > 0 ){
				// Regular labels come first and exclusive labels after them, which the share-index
				// offset below relies on.
				youhuiInfoList.addAll(youhuiInfo.getLabels());
			}

			if(youhuiInfoTmp2 != null && youhuiInfoTmp2.size() > 0){
				youhuiInfoList.addAll(youhuiInfo.getLabelsExclusive());
			}

			//标签分享
			//统一分享
			if(share == 1){
				youhuiInfoList.get(0).setShowShare(true);
				getPresenter().setApplicableType(youhuiInfoList.get(0).getApplicableTypes());
				applicableType = youhuiInfoList.get(0).getApplicableTypes();
			}else if(share == 2 ){
				// The presenter searches only the exclusive list, so the index is shifted by the
				// number of regular labels; e.g. 2 regular labels and exclusive index 1 give list
				// position 3. -1 means no label is marked.
				int pos = getPresenter().findShareLabelIndex(youhuiInfo.getLabelsExclusive());
				if(pos != -1){
					if(youhuiInfo.getLabels() != null && youhuiInfo.getLabels().size() > 0){
						pos += youhuiInfoTmp1 == null ? 0 : youhuiInfoTmp1.size();
					}
					youhuiInfoList.get(pos).setShowShare(true);
					applicableType = youhuiInfoList.get(pos).getApplicableTypes();
				}
			}

			PinDanYouhuiAdapter pinDanYouhuiAdapter = new PinDanYouhuiAdapter(context,youhuiInfoList,
					childCount,
					adultCount,
					applicableType,
					travelClass);
			listView.setAdapter(pinDanYouhuiAdapter);
		}else{
			listView.setVisibility(View.GONE);
			layout_no_data.setVisibility(View.GONE);
			layout_null_data.setVisibility(View.VISIBLE);
		}
	}

	public void showNoData(){
		// Shows the no-network layout, whose reload button calls the presenter again.
		listView.setVisibility(View.GONE);
		layout_no_data.setVisibility(View.VISIBLE);
		layout_null_data.setVisibility(View.GONE);
	}

}
