/*
 * Shows a list of menu rows, each with an icon, a title and a divider, backed by the FunctionItem
 * list given to the constructor. onCreateViewHolder inflates a row, and the view holder looks up
 * its four views once. onBindViewHolder casts the holder and forwards to fillViewHolder, which
 * fills the row and attaches a click listener. A click opens the item's page through JumpUtil when
 * the user is logged in. When the user is not logged in, only two titles still open their page and
 * every other row starts the login flow in openLoginPage.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.mvp.model.bean.FunctionItem;
import com.fennemex.app.tinker.app.AppHolder;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * Function: 更多适配器
 */
public class MyUzaiMenuAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Public and read directly by getItemCount and fillViewHolder, so a caller that changes this
     * list must notify the adapter itself.
     */
    public List<FunctionItem> functionItems;
    private GlideImageLoader imageLoader;
    /**
     * Passed unchanged to the login check as the page the user came from.
     */
    private String fromPage;

    public MyUzaiMenuAdapter(Activity activity, List<FunctionItem> functionItems, String fromPage) {
        this.activity = activity;
        this.functionItems = functionItems;
        imageLoader = new GlideImageLoader(activity);
        this.fromPage = fromPage;
    }

    @Override
    public MyUzaiItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyUzaiItemViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.fragment_my_uzai_item_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((MyUzaiItemViewHolder) holder, position);
    }

    /**
     * The item is final so the click listener built on each bind sees the row it was bound with,
     * and rebinding replaces the listener. Example with 4 items: position 3 gives size 4 == 3 + 1,
     * so only that last row hides its divider.
     */
    public void fillViewHolder(MyUzaiItemViewHolder holder, int position) {
        final FunctionItem item = functionItems.get(position);
        //金刚位设置
        if (functionItems.size() == position + 1) {
            //最后一行、无分割线
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 埋点 NBSEventTraceEngine
                 * 参数1：v    控件的对象
                 * 参数2：this 当前的点击监听
                 */
                NBSEventTraceEngine.onClickEventEnter(v,this);
                // Logged-out users can still open the rows titled "关于我们" or "意见反馈". Titles are
                // matched exactly, so any other row sends them to login.
                if (!UserInfoCheckUtil.ifLogin(activity)) {
                    if (item.getTitle().equals("关于我们") || item.getTitle().equals("意见反馈")) {
                        JumpUtil.jump(activity, Config.OPEN_PAGE, item.getAppParam());
                    } else {
                        openLoginPage();
                    }
                } else {
                    JumpUtil.jump(activity, Config.OPEN_PAGE, item.getAppParam());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.titleView.setText(item.getTitle());
        imageLoader.loadUrlWithPlaceholder(holder.iconView, item.getImageUrl(), R.drawable.desti_default_img2);
    }

    @Override
    public int getItemCount() {
        return functionItems.size();
    }

    class MyUzaiItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        RelativeLayout layout;
        View dividerView;

        public MyUzaiItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.my_uzai_item_item_layout);
            titleView = itemView.findViewById(R.id.my_uzai_item_item_tv_name);
            dividerView = itemView.findViewById(R.id.my_uzai_item_item_divider);
            iconView = itemView.findViewById(R.id.my_uzai_item_item_iv_img);
        }
    }

    /**
     * Clears the AppHolder flag first, then starts the login check with no response, code 0 and no
     * dialog, passing fromPage through.
     */
    private void openLoginPage() {
        AppHolder.instance.ifRutrnMyUzaiPage = false;
        UserInfoCheckUtil.checkLogin(activity, (CommonResponseField) null, 0, (Dialog) null, fromPage);
    }

}
