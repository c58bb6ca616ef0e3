/*
 * Binds each review row of a LoadMoreListView from a GoodReputationProductListDTO. A row shows an
 * avatar, user name, date, destination, comment text and praise count, plus a nested grid of
 * review images backed by a fresh GoodReputationImagesAdapter. The praise and share buttons record
 * a trackEventForGA event and hand the row position to GoodReputationListActivity, which does the
 * actual work. The route button first checks for a network. It then opens ProductDetailUI530 when
 * the minimum price is positive, or ProductShowList520Activity searching the destination name when
 * the price is zero. currentGAPath prefixes every "from" extra so the next screen receives the
 * navigation trail.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.activity.GoodReputationListActivity;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.domain.GoodReputationProductListDTO;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.NoScrollGridView;

import java.util.List;

public class GoodReputationListAdapter extends ArrayAdapter<GoodReputationProductListDTO> {
	
	private Context context;
	/**
	 * Callback target for the praise and share clicks. The row position is passed so the activity
	 * can find the same DTO.
	 */
	private GoodReputationListActivity activity;
	private List<GoodReputationProductListDTO> listItems;
	private LayoutInflater listContainer;           //视图容器
	
    /**
     * 定义组件类，即listView中每项listItem的组成部件集合
     */
	public class ListItemView{          
		ProgressBar loading;
		ImageView userImg;
		TextView userName;
		TextView commentDate;
		TextView destinationName;
		TextView reputationMessage;
		TextView praiseNum;
		NoScrollGridView reputationImgGridView;
		RelativeLayout praise_btn;
		RelativeLayout share_btn;
		RelativeLayout lock_line_btn;
		ImageView destinationIcon;
		ImageView praiseIcon;
	}
	
	private LoadMoreListView list;
	/**
	 * Prefix for the "from" extra. Each route click appends its own segment, e.g. currentGAPath +
	 * "->查看线路->搜索".
	 */
	private String currentGAPath;

	public  GoodReputationListAdapter(Context context, List<GoodReputationProductListDTO> imgs,LoadMoreListView listView, GoodReputationListActivity activity,String currentGAPath){
		super(context, 0, imgs);
		this.context = context;
		listItems=imgs;
		list=listView;
		this.activity=activity;
		this.currentGAPath=currentGAPath;
		listContainer = LayoutInflater.from(this.context);	//创建视图容器并设置上下文
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public GoodReputationProductListDTO getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemView  listItemView;
        // Rows are recycled. The first inflation looks up every child view once and stores them in
        // the tag, and reused rows read them back.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.good_reputation_product_item, null);
            listItemView.userName = (TextView) convertView.findViewById(R.id.userName);
            listItemView.commentDate = (TextView) convertView.findViewById(R.id.commentDate);
            listItemView.destinationName = (TextView) convertView.findViewById(R.id.destinationName);
            listItemView.reputationMessage = (TextView) convertView.findViewById(R.id.reputationMessage);
            listItemView.reputationImgGridView = (NoScrollGridView) convertView.findViewById(R.id.reputationImgGridView);
			listItemView.praise_btn = (RelativeLayout) convertView.findViewById(R.id.praise_btn);
			listItemView.praiseNum = (TextView) convertView.findViewById(R.id.praiseNum);
			listItemView.praiseIcon = (ImageView) convertView.findViewById(R.id.praiseIcon);
			listItemView.share_btn = (RelativeLayout) convertView.findViewById(R.id.share_btn);
			listItemView.lock_line_btn = (RelativeLayout) convertView.findViewById(R.id.line_btn);
			listItemView.destinationIcon = (ImageView) convertView.findViewById(R.id.destinationIcon);
			listItemView.userImg = (ImageView) convertView.findViewById(R.id.userImg);
            listItemView.loading = (ProgressBar) convertView.findViewById(R.id.loading);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        
        
        ProgressBar spinner = listItemView.loading;
        
		String smallImageUrls = listItems.get(position).getUserImg();
		// A missing avatar URL sets the grey default explicitly, so a recycled row does not keep
		// the previous user's avatar.
		if (smallImageUrls != null && smallImageUrls.length() > 0) {
			try {
				new xUtilsImageLoader(context).display(listItemView.userImg, smallImageUrls,spinner);
			} catch (Throwable e) {
				LogUtil.e(context, e.toString());
			}
		}else {
			listItemView.userImg.setImageResource(R.drawable.img_def_bg_grey);
		}
		
		listItemView.userName.setText(listItems.get(position).getUserName());
		listItemView.commentDate.setText(listItems.get(position).getGoDate());
		// An empty destination name hides both label and icon. The other branch makes them visible
		// again, because a recycled row may have hidden them.
		if(TextUtils.isEmpty(listItems.get(position).getTreeName())){
			listItemView.destinationName.setVisibility(View.GONE);
			listItemView.destinationIcon.setVisibility(View.GONE);
		}else{
			listItemView.destinationName.setVisibility(View.VISIBLE);
			listItemView.destinationIcon.setVisibility(View.VISIBLE);
			listItemView.destinationName.setText(listItems.get(position).getTreeName());
		}
		listItemView.reputationMessage.setText(listItems.get(position).getUsrComment());
		listItemView.reputationMessage.setTextColor(context.getResources().getColor(R.color.weather_info_top_gray));
		// A positive count shows the number, e.g. 12 shows "12". A count of 0 or less hides the
		// number and makes the praise icon visible.
		if(listItems.get(position).getDingNum()>0){
			listItemView.praiseNum.setVisibility(View.VISIBLE);
			listItemView.praiseNum.setText(""+listItems.get(position).getDingNum());
		}else {
			listItemView.praiseNum.setVisibility(View.GONE);
			listItemView.praiseIcon.setVisibility(View.VISIBLE);
		}
		listItemView.reputationImgGridView=(NoScrollGridView) convertView.findViewById(R.id.reputationImgGridView);
		// Each bind builds a new images adapter over this row's commentImages array, so the nested
		// grid always shows the current row's pictures. That array must be non-null, because the
		// images adapter reads its length.
		GoodReputationImagesAdapter goodReputationImagesAdapter=new GoodReputationImagesAdapter(context, listItems.get(position).getCommentImages(), listItemView.reputationImgGridView);
		listItemView.reputationImgGridView.setAdapter(goodReputationImagesAdapter);

		listItemView.praise_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneInfoUtil.getInstance().trackEventForGA("悠友好评_赞");
				// position is captured final per bind, so the callback refers to the row this view
				// currently shows.
				activity.sendClickZangData(position);
			}
		});
		listItemView.share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhoneInfoUtil.getInstance().trackEventForGA("悠友好评_分享");
				activity.shareProduct(position);
			}
		});
		listItemView.lock_line_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs Wi-Fi or any available network. Otherwise a toast is shown and the click
				// ends.
				if (NetworkManageUtil.isWiFiActive(context)||NetworkManageUtil.isNetworkAvailable(context)) {
					if (listItems.get(position).getMinPrice()>0) {
						// Both branches open ProductDetailUI530 with the same product ID. They
						// differ only in the UzaiTravelClass and "from" extras, chosen by whether
						// the type description contains "自助游". This needs getProductTypeDesc to be
						// non-null.
						if(!listItems.get(position).getProductTypeDesc().contains("自助游")){
							Intent intent=new Intent(context, ProductDetailUI530.class);
							intent.putExtra("UzaiTravelClass","跟团游");
							intent.putExtra("ProductID", listItems.get(position).getProductID());
							intent.putExtra("from", currentGAPath+"->查看线路->跟团游_产品页");
							context.startActivity(intent);
						}else{
							Intent intentWeb=new Intent(context, ProductDetailUI530.class);
							intentWeb.putExtra("UzaiTravelClass","自助游");
							intentWeb.putExtra("ProductID", listItems.get(position).getProductID());
							intentWeb.putExtra("from", currentGAPath+"->查看线路->自助游_产品页");
							context.startActivity(intentWeb);
						}
					}else if(listItems.get(position).getMinPrice()==0&&!(TextUtils.isEmpty(listItems.get(position).getTreeName()))){
						Intent intent = new Intent(context, ProductShowList520Activity.class);
						intent.putExtra("travelClassID", 0);
						intent.putExtra("searchContent", listItems.get(position).getTreeName());
						intent.putExtra("from", currentGAPath+"->查看线路->搜索");
						intent.putExtra("ga_to_flag", listItems.get(position).getTreeName()+"线路列表页");
						context.startActivity(intent);
					}
				} else {
					// Any exception from showing the toast is printed rather than passed to the
					// click handler.
					try {
						DialogUtil.toastForShort(
								context,
								"请检查网络是否开启...");
					} catch (Exception e) {
						e.printStackTrace();
					}
						return;
				}
				

			}
		});
        return convertView;
	}


}
