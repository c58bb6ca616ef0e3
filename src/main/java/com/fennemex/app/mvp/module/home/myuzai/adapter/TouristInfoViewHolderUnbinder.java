/*
 * Binds the name and phone text views, one more text view and six check boxes of a
 * TouristInfoListAdapter.ViewHolder from a source view, and releases them on unbind. The
 * constructor stores the target that unbind later reads. Unbind clears all nine fields and then
 * nulls target, so a second unbind throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class TouristInfoViewHolderUnbinder <T extends TouristInfoListAdapter.ViewHolder> implements Unbinder{
    /**
     * Non-null only between construction and the first unbind; unbind uses it as its
     * already-cleared marker.
     */
    protected T target;

    public TouristInfoViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup takes the view with that id from source and casts it to the given class. The
        // quoted field name only labels the lookup.
        target.tourist_info_name_tv = finder.findRequiredViewAsType(source, R.id.tourist_info_name_tv, "field 'tourist_info_name_tv'", TextView.class);
        target.tourist_info_phone_tv=finder.findRequiredViewAsType(source, R.id.tourist_info_phone_tv, "field 'tourist_info_phone_tv'", TextView.class);
        target.tourist_info_uninfor_tv=finder.findRequiredViewAsType(source, R.id.tourist_info_uninfor_tv, "field 'tourist_info_uninfor_tv'", TextView.class);
        target.tourist_userpager_checkbox01=finder.findRequiredViewAsType(source,R.id.tourist_userpager_checkbox01,"field 'tourist_userpager_checkbox01'",CheckBox.class);
        target.tourist_userpager_checkbox02=finder.findRequiredViewAsType(source,R.id.tourist_userpager_checkbox02,"field 'tourist_userpager_checkbox02'",CheckBox.class);
        target.tourist_userpager_checkbox03=finder.findRequiredViewAsType(source,R.id.tourist_userpager_checkbox03,"field 'tourist_userpager_checkbox03'",CheckBox.class);
        target.tourist_userpager_checkbox04=finder.findRequiredViewAsType(source,R.id.tourist_userpager_checkbox04,"field 'tourist_userpager_checkbox04'",CheckBox.class);
        target.tourist_userpager_checkbox05=finder.findRequiredViewAsType(source,R.id.tourist_userpager_checkbox05,"field 'tourist_userpager_checkbox05'",CheckBox.class);
        target.tourist_userpager_checkbox06=finder.findRequiredViewAsType(source,R.id.tourist_userpager_checkbox06,"field 'tourist_userpager_checkbox06'",CheckBox.class);



    }
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears exactly the nine fields set in the constructor, so the holder no longer keeps
        // those views. Any field bound later must be cleared here too.
        target.tourist_info_name_tv = null;
        target.tourist_info_phone_tv = null;
        target.tourist_info_uninfor_tv = null;
        target.tourist_userpager_checkbox01=null;
        target.tourist_userpager_checkbox02=null;
        target.tourist_userpager_checkbox03=null;
        target.tourist_userpager_checkbox04=null;
        target.tourist_userpager_checkbox05=null;
        target.tourist_userpager_checkbox06=null;

        this.target = null;
    }
}
