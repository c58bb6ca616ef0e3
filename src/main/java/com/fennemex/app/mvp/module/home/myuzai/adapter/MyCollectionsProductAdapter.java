/*
 * Shows a list of ProductNew entries as list rows, each with the product name, a price-drop note,
 * a formatted price and the first product image. getView inflates item_my_collections_product only
 * when no recycled view is passed in, and stores a ButterKnife-bound ViewHolder in the view's tag
 * so that later calls reuse it. The list given to the constructor is kept, not copied, and every
 * count, item and row is read from it by position. Every view a row shows is set on every call, so
 * a recycled row never keeps text or a picture from its previous product.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.ProductNew;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class MyCollectionsProductAdapter extends BaseAdapter {

    private List<ProductNew> products;
    private LayoutInflater inflater;
    /**
     * Holds only the holder of the row most recently built; each getView call overwrites it before
     * using it.
     */
    private ViewHolder viewHolder = null;
    private GlideImageLoader imageLoader;
    private Context context;

    @Override
    public Object getItem(int position) {
        // Returns the same ProductNew that getProduct returns for this position.
        return getProduct(position);
    }

    public MyCollectionsProductAdapter(Context context, List<ProductNew> products) {
        super();
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    public ProductNew getProduct(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow list order rather than product
        // identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_collections_product,
                    null);
            viewHolder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled view skip both inflation and the view
            // lookup in the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.cell_product_complex_name.setText(products.get(position).getProductName());
        // The cast drops any fraction, so a reduction of 12.8 is shown as 12 and anything below 1
        // counts as no reduction.
        int decrMoney = (int) products.get(position).getReducePrice();
        if (decrMoney > 0) {
            // Only a positive reduction produces the note, for example 已降价￥12.
            viewHolder.remind_message.setText("已降价￥" + decrMoney);
        } else {
            // The note is cleared explicitly so that a recycled row does not keep the previous
            // product's reduction text.
            viewHolder.remind_message.setText("");
        }
        /*
         * 设置价格显示格式
         */
        String productPrice = products.get(position).getProductPrice()+"";
        // The price text is cut at its last dot, so 199.0 becomes 199 and -1.0 becomes -1; any
        // decimals are dropped, not rounded.
        if(productPrice.contains(".")){
            productPrice = productPrice.substring(0,productPrice.lastIndexOf("."));
        }
        // A price of -1 shows a fixed text in place of an amount.
        if ("-1".equals(productPrice)) {
            SpannableString spatString = new SpannableString("请电询");
            // The span covers the three characters of that text at 16, with true making the size
            // dip-based.
            spatString.setSpan(new AbsoluteSizeSpan(16, true), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.cell_product_complex_money.setText(spatString);
        }else {
            SpannableString spatString = new SpannableString("￥" + productPrice);
            // The currency sign at index 0 gets 13dip and the digits get 18dip; for ￥199 the
            // second span runs from 1 to 4, the length of 199 plus one for the sign.
            spatString.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spatString.setSpan(new AbsoluteSizeSpan(18, true), 1, (productPrice.length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.cell_product_complex_money.setText(spatString);
        }
        ImageDTO imageDTO = null;
        // Only the first image entry is used; a null or empty list leaves imageDTO null.
        if (products.get(position).getImageUrls() != null && products.get(position).getImageUrls().size() > 0) {
            imageDTO = products.get(position).getImageUrls().get(0);
        }
        // When there is no image entry the default picture is shown, so a recycled row does not
        // keep the previous product's picture.
        if (imageDTO != null) {
            String[] urlArr = imageDTO.getImageUrl();
            if (urlArr != null && urlArr.length > 0) {
                try {
                    // Within that entry only the first URL is loaded, with the default picture
                    // shown while it loads.
                    imageLoader.loadUrlWithPlaceholder(viewHolder.cell_product_complex_pic, urlArr[0], R.drawable.default_loading_image2);//未加载的默认图片.
                } catch (Throwable e) {
                    // A failure from the loader is only logged, so one bad image does not stop the
                    // row from being returned.
                    LogUtil.e(context, e.toString());
                }
            } else {
                viewHolder.cell_product_complex_pic.setImageResource(R.drawable.default_loading_image2);
            }
        } else {
            viewHolder.cell_product_complex_pic.setImageResource(R.drawable.default_loading_image2);
        }
        // The button is always hidden, and its listener only reports enter and exit to
        // NBSEventTraceEngine with no other action.
        viewHolder.remind_btn.setVisibility(View.GONE);
        viewHolder.remind_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NBSEventTraceEngine.onClickEventExit();
            }

        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor; ProductViewHolderUnbinder sets the
     * same five fields from the same ids.
     */
    class ViewHolder {
        @BindView(R.id.cell_product_complex_name)
        TextView cell_product_complex_name;
        @BindView(R.id.cell_product_complex_pic)
        ImageView cell_product_complex_pic;
        @BindView(R.id.cell_product_complex_money)
        TextView cell_product_complex_money;
        @BindView(R.id.remind_message)
        TextView remind_message;
        @BindView(R.id.remind_btn)
        Button remind_btn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
