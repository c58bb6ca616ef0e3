package com.fennemex.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the @BindView fields of OrderPayTypeYaochufaAdapter.ViewHolder; unbind clears them.
 */
public class OrderPayTypeYaochufaAdapter$ViewHolder_ViewBinding<T extends OrderPayTypeYaochufaAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public OrderPayTypeYaochufaAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.orderPayItem = finder.findRequiredViewAsType(source, R.id.order_pay_item, "field 'orderPayItem'", LinearLayout.class);
        target.radioBtn = finder.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioBtn'", RadioButton.class);
        target.orderPayImg = finder.findRequiredViewAsType(source, R.id.order_pay_img, "field 'orderPayImg'", ImageView.class);
        target.orderPayName1 = finder.findRequiredViewAsType(source, R.id.order_pay_name1, "field 'orderPayName1'", TextView.class);
        target.orderPayName2 = finder.findRequiredViewAsType(source, R.id.order_pay_name2, "field 'orderPayName2'", TextView.class);
        target.orderPayInfo = finder.findRequiredViewAsType(source, R.id.order_pay_info, "field 'orderPayInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderPayItem = null;
        target.radioBtn = null;
        target.orderPayImg = null;
        target.orderPayName1 = null;
        target.orderPayName2 = null;
        target.orderPayInfo = null;

        this.target = null;
    }
}
