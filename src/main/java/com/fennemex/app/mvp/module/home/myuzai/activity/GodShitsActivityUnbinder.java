package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of GodShitsActivity that carry @BindView; unbind clears them.
 */
public class GodShitsActivityUnbinder<T extends GodShitsActivity> implements Unbinder {
    protected T target;

    public GodShitsActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
        target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
        target.shitsContentEt = finder.findRequiredViewAsType(source, R.id.shits_content_et, "field 'shitsContentEt'", EditText.class);
        target.shitsCountsTv = finder.findRequiredViewAsType(source, R.id.shits_word_counts_tv, "field 'shitsCountsTv'", TextView.class);
        target.shitsNameEt = finder.findRequiredViewAsType(source, R.id.shits_name, "field 'shitsNameEt'", EditText.class);
        target.shitsContactTypeEt = finder.findRequiredViewAsType(source, R.id.shits_contact_type, "field 'shitsContactTypeEt'", EditText.class);
        target.commitBtn = finder.findRequiredViewAsType(source, R.id.shits_commit_info, "field 'commitBtn'", Button.class);
        target.functionRL = finder.findRequiredViewAsType(source, R.id.shits_type_fuction_rl, "field 'functionRL'", RelativeLayout.class);
        target.uiRl = finder.findRequiredViewAsType(source, R.id.shits_type_ui_rl, "field 'uiRl'", RelativeLayout.class);
        target.visionRl = finder.findRequiredViewAsType(source, R.id.shits_type_vision_rl, "field 'visionRl'", RelativeLayout.class);
        target.othersRl = finder.findRequiredViewAsType(source, R.id.shits_type_others_rl, "field 'othersRl'", RelativeLayout.class);
        target.functionImg = finder.findRequiredViewAsType(source, R.id.shits_type_fuction_img, "field 'functionImg'", ImageView.class);
        target.uiImg = finder.findRequiredViewAsType(source, R.id.shits_type_ui_img, "field 'uiImg'", ImageView.class);
        target.visionImg = finder.findRequiredViewAsType(source, R.id.shits_type_vision_img, "field 'visionImg'", ImageView.class);
        target.othersImg = finder.findRequiredViewAsType(source, R.id.shits_type_others_img, "field 'othersImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.titleTv = null;
        target.shitsContentEt = null;
        target.shitsCountsTv = null;
        target.shitsNameEt = null;
        target.shitsContactTypeEt = null;
        target.commitBtn = null;
        target.functionRL = null;
        target.uiRl = null;
        target.visionRl = null;
        target.othersRl = null;
        target.functionImg = null;
        target.uiImg = null;
        target.visionImg = null;
        target.othersImg = null;

        this.target = null;
    }
}
