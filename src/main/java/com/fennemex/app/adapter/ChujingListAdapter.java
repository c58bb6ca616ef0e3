/*
 * Lists top products as full-width picture rows, each showing a name, a location and a styled
 * price. The constructor reads the display metrics once, and getView uses the width for every
 * picture. Rows are inflated once and their views cached in a holder kept in the tag. On each bind
 * the row is refilled with the product at the given position. Pictures load through a new
 * xUtilsImageLoader on each bind, which is handed the row's progress bar.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.PhoneProductTopReceive;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class ChujingListAdapter extends BaseAdapter {

    private List<PhoneProductTopReceive> listItems;// 产品数据集合

    private LayoutInflater listContainer;// 视图容器

    private Activity mContext;

    private int width;
    
    private int height;
    private int density;

    public ChujingListAdapter(Activity mContext,
            List<PhoneProductTopReceive> dataLists) {
        this.mContext = mContext;
        this.listContainer = LayoutInflater.from(mContext);
        this.listItems = dataLists;
        // Screen metrics are read once here, not per row; getView sizes each picture from width.
        width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
        height = PhoneInfoUtil.getInstance().getDisplayHeight(mContext);
        density = (int)PhoneInfoUtil.getInstance()
                .getDisplayDensity(mContext);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ListItemView listItemView = null;
        // A null convertView means a fresh row: the layout is inflated and its views cached in the
        // tag. Otherwise the cached holder is reused.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(
                    R.layout.main_item_3chujing_item, null);

            listItemView.jingdian_item_img = (ImageView) convertView
                    .findViewById(R.id.jingdian_item_img);// 景点图片

            listItemView.productTitle = (TextView) convertView
                    .findViewById(R.id.jingdianName);// 景点名称

            listItemView.productPrice = (TextView) convertView
                    .findViewById(R.id.jingdian_price);// 价格
            listItemView.locationName = (TextView) convertView
                    .findViewById(R.id.locationName);

            listItemView.loading = (ProgressBar) convertView
                    .findViewById(R.id.loading);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }


            // A price of 0 means there is no price. A fixed text replaces the number, and only its
            // first character is sized, at 16 dp.
            int price = Integer.valueOf(listItems.get(position).getMinPrice());
            if (price == 0) {
                SpannableString spanText = new SpannableString("￥请电询");
                spanText.setSpan(new AbsoluteSizeSpan(16, true), 0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                listItemView.productPrice.setText(spanText);
            } else {
                // Example: price 2599 gives "￥2599". Index 0, the currency sign, gets 15 dp, and
                // indexes 1 to 4 get 20 dp and bold. The span end comes from the string length, so
                // any number of digits is covered.
                SpannableString spanText = new SpannableString("￥" + price);
                spanText.setSpan(new AbsoluteSizeSpan(15, true), 0, 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new AbsoluteSizeSpan(20, true), 1,
                        spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new StyleSpan(Typeface.BOLD), 1,
                        spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                listItemView.productPrice.setText(spanText);
            }
            listItemView.locationName
                    .setText(listItems.get(position).getLocationName());
            listItemView.productTitle
                    .setText(listItems.get(position).getProductName());
            
            ProgressBar loading = listItemView.loading;
            ImageView image = listItemView.jingdian_item_img;

            // The picture is sized to the full display width, with a height of width divided by
            // 2.5, e.g. 1080 px wide gives 432 px. CENTER_CROP fills that box and crops the
            // overflow.
            ViewGroup.LayoutParams paras = image.getLayoutParams();
            paras.height = (int) (width/2.5);
            paras.width = width;
            image.setLayoutParams(paras);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String img_url = listItems.get(position).getPictureURL();
            // When there is no URL, the image is not loaded and the row's picture is cleared, so
            // a recycled row does not keep the picture of an earlier product.
            if (img_url != null) {
                // A failure from the loader is printed and otherwise ignored, so the row still
                // shows its text.
                try {
                    new xUtilsImageLoader(mContext).display(listItemView.jingdian_item_img, img_url,loading);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                image.setImageDrawable(null);
            }


        return convertView;
    }

    /**
     * Caches the row's views so that findViewById runs only when the row is inflated.
     */
    public class ListItemView { // 自定义控件集合

        

    	ImageView jingdian_item_img;

        TextView productTitle;

        TextView productPrice;

        TextView locationName;

        ProgressBar loading;

    }
}
