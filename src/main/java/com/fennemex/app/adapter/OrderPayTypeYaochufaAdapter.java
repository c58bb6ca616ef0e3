/*
 * Lists payment types, each row with a radio button, an image and a name. The selection lives in
 * each PayTypeItemDTO's select state, not in the adapter. A tap clears every item's state, marks
 * the tapped one and redraws, and this changes the list the caller passed in. Pay type 3 shows
 * only a name; every other type shows a name plus an info line. The row views are bound once
 * through ButterKnife in the holder.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.domain.PayTypeItemDTO;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class OrderPayTypeYaochufaAdapter extends BaseAdapter {

	private List<PayTypeItemDTO> payTypes;
	private LayoutInflater inflater = null;//LayoutInflater.from方法创建
	private Context context;
	private GlideImageLoader imageLoader;
	private int screenWidth;

	/**
	 * 构造函数
	 * @param context
	 */
	public OrderPayTypeYaochufaAdapter(Activity context,List<PayTypeItemDTO> payTypes) {
		this.payTypes = payTypes;
		inflater = LayoutInflater.from(context);
		this.context=context;
		imageLoader = new GlideImageLoader(context);
		//获取屏幕宽度
		screenWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
	}

	@Override
	public int getCount() {
		return payTypes != null ? payTypes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		  
		if(convertView == null){
			//通过LayoutInflater来加载界面
			convertView = inflater.inflate(R.layout.order_pay_type_yaochufa, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		PayTypeItemDTO item = payTypes.get(position);

		// Type 3 uses the single-name text and hides the info; any other value uses the second
		// name view with its info text.
		switch (item.getPayType()){
			case 3:
				holder.orderPayName1.setVisibility(View.VISIBLE);
				holder.orderPayName2.setVisibility(View.GONE);
				holder.orderPayInfo.setVisibility(View.GONE);

				holder.orderPayName1.setText(item.getPayName());
				break;
			default:
				holder.orderPayName1.setVisibility(View.GONE);
				holder.orderPayName2.setVisibility(View.VISIBLE);
				holder.orderPayInfo.setVisibility(View.VISIBLE);

				holder.orderPayName2.setText(item.getPayName());
				holder.orderPayInfo.setText(item.getPayInfo());
				break;
		}

		// Sets the button's selected state, which selector drawables can show, from the item's
		// flag; the checked state is not touched here.
		holder.radioBtn.setSelected(item.getSelectState());

		//启动异步加载网络图片
		try{
			// The value from getiD is passed to the loader as the image source; a failure is
			// printed and the row is still bound.
			imageLoader.loadUrl(holder.orderPayImg,item.getiD());
		}catch(Exception e){
			e.printStackTrace();
		}

		// A new listener per bind captures the final position, so a recycled row reports its
		// current item.
		holder.radioBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				// After each tap exactly one item is selected; with three items, tapping index 1
				// leaves the states false, true, false.
				for (PayTypeItemDTO item:payTypes){
					item.setSelectState(false);
				}
				payTypes.get(position).setSelectState(true);

				notifyDataSetChanged();
				NBSEventTraceEngine.onClickEventExit();
			}
		});

		return convertView;
	}

	/**
	 * Static holder whose annotated fields are filled by ButterKnife once per inflated row.
	 */
	static class ViewHolder{

		@BindView(R.id.order_pay_item)
		LinearLayout orderPayItem;
		@BindView(R.id.radio_btn)
		RadioButton radioBtn;
		@BindView(R.id.order_pay_img)
		ImageView orderPayImg;
		@BindView(R.id.order_pay_name1)
		TextView orderPayName1;
		@BindView(R.id.order_pay_name2)
		TextView orderPayName2;
		@BindView(R.id.order_pay_info)
		TextView orderPayInfo;


		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}
}
