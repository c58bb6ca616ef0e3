package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of MyContacts543Activity that carry @BindView; unbind clears them.
 */
public class MyContacts543Activity_ViewBinding<T extends MyContacts543Activity> implements Unbinder {
    protected T target;

    public MyContacts543Activity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
        target.mTabImg = finder.findRequiredViewAsType(source, R.id.img_tab_now, "field 'mTabImg'", ImageView.class);
        target.touristInfo = finder.findRequiredViewAsType(source, R.id.tourist_info, "field 'touristInfo'", TextView.class);
        target.receiveAddress = finder.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
        target.faPiaoName = finder.findRequiredViewAsType(source, R.id.fapiao_name, "field 'faPiaoName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBtn = null;
        target.titleTv = null;
        target.mTabImg = null;
        target.touristInfo = null;
        target.receiveAddress = null;
        target.faPiaoName = null;

        this.target = null;
    }
}
