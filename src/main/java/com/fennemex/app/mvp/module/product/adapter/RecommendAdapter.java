/*
 * Binds a list of recommended products into fixed-size cards, each showing an image, a formatted
 * name and a price, and opens the product detail screen when a card is tapped. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createRecommendViewHolder and
 * bindViewHolder, so every holder here is a RecommendViewHolder. Card size comes from the screen
 * width, which is read once in the constructor. The image height is made equal to its width twice:
 * once after layout through post, and again when the image finishes loading.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ProductDetail553Receive;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    public List<ProductDetail553Receive> products;
    private int screenWidth;
    private GlideImageLoader imageLoader;
    long productId;
    public SharedPreferencesUtils cache;
    public DetailTypeUtil tracker;
    private String cacheKeyPrefix;
    /**
     * Scratch value that each row's image callbacks write just before applying it; since all rows
     * share it, one row's callback overwrites the value left by another.
     */
    private int imageHeight;

    /**
     * The context must be an Activity, because bindViewHolder casts it to one for image loading;
     * the list is kept by reference, so getItemCount follows later changes to it.
     */
    public RecommendAdapter(Context context, List<ProductDetail553Receive> products, String cacheKeyPrefix) {
        this.context = context;
        this.products = products;
        this.cacheKeyPrefix = cacheKeyPrefix;
        this.inflater = LayoutInflater.from(this.context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
        imageLoader = new GlideImageLoader(this.context);
        cache = new SharedPreferencesUtils(context, "productdetail");
        tracker = new DetailTypeUtil(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RecommendViewHolder) holder,position);
    }

    public RecommendViewHolder createRecommendViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflater.inflate(R.layout.item_recyclerview_showlist553_tuijian, parent, false));
    }

    public void bindViewHolder(final RecommendViewHolder holder, final int position) {
        //重新设置根布局的宽高
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(screenWidth * 29 / 72, screenWidth * 5 / 9);
        // Card width is 29/72 and height 5/9 of the screen width, using integer division; on a
        // 1080-pixel screen that is 435 by 600.
        holder.rootLayout.setLayoutParams(imageParams);
        //加载图片
        String headUrlPre = this.products.get(position).getImgUrl();
        // A null or empty URL skips the load and shows the default image instead.
        if (headUrlPre != null && headUrlPre.length() > 0) {
            //图片加载
            String headUrl = ScreenUtil.getInstance().buildImageUrl(context, headUrlPre, 3, 0, 1);

            // Both callbacks return false, so Glide still puts the image on the view itself; the
            // listener only adjusts the view's size.
            imageLoader.loadUrlNoCacheWithListener( (Activity) context, holder.image,headUrl, new RequestListener(){

                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {

                    // Takes the larger of measured and laid-out width and uses it as the height,
                    // keeping the image square once the bitmap is in place.
                    if (holder.image.getMeasuredWidth() >= holder.image.getWidth()) {
                        imageHeight = holder.image.getMeasuredWidth();
                    } else {
                        imageHeight = holder.image.getWidth();
                    }
                    final LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                    imageParams.height = imageHeight;
                    holder.image.setLayoutParams(imageParams);
                    Log.e("qmz-->","displays--"+imageHeight+"  "+position);
                    return false;
                }
            });
        } else {
            holder.image.setImageResource(R.drawable.desti_default_img);
        }

        // Posting defers the sizing until after the view has been laid out, when its widths are
        // known; at bind time they can still be 0.
        holder.image.post(new Runnable() {
            @Override
            public void run() {
                if (holder.image.getMeasuredWidth() >= holder.image.getWidth()) {
                    imageHeight = holder.image.getMeasuredWidth();
                } else {
                    imageHeight = holder.image.getWidth();
                }
                final LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
                imageParams.height = imageHeight;
                holder.image.setLayoutParams(imageParams);
                Log.e("qmz-->","post--"+imageHeight+"  "+position);
            }
        });

        String productName = this.products.get(position).getProductName();
        holder.description.setText(VersionUtil.formatText(productName));
        // The price string is shown as it comes after the currency sign, without the rounding down
        // that ShowList553Adapter applies.
        holder.priceText.setText("¥" + this.products.get(position).getMinPrice());

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Id and class id are read at tap time through the bound position, and both must
                // be numeric strings or parsing throws NumberFormatException. The key is the
                // prefix, an underscore and the id, so prefix "home" and id 42 give "home_42".
                productId = Long.parseLong(products.get(position).getProductId());
                tracker.toProductDetail(productId,Integer.parseInt(products.get(position).getUzaiTravelClassId()), 0, cacheKeyPrefix + "_" + productId);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holds one card's views, looked up once when the item layout is inflated and reused on every
     * rebind.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        TextView description;
        TextView priceText;
        LinearLayout rootLayout;
        LinearLayout textLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.tuijian_root_layout);
            image = (RoundedImageView) itemView.findViewById(R.id.tuijian_img);
            priceText = (TextView) itemView.findViewById(R.id.tuijian_price);
            description = (TextView) itemView.findViewById(R.id.tuijian_description);
            textLayout =(LinearLayout) itemView.findViewById(R.id.tuijian_text_layout);
        }
    }
}
