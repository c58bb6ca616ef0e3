/*
 * Binds each special-offer ProductNew to a row of cell_product_special_offer_item and reuses
 * recycled rows through a ViewHolder kept as the row's tag. getView fills in the title, price,
 * satisfaction, discount text and product ID, loads the first image URL through an ImageFetcher,
 * and stores a travel-class label on the product-ID view. The same list is given to ArrayAdapter,
 * so the rows read here match the count the superclass reports.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.core.image.download.ImageFetcher;
import com.mobile.core.image.download.ImageGet;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.ProductNew;
import com.fennemex.app.util.SharedPreferencesUtils;

import java.util.List;

public class SpecialOfferProductAdapter extends ArrayAdapter<ProductNew> {

	private List<ProductNew> parentData;

	private LayoutInflater mInflater;

	Context mContext;

	ImageFetcher imgFetcher;

	public SpecialOfferProductAdapter(BaseActivity context,
			List<ProductNew> objects) {
		super(context, 0, objects);
		// Writes zoomSize 2 to the ImageZoomSize preferences each time an adapter is built.
		new SharedPreferencesUtils(context, "ImageZoomSize")
				.putInt("zoomSize", 2);
		this.parentData = objects;
		mInflater = LayoutInflater.from(context);
		this.mContext = context;

		imgFetcher = ImageGet.getImageFetcher(context);
		imgFetcher.setImageFadeIn(true);
		imgFetcher.setLoadingImage(R.drawable.product_default_load_img);
	}

	public class ViewHolder {
		ImageView productImg;
		TextView productTitle;
		TextView productPriceTag;
		TextView productPrice;
		ImageView lineA;
		ImageView lineB;
		TextView satisfaction;
		TextView saveMoney;
		TextView productIDTextView;
	}

	/**
	 * Reassigned on every getView call, so it holds the current row's views only during that call.
	 */
	ViewHolder holder = null;

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cell_product_special_offer_item,
					null);
			holder = new ViewHolder();
			holder.productImg = (ImageView) convertView
					.findViewById(R.id.special_offer_img);
			holder.productTitle = (TextView) convertView
					.findViewById(R.id.special_offer_title);
			holder.productPrice = (TextView) convertView
					.findViewById(R.id.special_offer_money);
			holder.productPriceTag = (TextView) convertView
					.findViewById(R.id.special_offer_money_tag_2);
			holder.lineA = (ImageView) convertView
					.findViewById(R.id.special_offer_line_a);
			holder.lineB = (ImageView) convertView
					.findViewById(R.id.special_offer_line_b);
			holder.satisfaction = (TextView) convertView
					.findViewById(R.id.tv_satisfaction);
			holder.saveMoney = (TextView) convertView
					.findViewById(R.id.special_offer_save_money);
			holder.productIDTextView = (TextView) convertView
					.findViewById(R.id.special_offer_product_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String tempStr = "<font color=\"#ff6600\";font-weight:normal;font-size:14px;>"
				+ parentData.get(position).getProductTypeDesc()
				+ "</font> "
				+ parentData.get(position).getProductName();
		holder.productTitle.setText(Html.fromHtml(tempStr));

		tempStr = parentData.get(position).getProductPrice() + "";

		// 去掉价格的小数部分
		if (tempStr.indexOf(".") != -1) {
			// Cuts at the last dot, so a price printed as 1999.0 shows as 1999, and -1.0 becomes
			// -1, which the next check matches.
			tempStr = tempStr.substring(0, tempStr.lastIndexOf("."));
		}
		// A price of -1 hides the currency tag and shows a fixed phone-inquiry text in place of a
		// number.
		if ("-1".equals(tempStr)) {
			holder.productPriceTag.setVisibility(View.INVISIBLE);
			holder.productPrice.setText("请电询");
		} else {
			holder.productPrice.setText(tempStr);
			holder.productPriceTag.setVisibility(View.VISIBLE);
		}
		// 满意度
		if (parentData.get(position).getSatisfaction() == 0) {
			// A satisfaction of zero hides both the value and its separator lineA; any other value
			// is shown with the percentage string and a fixed suffix.
			holder.satisfaction.setVisibility(View.INVISIBLE);
			holder.lineA.setVisibility(View.INVISIBLE);
		} else {
			holder.satisfaction.setVisibility(View.VISIBLE);
			holder.lineA.setVisibility(View.VISIBLE);
			holder.satisfaction.setText(parentData.get(position)
					.getSatisfaction() + mContext.getString(R.string.percentage) + "满意");
		}
		// 直减
		if (parentData.get(position).getSaveTypeDesc().length() > 1) {
			// Only a description longer than one character is shown, together with separator
			// lineB; an empty or one-character description hides both.
			holder.saveMoney.setVisibility(View.VISIBLE);
			holder.lineB.setVisibility(View.VISIBLE);

			holder.saveMoney.setText(parentData.get(position).getSaveTypeDesc());
		} else {
			holder.saveMoney.setVisibility(View.INVISIBLE);
			holder.lineB.setVisibility(View.INVISIBLE);
		}
		// 产品ID
		holder.productIDTextView.setText(parentData.get(position)
				.getProductID()
				+ "");

		// An empty image list gives no image entry, like a null first entry.
		ImageDTO imageDTO = parentData.get(position).getImageUrls().isEmpty() ? null : parentData.get(position).getImageUrls().get(0);
		// Only the first URL of the first ImageDTO is loaded; a product with no usable URL starts
		// no load.
		if (imageDTO != null) {
			String[] iage_url = imageDTO.getImageUrl();
			if (iage_url != null && iage_url.length > 0) {
				imgFetcher.loadImage(iage_url[0], holder.productImg);
			}
		}

		// Classes 1, 2 and 3 map to fixed travel-class labels; any other value leaves an empty
		// string.
		int typeID = parentData.get(position).getUzaiTravelClassID();

		String travelClassDesc = "";
		// 出境游
		if (typeID == 1) {
			travelClassDesc = "出境游";
		}
		// 国内游
		else if (typeID == 2) {
			travelClassDesc = "国内游";
		}
		// 周边游
		else if (typeID == 3) {
			travelClassDesc = "周边游";
		}

		// The label is stored as the tag of the product-ID view, so code that holds the row can
		// read it along with the product ID text.
		holder.productIDTextView.setTag(travelClassDesc);

		return convertView;
	}
}
