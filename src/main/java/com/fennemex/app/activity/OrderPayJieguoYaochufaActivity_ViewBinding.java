package com.fennemex.app.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.NoScollListView;

/**
 * Binds the @BindView fields of OrderPayJieguoYaochufaActivity; unbind clears them.
 */
public class OrderPayJieguoYaochufaActivity_ViewBinding<T extends OrderPayJieguoYaochufaActivity> implements Unbinder {
    protected T target;

    public OrderPayJieguoYaochufaActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
        target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
        target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
        target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
        target.contentLayout = finder.findRequiredViewAsType(source, R.id.sv_order_details_info, "field 'contentLayout'", ScrollView.class);
        target.orderNumInfo = finder.findRequiredViewAsType(source, R.id.orderNumInfo, "field 'orderNumInfo'", RelativeLayout.class);
        target.orderPayStatusImg = finder.findRequiredViewAsType(source, R.id.order_pay_status_img, "field 'orderPayStatusImg'", ImageView.class);
        target.orderPayStatusInfo = finder.findRequiredViewAsType(source, R.id.order_pay_status_info, "field 'orderPayStatusInfo'", TextView.class);
        target.orderPayStatusMessage = finder.findRequiredViewAsType(source, R.id.order_pay_status_message, "field 'orderPayStatusMessage'", TextView.class);
        target.lookOrder = finder.findRequiredViewAsType(source, R.id.look_order, "field 'lookOrder'", Button.class);
        target.wantGoSceneNameTv = finder.findRequiredViewAsType(source, R.id.want_go_scene_name_tv, "field 'wantGoSceneNameTv'", TextView.class);
        target.wantGoProductNameTv = finder.findRequiredViewAsType(source, R.id.want_go_product_name_tv, "field 'wantGoProductNameTv'", TextView.class);
        target.wantGoOrderPriceTv = finder.findRequiredViewAsType(source, R.id.want_go_order_price_tv, "field 'wantGoOrderPriceTv'", TextView.class);
        target.wantGoOrderProductnameTv = finder.findRequiredViewAsType(source, R.id.want_go_order_productname_tv, "field 'wantGoOrderProductnameTv'", TextView.class);
        target.wantGoOrderItemPriceTv = finder.findRequiredViewAsType(source, R.id.want_go_order_item_price_tv, "field 'wantGoOrderItemPriceTv'", TextView.class);
        target.wantGoOrderDetailListview = finder.findRequiredViewAsType(source, R.id.want_go_order_detail_listview, "field 'wantGoOrderDetailListview'", NoScollListView.class);
        target.wantGoOrderDetailLl = finder.findRequiredViewAsType(source, R.id.want_go_order_detail_ll, "field 'wantGoOrderDetailLl'", LinearLayout.class);
        target.wantGoHotelIntime = finder.findRequiredViewAsType(source, R.id.want_go_hotel_intime, "field 'wantGoHotelIntime'", TextView.class);
        target.wantGoHotelDays = finder.findRequiredViewAsType(source, R.id.want_go_hotel_days, "field 'wantGoHotelDays'", TextView.class);
        target.rlHotelDays = finder.findRequiredViewAsType(source, R.id.want_go_hotel_days_rl, "field 'rlHotelDays'", RelativeLayout.class);
        target.wantGoOrderMingxi = finder.findRequiredViewAsType(source, R.id.want_go_order_mingxi, "field 'wantGoOrderMingxi'", LinearLayout.class);
        target.backProductDetail = finder.findRequiredViewAsType(source, R.id.back_product_detail, "field 'backProductDetail'", Button.class);
        target.ivArrow = finder.findRequiredViewAsType(source, R.id.want_go_order_detail_arrow_iv, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBtn = null;
        target.middleTitle = null;
        target.img_reload_data = null;
        target.layout_no_data = null;
        target.layout_null_data = null;
        target.contentLayout = null;
        target.orderNumInfo = null;
        target.orderPayStatusImg = null;
        target.orderPayStatusInfo = null;
        target.orderPayStatusMessage = null;
        target.lookOrder = null;
        target.wantGoSceneNameTv = null;
        target.wantGoProductNameTv = null;
        target.wantGoOrderPriceTv = null;
        target.wantGoOrderProductnameTv = null;
        target.wantGoOrderItemPriceTv = null;
        target.wantGoOrderDetailListview = null;
        target.wantGoOrderDetailLl = null;
        target.wantGoHotelIntime = null;
        target.wantGoHotelDays = null;
        target.rlHotelDays = null;
        target.wantGoOrderMingxi = null;
        target.backProductDetail = null;
        target.ivArrow = null;

        this.target = null;
    }
}
