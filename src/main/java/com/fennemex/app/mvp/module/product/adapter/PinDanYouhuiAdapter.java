package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.EnjoyYouhuiReceive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 拼单优惠：按适用人群（1成人、2儿童、其余全部）算出本单可省金额
 */
public class PinDanYouhuiAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<EnjoyYouhuiReceive> items;
    private final int childCount;
    private final int adultCount;
    private final int applicableType;
    private final String travelClass;

    public PinDanYouhuiAdapter(Context context, List<EnjoyYouhuiReceive> items, int childCount, int adultCount, int applicableType, String travelClass) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.childCount = childCount;
        this.adultCount = adultCount;
        this.applicableType = applicableType;
        this.travelClass = travelClass;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_text2, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.mvp_text_title);
        TextView desc = (TextView) convertView.findViewById(R.id.mvp_text_desc);
        EnjoyYouhuiReceive item = items.get(position);
        title.setText(item.isShowShare() ? item.getDiscountName() + "（可与其他优惠同享）" : item.getDiscountName());
        int people = item.getApplicableTypes() == 1 ? adultCount : item.getApplicableTypes() == 2 ? childCount : adultCount + childCount;
        double saving = parseMoney(item.getDiscountMoney()) * people;
        String text = item.getDiscountContent() == null ? "" : item.getDiscountContent();
        desc.setText(saving > 0 ? text + "  本单可省¥" + formatMoney(saving) : text);
        return convertView;
    }

    private static double parseMoney(String money) {
        if (money == null || money.length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(money.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String formatMoney(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
