/*
 * Binds product summaries into list rows, each showing an image, a type label, a name, a price and
 * a set of badges. Whether a badge appears depends on both a product text field and the product's
 * flag array. Entries 0 to 4 of that array switch on, in turn, the saving, first tag, second tag,
 * mobile-offer and cash-back badges. Two settings from the constructor affect every row: the class
 * id decides whether departure dates show, and the start-city text decides whether each product's
 * own start city shows. Each view's visibility is set on both branches of its check, so recycled
 * rows carry no stale state.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.NewProductListDTO;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.AutoAdaptTextView;
import com.fennemex.app.view.LoadMoreListView;

import java.util.List;

public class ProductList520Adapter extends ArrayAdapter<NewProductListDTO> {
    /**
     * One holder field is reassigned on every getView call, so it refers only to the row being
     * bound during that call.
     */
    private ViewHolder holder = null;
    private Context context;
    private List<NewProductListDTO> parentData;
    private LayoutInflater mInflater;
    /**
     * It is compared with "全国出发" in getView, so it must be non-null whenever rows are bound.
     */
    private String startCityAddress; // 出发地
    /**
     * Only the value 238 turns on the departure-date line.
     */
    private int travelClassID;

    public ProductList520Adapter(Context context, List<NewProductListDTO> itemsData,
                                 LoadMoreListView storeListView, String startCityAddress, int classId) {

        super(context, 0, itemsData);
        this.startCityAddress = startCityAddress;
        this.context = context;
        this.parentData = itemsData;
        this.travelClassID = classId;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the start-city text used by later binds. Rows already on screen keep their current
     * state until they are bound again.
     */
    public void setStartCity(String startCity) {
        this.startCityAddress = startCity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cell_product_show_list_allitem,
                    null);
            holder = new ViewHolder();
            holder.cell_product_complex_pic = (ImageView) convertView.findViewById(R.id.cell_product_complex_pic1);
            holder.zhongxinFlag = (ImageView) convertView.findViewById(R.id.zhongxinFlag);// 中信标签
            holder.product_type = (TextView) convertView.findViewById(R.id.product_type); //产品类型
            holder.cell_product_complex_name = (AutoAdaptTextView) convertView.findViewById(R.id.cell_product_complex_name);
            holder.cell_product_complex_money = (TextView) convertView.findViewById(R.id.cell_product_complex_money);
            holder.tv_save_money = (TextView) convertView.findViewById(R.id.tv_save_money);
            holder.tv_return_money = (TextView) convertView.findViewById(R.id.tv_return_money);
            holder.tv_preference = (TextView) convertView.findViewById(R.id.tv_preference);
            holder.tv_zhounian1 = (TextView) convertView.findViewById(R.id.tv_zhounian1);// 周年庆
            holder.tv_zhounian2 = (TextView) convertView.findViewById(R.id.tv_zhounian2);
            holder.tour_data = (TextView) convertView.findViewById(R.id.tour_date);
            holder.tour_peoples = (TextView) convertView.findViewById(R.id.tour_peoples);
            holder.startCity = (TextView) convertView.findViewById(R.id.start_city);
            holder.spinner = (ProgressBar) convertView.findViewById(R.id.loading);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The row position indexes the same list handed to the superclass.
        final NewProductListDTO product = parentData.get(position);

        // "自助游" is relabelled "自由行" on the phone_preference colour, and any other type is shown as
        // is on def_green. The type must be non-null.
        if (product.getUzaiTravelClassID().equals("自助游")) {
            holder.product_type.setText("自由行");
            holder.product_type.setBackgroundColor(context.getResources().getColor(
                    R.color.phone_preference));
        } else {
            holder.product_type.setText(product.getUzaiTravelClassID());
            holder.product_type.setBackgroundColor(context.getResources().getColor(
                    R.color.def_green));
        }
        holder.cell_product_complex_name.setText(product.getProductName());
        ProgressBar spinner_loading = holder.spinner;
        String smallImageUrls = product
                .getImgUrl();

        // A non-empty URL is loaded through a loader built on each bind, which is given the row's
        // progress bar; any throwable from it is only logged. A null or empty URL shows the
        // panel_bg drawable instead.
        if (smallImageUrls != null && smallImageUrls.length() > 0) {
            try {
                xUtilsImageLoader myImageLoader = new xUtilsImageLoader(context);
                myImageLoader.display(holder.cell_product_complex_pic,
                        smallImageUrls, spinner_loading);
            } catch (Throwable e) {
                LogUtil.e(context, e.toString());
            }
        } else {
            holder.cell_product_complex_pic
                    .setImageResource(R.drawable.panel_bg);
        }

        // A price of 0 shows "请电询" in place of an amount.
        if (product.getPrice() == 0) {
            holder.cell_product_complex_money.setText("请电询");
        } else {
            holder.cell_product_complex_money.setText("￥" + product.getPrice());
        }

        // The traveller text is hidden when it is empty, the literal "null" in any case, or
        // exactly "已有0人出行". Otherwise "已有" is stripped, so "已有25人出行" becomes "25人出行".
        if (!TextUtils.isEmpty(product.getGoTravelNum()) && !product.getGoTravelNum().equalsIgnoreCase("null") && !product.getGoTravelNum().equalsIgnoreCase("已有0人出行")) {
            holder.tour_peoples.setText(product.getGoTravelNum().replace("已有", ""));
            holder.tour_peoples.setVisibility(View.VISIBLE);
        } else {
            holder.tour_peoples.setVisibility(View.GONE);
        }


        if (travelClassID == 238) {
            holder.tour_data.setVisibility(View.VISIBLE);
            // The date string is split on commas. With three or more parts, such as "a,b,c", the
            // whole string is shown with ".." appended. With fewer parts it is shown plainly, or
            // as empty text when blank. It must be non-null, since split runs before the empty
            // check.
            if (product.getGoDate().split(",").length >= 3) {
                holder.tour_data.setText("班期:" + product.getGoDate() + "..");
            } else {
                if (TextUtils.isEmpty(product.getGoDate())) {
                    holder.tour_data.setText("");
                } else {
                    holder.tour_data.setText("班期:" + product.getGoDate());
                }
            }

        } else {
            holder.tour_data.setVisibility(View.GONE);
        }

        // Only an isPraise value of exactly 1 shows the flag image.
        if (product.getIsPraise() == 1) {
            holder.zhongxinFlag.setVisibility(View.VISIBLE);
        } else {
            holder.zhongxinFlag.setVisibility(View.GONE);
        }

        // Each badge below needs non-empty text other than "null" and a 1 at its flag index. The
        // flag array is read only after the text passes, so at that point it must have an entry at
        // that index.
        if (!TextUtils.isEmpty(product.getSavePrice()) && !"null".equalsIgnoreCase(product.getSavePrice())) {

            if (product.getFlag()[0] == 1) {
                holder.tv_save_money.setText(product.getSavePrice());
                holder.tv_save_money.setVisibility(View.VISIBLE);
            } else {
                holder.tv_save_money.setVisibility(View.GONE);
            }
        } else {
            holder.tv_save_money.setVisibility(View.GONE);
        }

        if (product.getTag() != null && product.getTag().size() >= 1) {
            if (product.getFlag()[1] == 1) {
                SpannableString text = new SpannableString(product.getTag().get(0));
                // The bold-italic span runs from the start up to the first "周", so a tag with "周"
                // at index 2 has its first two characters styled. The tag must contain "周" for the
                // span end to be valid.
                text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, product.getTag().get(0).indexOf("周"), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_zhounian1.setText(text);
                holder.tv_zhounian1.setVisibility(View.VISIBLE);
            } else {
                holder.tv_zhounian1.setVisibility(View.GONE);
            }
        } else {
            holder.tv_zhounian1.setVisibility(View.GONE);
        }

        // The second tag is governed by flag index 2 and needs a tag list with at least two
        // entries.
        if (product.getTag() != null && product.getTag().size() >= 2) {

            if (product.getFlag()[2] == 1) {
                SpannableString text = new SpannableString(product.getTag().get(1));
                text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, product.getTag().get(1).indexOf("周"), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_zhounian2.setText(text);
                holder.tv_zhounian2.setVisibility(View.VISIBLE);
            } else {
                holder.tv_zhounian2.setVisibility(View.GONE);
            }

        } else {
            holder.tv_zhounian2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.getMobileCheap()) && !"null".equalsIgnoreCase(product.getMobileCheap())) {
            // 手机特惠
            if (product.getFlag()[3] == 1) {
                holder.tv_preference.setText(product.getMobileCheap());
                holder.tv_preference.setVisibility(View.VISIBLE);
            } else {
                holder.tv_preference.setVisibility(View.GONE);
            }
        } else {
            holder.tv_preference.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(product.getBackCash()) && !"null".equalsIgnoreCase(product.getBackCash())) {
            // 返现
            if (product.getFlag()[4] == 1) {
                holder.tv_return_money.setText(product.getBackCash());
                holder.tv_return_money.setVisibility(View.VISIBLE);
            } else {
                holder.tv_return_money.setVisibility(View.GONE);
            }
        } else {
            holder.tv_return_money.setVisibility(View.GONE);
        }

        // An exact match on "全国出发" shows each product's own start city; any other start-city text
        // hides it.
        if (startCityAddress.equals("全国出发")) {
            holder.startCity.setVisibility(View.VISIBLE);
            holder.startCity.setText(product.getStartCity());
        } else {
            holder.startCity.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's child views; it is stored as the row tag and read back when a row is
     * recycled.
     */
    public class ViewHolder {
        ImageView cell_product_complex_pic;
        TextView product_type;
        AutoAdaptTextView cell_product_complex_name;
        TextView cell_product_complex_money;
        TextView tv_save_money;
        TextView tv_zhounian1;
        TextView tv_zhounian2;
        TextView tv_preference, tv_return_money;// 手机特惠、返现
        ProgressBar spinner;
        TextView tour_data;
        TextView tour_peoples;
        TextView startCity;
        ImageView zhongxinFlag;
    }
}
