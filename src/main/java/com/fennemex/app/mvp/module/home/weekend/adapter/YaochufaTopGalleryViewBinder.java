/*
 * Stores the required home_img ImageView from source in the gallery holder's homeImg field, and
 * sets that field back to null on unbind.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class YaochufaTopGalleryViewBinder<T extends YaochufaTopGalleryAdapter.ViewHolder> implements Unbinder {
    protected T holder;

    public YaochufaTopGalleryViewBinder(T holder, Finder finder, Object source) {
        this.holder = holder;

        holder.homeImg = finder.findRequiredViewAsType(source, R.id.home_img, "field 'homeImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T holder = this.holder;
        // A repeated unbind finds holder already cleared and throws IllegalStateException.
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder.homeImg = null;
            this.holder = null;
        }
    }
}
