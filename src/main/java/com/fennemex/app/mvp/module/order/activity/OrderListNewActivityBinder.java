package com.fennemex.app.mvp.module.order.activity;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of OrderListNewActivity that carry @BindView; unbind clears them.
 */
public class OrderListNewActivityBinder<T extends OrderListNewActivity> implements Unbinder {
    protected T target;

    public OrderListNewActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.title = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'title'", TextView.class);
        target.llMiddleTitle = finder.findRequiredViewAsType(source, R.id.middleLayout, "field 'llMiddleTitle'", LinearLayout.class);
        target.ivDownArrow = finder.findRequiredViewAsType(source, R.id.city_down_arrows, "field 'ivDownArrow'", ImageView.class);
        target.ivGrayBacground = finder.findRequiredViewAsType(source, R.id.grayground_ll, "field 'ivGrayBacground'", ImageView.class);
        target.mTabImg = finder.findRequiredViewAsType(source, R.id.img_tab_now, "field 'mTabImg'", ImageView.class);
        target.mTabPager = finder.findRequiredViewAsType(source, R.id.order_list_viewpage, "field 'mTabPager'", ViewPager.class);
        target.allOrderTab = finder.findRequiredViewAsType(source, R.id.all_order_tab, "field 'allOrderTab'", TextView.class);
        target.daifukuanOrderTab = finder.findRequiredViewAsType(source, R.id.daifukuan_order_tab, "field 'daifukuanOrderTab'", TextView.class);
        target.daichuxingOrderTab = finder.findRequiredViewAsType(source, R.id.daichuxing_order_tab, "field 'daichuxingOrderTab'", TextView.class);
        target.daipingjiaOrderTab = finder.findRequiredViewAsType(source, R.id.daipingjia_order_tab, "field 'daipingjiaOrderTab'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBtn = null;
        target.title = null;
        target.llMiddleTitle = null;
        target.ivDownArrow = null;
        target.ivGrayBacground = null;
        target.mTabImg = null;
        target.mTabPager = null;
        target.allOrderTab = null;
        target.daifukuanOrderTab = null;
        target.daichuxingOrderTab = null;
        target.daipingjiaOrderTab = null;

        this.target = null;
    }
}
