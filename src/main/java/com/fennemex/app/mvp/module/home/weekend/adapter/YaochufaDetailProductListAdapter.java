/*
 * ArrayAdapter that shows product DTOs as rows with a name, an image, a styled starting price, a
 * package-info label and a clickable price area. getView reuses the ViewHolder cached in a row's
 * tag, then fills every view from the DTO at that position. Taps on the price area go to the
 * OnProductItemClickListener given at construction, along with the row position. The same list is
 * handed to ArrayAdapter and also kept in products, which getView reads directly.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.YaochufaProductListDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.AutoAdaptTextView;

import java.util.List;

public class YaochufaDetailProductListAdapter extends ArrayAdapter<YaochufaProductListDTO> {
    private Context context;
    private List<YaochufaProductListDTO> products;
    private GlideImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Receives taps on the price area. It is called without a null check, so it must not be null
     * when a row is clicked.
     */
    private OnProductItemClickListener listener;

    public YaochufaDetailProductListAdapter(Context context, List<YaochufaProductListDTO> products, OnProductItemClickListener listener) {
        super(context, 0, products);
        this.context = context;
        this.products = products;
        this.listener = listener;
        imageLoader = new GlideImageLoader(this.context);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate a row and attach its holder only when no recycled view is passed in; otherwise
        // take the holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.yaochufa_produc_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        YaochufaProductListDTO dto = products.get(position);
        //标题
        holder.productName.setText(dto.getProductName());
        //图片
        String image = dto.getImage();
        // A null or empty image shows the panel_bg drawable, which also replaces an image left on
        // a recycled row. Errors while building or loading the URL are only logged.
        if (image != null && image.length() > 0) {
            try {
                String imagePath = ScreenUtil.getInstance().buildImageUrl(context, image, 3, 0, 1);
                imageLoader.loadUrl(holder.productImg, imagePath);
            } catch (Throwable throwable) {
                LogUtil.e(context, throwable.toString());
            }
        } else {
            holder.productImg.setImageResource(R.drawable.panel_bg);
        }

        //价格布局
        if (TextUtils.isEmpty(dto.getMinPrice().trim()) || dto.getMinPrice().equals("0")) {
            // A blank price, or exactly "0", shows "请电询" instead of a number. getMinPrice must not
            // return null, since trim is called on it.
            holder.productPrice.setText("请电询");
        } else {
            // For a price of "128" the text is "￥128起", five characters long. Span 0-1 is the
            // currency sign at 14sp, 1-4 are the digits at 21sp bold, and 4-5 is the last
            // character at 14sp in classify_gray. The offsets use the untrimmed price length.
            SpannableString spannableString = new SpannableString("￥" + dto.getMinPrice() + "起");
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(21, true), 1, dto.getMinPrice().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, dto.getMinPrice().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), dto.getMinPrice().length() + 1, dto.getMinPrice().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.classify_gray)), dto.getMinPrice().length() + 1, dto.getMinPrice().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.productPrice.setText(spannableString);
        }


        // A blank description hides taocanInfo with INVISIBLE, which keeps its space in the row;
        // its text is not set here.
        if (TextUtils.isEmpty(dto.getProductDescription().trim())) {
            holder.taocanInfo.setVisibility(View.INVISIBLE);
        } else {
            holder.taocanInfo.setVisibility(View.VISIBLE);

        }
        // A new listener is set on every call, so a recycled row reports its current position,
        // which it gets from the final parameter. The NBSEventTraceEngine enter and exit calls
        // wrap the callback.
        holder.priceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                listener.onPriceClick(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.product_img)
        ImageView productImg;
        @BindView(R.id.product_name)
        AutoAdaptTextView productName;
        @BindView(R.id.product_price)
        TextView productPrice;
        @BindView(R.id.taocanInfo)
        TextView taocanInfo;
        @BindView(R.id.product_yuding_btn)
        Button productYudingBtn;
        @BindView(R.id.priceInfo)
        LinearLayout priceInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for taps on a row's price area; it receives the row position.
     */
    public interface OnProductItemClickListener {
        void onPriceClick(int position);
    }
}
