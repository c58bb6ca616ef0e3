package com.fennemex.app.mvp.module.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.LevelPowerReceive;

import java.util.List;

/**
 * 当前所看等级的会员特权列表
 */
public class MemberTeQuanAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<LevelPowerReceive> powers;
    private int level;

    public MemberTeQuanAdapter(Context context, List<LevelPowerReceive> powers) {
        this.inflater = LayoutInflater.from(context);
        this.powers = powers;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getCount() {
        return powers.size();
    }

    @Override
    public Object getItem(int position) {
        return powers.get(position);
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
        LevelPowerReceive power = powers.get(position);
        ((TextView) convertView.findViewById(R.id.mvp_text_title)).setText(power.getPowerName());
        ((TextView) convertView.findViewById(R.id.mvp_text_desc)).setText("V" + level + "会员特权");
        return convertView;
    }
}
