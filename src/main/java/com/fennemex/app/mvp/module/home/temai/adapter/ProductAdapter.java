/*
 * Feeds a list of sale products into list rows. Each row shows either a placeholder filling most
 * of the screen or a product card with image, follower count, name, prices and discount. showType
 * picks which extra block the card shows. pageNo and totalCount decide whether the last row also
 * shows the end image. All paging values are fixed at construction, so a new page needs a new
 * adapter. Rows are recycled through a ViewHolder stored as the view tag, so visibility set on one
 * item stays on that row view until it is set again.
 */
package com.fennemex.app.mvp.module.home.temai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.TeMainHui_TmhProductListDTO;
import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiMainFragment;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private List<TeMainHui_TmhProductListDTO> products;
    private Context context;
    private LayoutInflater inflater = null;
    private GlideImageLoader imageLoader;
    private int showType;
    private String engImageUrl = "";
    /**
     * Page number used with totalCount to tell whether every item has loaded.
     */
    private int pageNo = 1;
    private int totalCount;
    private int screenHeight;
    /**
     * Set to the full screen width; product images and placeholders are sized from it.
     */
    private int itemWidth ;

    public ProductAdapter(FragmentActivity context,List<TeMainHui_TmhProductListDTO> products,int showType,String engImageUrl,int totalCount,int pageNo) {
        this.products = products;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.showType = showType;
        this.engImageUrl = engImageUrl;
        imageLoader = new GlideImageLoader(context);
        this.totalCount = totalCount;
        this.pageNo = pageNo;
        itemWidth = ScreenUtil.getInstance().getScreenWidth(context);
        screenHeight = ScreenUtil.getInstance().getScreenHeight(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return products != null ? products.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A holder is built only when a row is first inflated; recycled rows read it back from the
        // tag instead of searching the view tree again.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.te_mai_hui_type2_item, null);
            vh.productItem = (LinearLayout) convertView.findViewById(R.id.temaiProductItem);
            vh.hideItem = (RelativeLayout) convertView.findViewById(R.id.hide_item);
            vh.noDataLayout = (LinearLayout) convertView.findViewById(R.id.layout_no_data);
            vh.nullDataLayout = (LinearLayout) convertView.findViewById(R.id.layout_null_data);
            vh.productImage = (ImageView) convertView.findViewById(R.id.product_img);
            vh.followCount = (TextView) convertView.findViewById(R.id.guanzhuNum);
            vh.productName = (TextView) convertView.findViewById(R.id.product_name);
            vh.newPrice = (TextView) convertView.findViewById(R.id.product_new_price);
            vh.oldPrice = (TextView) convertView.findViewById(R.id.product_old_price);
            vh.discount = (TextView) convertView.findViewById(R.id.product_zhikou);
            vh.preSaleLayout = (RelativeLayout) convertView.findViewById(R.id.weidanLayout);
            vh.preSaleScheduleTime = (TextView) convertView.findViewById(R.id.weidanChuyouTime);
            vh.preSaleDeadline = (TextView) convertView.findViewById(R.id.weidanJiezhiTime);
            vh.stockText = (TextView) convertView.findViewById(R.id.weidanKucun);
            vh.earlyBookLayout = (RelativeLayout) convertView.findViewById(R.id.zaodingLayout);
            vh.earlyBookDeadline = (TextView) convertView.findViewById(R.id.zaodingJiezhiTime);
            vh.earlyBookTripTime = (TextView) convertView.findViewById(R.id.zaodingChuyouTime);
            vh.engImage = (ImageView) convertView.findViewById(R.id.engImg);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TeMainHui_TmhProductListDTO temaiProduct = products.get(position);

        // A non-zero showMorenView turns the row into a placeholder. Value 1 shows nullDataLayout
        // and value 2 shows noDataLayout. Any other non-zero value leaves both as the recycled row
        // had them.
        if (temaiProduct.getShowMorenView() != 0) {
            vh.productItem.setVisibility(View.GONE);
            vh.hideItem.setVisibility(View.VISIBLE);
            RelativeLayout hideRela = vh.hideItem;
            ViewGroup.LayoutParams layoutParams = hideRela.getLayoutParams();
            // The height is the screen height minus the fragment's header height plus
            // ScreenUtil.dip2px(context, 80). For example, 1920 - 600 + 240 (if dip2px returns
            // 240) gives 1560.
            layoutParams.height = screenHeight - TeMaiHuiMainFragment.headerHeight + ScreenUtil.dip2px(context, 80.0F);
            layoutParams.width = itemWidth;
            hideRela.setLayoutParams(layoutParams);
            switch (temaiProduct.getShowMorenView()) {
                case 1: {
                    vh.noDataLayout.setVisibility(View.GONE);
                    vh.nullDataLayout.setVisibility(View.VISIBLE);
                }
                break;
                case 2: {
                    vh.noDataLayout.setVisibility(View.VISIBLE);
                    vh.nullDataLayout.setVisibility(View.GONE);
                }
                break;
            }
        } else {
            vh.productItem.setVisibility(View.VISIBLE);
            vh.hideItem.setVisibility(View.GONE);
            //设置商品图片
            ImageView proRela = vh.productImage;
            ViewGroup.LayoutParams layoutParams = proRela.getLayoutParams();
            // The image height is 0.528 of the width, truncated; a 1080-wide screen gives 570.
            layoutParams.height = (int) ( itemWidth* 0.528);
            layoutParams.width = itemWidth;
            proRela.setLayoutParams(layoutParams);
            String proImageUrl = temaiProduct.getMainImageUrl();
            // A null URL skips loading. Any exception from building or loading the URL is printed,
            // and the rest of the row is still filled.
            if (proImageUrl != null) {
                try {
                    String url = ScreenUtil.getInstance().buildImageUrl(context, proImageUrl, 1, 0, 1);
                    imageLoader.loadUrl(vh.productImage,url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            vh.followCount.setText(temaiProduct.getVotes() + "人关注");
            vh.productName.setText(temaiProduct.getProductName());

            // The currency sign at index 0 is drawn at 13dp and the price text after it at 22dp.
            // For price 1999 the text is "￥1999", and the second span covers indexes 1 to 5.
            SpannableString ss = new SpannableString("￥" + temaiProduct.getPrice());
            ss.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(22, true), 1, ("" + temaiProduct.getPrice()).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.newPrice.setText(ss);

            vh.oldPrice.setText("¥" + temaiProduct.getSourcePrice());
            // ORs in the strikethrough flag, so other paint flags already set are kept.
            vh.oldPrice.getPaint().setFlags(vh.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The discount is a 1–10 scale, shown to one decimal place. For example, 1999 / 3999 *
            // 10 gives 5.0. The cast makes this floating-point division; if getSourcePrice is 0 the
            // result is Infinity or NaN rather than an exception.
            double zhekou = (double) temaiProduct.getPrice() / temaiProduct.getSourcePrice() * 10.0;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            vh.discount.setText(decimalFormat.format(zhekou) + "折");
            // Type 1 changes neither block, type 2 shows the pre-sale block, type 3 the
            // early-booking block, and type 4 hides both.
            switch (showType) {
                case 1:

                    break;
                case 2: {
                    vh.preSaleLayout.setVisibility(RelativeLayout.VISIBLE);
                    vh.earlyBookLayout.setVisibility(RelativeLayout.GONE);

                    // Slashes become dashes, the part before the first space is split on dashes,
                    // and elements 1 and 2 are joined with a slash. A "yyyy/MM/dd HH:mm" value
                    // therefore becomes "MM/dd". Text with fewer than three dash-separated parts
                    // throws ArrayIndexOutOfBoundsException.
                    vh.preSaleScheduleTime.setText(temaiProduct.getSchedule().replace("/", "-").split(" ")[0].split("-")[1] + "/"
                            + temaiProduct.getSchedule().replace("/", "-").split(" ")[0].split("-")[2] + "出发");
                    vh.preSaleDeadline.setText(temaiProduct.getDeadLine().replace("/", "-").split(" ")[0].split("-")[1] + "/"
                            + temaiProduct.getDeadLine().replace("/", "-").split(" ")[0].split("-")[2] + "截止报名");
                    vh.stockText.setText("仅剩" + temaiProduct.getStock() + "位");
                }
                break;
                case 3: {
                    vh.preSaleLayout.setVisibility(RelativeLayout.GONE);
                    vh.earlyBookLayout.setVisibility(RelativeLayout.VISIBLE);
                    vh.earlyBookDeadline.setText(temaiProduct.getDeadLine().replace("/", "-").split(" ")[0].split("-")[1] + "/"
                            + temaiProduct.getDeadLine().replace("/", "-").split(" ")[0].split("-")[2] + "前预订可享受优惠");
                    vh.earlyBookTripTime.setText(temaiProduct.getSchedule().replace("/", "-").split(" ")[0].split("-")[1] + "/"
                            + temaiProduct.getSchedule().replace("/", "-").split(" ")[0].split("-")[2] + "出游");
                }
                break;
                case 4: {
                    vh.preSaleLayout.setVisibility(RelativeLayout.GONE);
                    vh.earlyBookLayout.setVisibility(RelativeLayout.GONE);
                }
                break;
            }
            /** 分栏时，如果最后一条，并且加载完，则显示特卖会结束推荐 **/
            if (showType == 2) {
                // This branch counts 30 items per page. With pageNo 2 and totalCount 55, 60 >= 55,
                // so only the last row gets the end image.
                if (pageNo * 30 >= totalCount && position == products.size() - 1) {
                    // An empty or null engImageUrl hides the end image even when all items have
                    // loaded.
                    if (!TextUtils.isEmpty(engImageUrl)) {
                        vh.engImage.setVisibility(View.VISIBLE);
                        ImageView engImage = vh.engImage;
                        try {
                            String url = ScreenUtil.getInstance().buildImageUrl(context, engImageUrl, 1, 0, 1);
                            imageLoader.loadUrl(engImage,url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        vh.engImage.setVisibility(View.GONE);
                    }

                } else {
                    vh.engImage.setVisibility(View.GONE);
                }
            } else {
                // Other types count 10 items per page, or treat loading as complete once the list
                // size equals totalCount. With pageNo 3 and totalCount 25, 30 >= 25, so the last
                // row shows the end image.
                if ((products.size() == totalCount || pageNo * 10 >= totalCount)) {
                    if (position == products.size() - 1) {
                        if (!TextUtils.isEmpty(engImageUrl)) {
                            vh.engImage.setVisibility(View.VISIBLE);
                            ImageView engImage = vh.engImage;
                            try {
                                String url = ScreenUtil.getInstance().buildImageUrl(context, engImageUrl, 1, 0, 1);
                                imageLoader.loadUrl(engImage, url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            vh.engImage.setVisibility(View.GONE);
                        }
                    } else {
                        vh.engImage.setVisibility(View.GONE);
                    }
                } else {
                    vh.engImage.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * 性能优化类
     */
    public class ViewHolder {
        /**
         * 正常特卖物品布局
         */
        LinearLayout productItem;
        /**
         * 占位空图
         */
        RelativeLayout hideItem;
        /**
         * Shown when showMorenView is 2.
         */
        LinearLayout noDataLayout;
        /**
         * Shown when showMorenView is 1.
         */
        LinearLayout nullDataLayout;
        /**
         * 商品缩略图
         */
        ImageView productImage;
        /**
         * 关注人数
         */
        TextView followCount;
        /**
         * 产品名称
         */
        TextView productName;
        /**
         * 售价
         */
        TextView newPrice;
        /**
         * 原价
         */
        TextView oldPrice;
        /**
         * 标签折扣
         */
        TextView discount;
        /**
         * 头条或者未定团
         */
        RelativeLayout preSaleLayout;
        /**
         * 未定团出发时间
         */
        TextView preSaleScheduleTime;
        /**
         * 未定团截止时间
         */
        TextView preSaleDeadline;
        /**
         * Inside the pre-sale block; shows the remaining stock as "仅剩N位".
         */
        TextView stockText;
        /**
         * 早订团时间
         */
        RelativeLayout earlyBookLayout;
        /**
         * 预订日期
         */
        TextView earlyBookDeadline;
        /**
         * Inside the early-booking block; shows the trip date as "MM/dd出游".
         */
        TextView earlyBookTripTime;
        /**
         * 最后一条已到尽头
         */
        ImageView engImage;
    }
}
