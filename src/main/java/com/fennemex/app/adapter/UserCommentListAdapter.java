/*
 * Renders a user's comment records in one row layout that switches between two states. State 1
 * (not yet reviewed) shows the product title, price, return date, promised U-coins and product
 * image. State 2 (reviewed) shows the comment text, satisfaction percent, comment date, share
 * status and the first large comment picture. Rows are recycled through a ViewHolder in the view
 * tag, and each state sets the visibility of both sections so a recycled row matches its new item.
 * Images load asynchronously through an ImageFetcher taken from the host, which must therefore be
 * a FragmentActivity.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommentPictureDTO;
import com.fennemex.app.domain.UserCommentDTO;
import com.fennemex.app.util.SharedPreferencesUtils;

import java.util.List;

/**
 * 用户我的点评的ListView组件adapter
 */
public class UserCommentListAdapter extends ArrayAdapter<UserCommentDTO> {
	private Context mContext;// view所在的父类context
	private LayoutInflater mInflater;
	private ImageFetcher imgFetcher;
	private int mThumbnailWidth;

	/**
	 * Chooses the row height: 1 gives every row the fixed comment_item_height dimension, and any
	 * other value lets rows wrap their content.
	 */
	private int whichList = 1;

	public UserCommentListAdapter(final Context context,
			final List<UserCommentDTO> projectItemDtoList, final int thumbnailWidth,int whichClass) {
		super(context, 0, projectItemDtoList);

		// 重置ImageZoomSize
		SharedPreferencesUtils sharedPreferencesUtil = new SharedPreferencesUtils(
				context, "ImageZoomSize");
		// Each time an adapter is built, the stored "zoomSize" under "ImageZoomSize" is reset to
		// 0.
		sharedPreferencesUtil.putInt("zoomSize", 0);

		mContext = context;

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThumbnailWidth = thumbnailWidth;
		// Because of this cast, the Context passed in must be a FragmentActivity, or construction
		// throws ClassCastException.
		imgFetcher = ImageGet.getImageFetcher((FragmentActivity) mContext);
		// Set fade in true so all images loaded by the background loader are
		// faded in
		imgFetcher.setImageFadeIn(true);
		
		whichList = whichClass;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 创建view
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.comment_product_view_layout_item_1, null);
			
			// Layout params are set only when a row is first inflated, because inflating with a
			// null parent leaves the root without list params. Recycled rows keep the height
			// chosen here.
			if(whichList == 1){
				int h = (int) mContext.getResources().getDimension(R.dimen.comment_item_height);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, h));
			}else{
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			holder.productTitleTV = (TextView) convertView
					.findViewById(R.id.tv_product_title);
			holder.have_evaluation_title = (TextView) convertView
					.findViewById(R.id.have_evaluation_title);
			holder.productImg = (ImageView) convertView
					.findViewById(R.id.iv_product_img);

			holder.uIconNumTV = (TextView) convertView
					.findViewById(R.id.tv_u_icon_num);

			holder.productPriceTV = (TextView) convertView
					.findViewById(R.id.tv_product_price);
			holder.manyiduTV = (TextView) convertView
					.findViewById(R.id.tv_product_manyidu);
			holder.have_evaluation_title_layout = (LinearLayout) convertView
					.findViewById(R.id.have_evaluation_title_layout);

			holder.date = (TextView) convertView.findViewById(R.id.tv_date_text);

			holder.have_evaluation_date = (TextView) convertView
					.findViewById(R.id.have_evaluation_date_text);
			holder.have_evaluation_share = (TextView) convertView
					.findViewById(R.id.have_evaluation_share_text);

			holder.bottom_layout = (LinearLayout) convertView
					.findViewById(R.id.bottom_layout);

			holder.have_evaluation = (LinearLayout) convertView
					.findViewById(R.id.have_evaluation);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads from the list passed to the ArrayAdapter constructor, so that list decides both
		// the row count and the content.
		UserCommentDTO userCommentDTO = getItem(position);

		/*
		 * 状态：1 未评价，2 已评价
		 */
		if (userCommentDTO.getState() == 1) {
			// 未评价
			holder.productTitleTV.setText(userCommentDTO.getProductName());

			// Hides the reviewed-state title block and shows the unreviewed section, so a row
			// recycled from a state-2 item does not show both.
			holder.have_evaluation_title_layout.setVisibility(View.GONE);
			holder.have_evaluation.setVisibility(View.VISIBLE);
			holder.productPriceTV.setVisibility(View.VISIBLE);
			holder.bottom_layout.setVisibility(View.GONE);
			// The price is stringified and a trailing ".0" is cut off, e.g. 1299.0 becomes "1299";
			// 10.05 stays "10.05".
			String prodcutPrice = "" + userCommentDTO.getProductPrice();
			if (prodcutPrice.endsWith(".0")) {
				prodcutPrice = prodcutPrice.substring(0, prodcutPrice.length() - 2);
			}
			holder.productPriceTV.setText("￥" + prodcutPrice);
			holder.date.setText("归来日期:"+ userCommentDTO.getTravelReturnDate());
			// Unreviewed rows show the promised coins with a trailing "+": for example, 20 coins
			// shows "赠U币\n20+". Reviewed rows below show the earned amount without it.
			holder.uIconNumTV.setText("赠U币\n"+userCommentDTO.getUcions() + "+");
			holder.uIconNumTV.setBackgroundResource(R.drawable.comment_icon_1);

			imgFetcher.loadImage(userCommentDTO.getProductImageUrl(),
					holder.productImg);

		} else if (userCommentDTO.getState() == 2) {
			// 已评价
			holder.have_evaluation_title.setText(userCommentDTO
					.getCommentContent());

			// Shows the comment title block and the bottom bar and hides the unreviewed section,
			// reversing the state-1 toggles.
			holder.have_evaluation_title_layout.setVisibility(View.VISIBLE);
			holder.have_evaluation.setVisibility(View.GONE);

			holder.bottom_layout.setVisibility(View.VISIBLE);
			holder.manyiduTV
					.setText(userCommentDTO.getSatisfactionRate() + "%");

			holder.uIconNumTV.setText("获U币\n"+ userCommentDTO.getUcions());
			holder.uIconNumTV.setBackgroundResource(R.drawable.comment_icon_2);

			holder.have_evaluation_date.setText("点评时间:"
					+ userCommentDTO.getCommentDate());
			// 0 and 1 map to the not-shared and shared strings. Any other value blanks the text,
			// so a recycled row does not keep an old status.
			if (userCommentDTO.getUserAlreadyShare() == 0) {
				holder.have_evaluation_share.setText(R.string.not_share);
			} else if (userCommentDTO.getUserAlreadyShare() == 1) {
				holder.have_evaluation_share.setText(R.string.already_share);
			}else{
				holder.have_evaluation_share.setText("");
			}

			// Only the first entry of the large comment image list is shown. A null or empty list
			// clears the image, so the previous item's picture does not stay on a recycled row.
			if ( userCommentDTO.getLargeCommentImageList()!= null && userCommentDTO.getLargeCommentImageList().size() > 0) {
				CommentPictureDTO commentPictureDTO = userCommentDTO.getLargeCommentImageList().get(0);
				imgFetcher.loadImage(commentPictureDTO.getImageUrl(), holder.productImg);
			} else {
				holder.productImg.setImageBitmap(null);
			}
		}

		return convertView;
	}

	/**
	 * Declared static, so it holds no reference to the adapter; there is one instance per inflated
	 * row.
	 */
	static class ViewHolder {
		public TextView productTitleTV;// 点评产品的Title
		public ImageView productImg;
		/**
		 * 获得的U币 或 赠送的U币
		 */

		public TextView uIconNumTV;

		public TextView date;
		/**
		 * 产品的价格
		 */
		public TextView productPriceTV;
		/**
		 * 满意度
		 */
		public TextView manyiduTV;
		/**
		 * 已被评论的Title
		 */
		public TextView have_evaluation_title;
		public LinearLayout have_evaluation_title_layout;
		public TextView have_evaluation_date;
		public TextView have_evaluation_share;

		public LinearLayout bottom_layout;
		public LinearLayout have_evaluation;
	}
}
