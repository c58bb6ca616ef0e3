/*
 * Butter Knife ViewBinder for the gallery holder; bind wraps the target in a
 * YaochufaTopGalleryViewBinder, which finds home_img at once, and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YaochufaTopGalleryAdapter$ViewHolder_ViewBinder implements ViewBinder<YaochufaTopGalleryAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, YaochufaTopGalleryAdapter.ViewHolder target, Object source) {
        return new YaochufaTopGalleryViewBinder<>(target, finder, source);
    }
}
