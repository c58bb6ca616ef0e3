/*
 * Shows a product's discount offers as a panel pinned to the bottom of the screen. The panel spans
 * the full screen width, and its list area is sized from the screen height. The presenter supplies
 * the data through getYouhuiList. showYouhuiList, showNullData and showNoData each decide whether
 * the list, the empty panel or the no-data panel is visible. The reload image and the delete image
 * are the only controls wired here, and the delete image closes the activity.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.EnjoyYouhuiReceive;
import com.fennemex.app.mvp.module.product.adapter.YouhuiInfoAdapter;
import com.fennemex.app.mvp.module.product.presenter.ProductDetailYouhuiPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;

import java.util.List;

@RequiresPresenter(ProductDetailYouhuiPresenter.class)
public class ProductDetailYouhuiActivity extends MvpBaseActivity<ProductDetailYouhuiPresenter> implements
        View.OnClickListener {
    private Context context = this;
    @BindView(R.id.youhui_listview)
    ListView listView;
    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;
    @BindView(R.id.product_detail_youhui_delete_iv)
    ImageView ivDelete;
    @BindView(R.id.youhui_rl)
    RelativeLayout rl;
    public Long productId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),"产品详情优惠活动界面");
        setContentView(R.layout.product_detail_youhui_activity);
    }

    /**
     * Wires the close and reload clicks, then fixes the list area at 0.618 of the screen height;
     * for example, a 1920-pixel screen gives 1186.56, which the int cast truncates to 1186.
     */
    public void initView() {
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ProductDetailYouhuiActivity.this.finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        int screenHeight = ScreenUtil.getInstance().getScreenHeight(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (screenHeight*0.618));
        rl.setLayoutParams(params);

        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                //防止快速点击
                if(!ClickUtil.isFastClick()){
                    // Makes the list visible and hides both panels before reloading, so a later
                    // empty result must call showNullData to replace them.
                    listView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                    layout_null_data.setVisibility(View.GONE);
                    getPresenter().loadYouhuiList();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 获取窗口属性
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 1.0); // 设置弹出窗宽度为屏幕的宽度
        getWindow().setAttributes(lp);
        // 设置在底部显示
        getWindow().setGravity(Gravity.BOTTOM);

    }

    public void showYouhuiList ( ) {
        // A null or empty list from the presenter falls through to the empty-data panel instead of
        // installing an adapter.
        List<EnjoyYouhuiReceive> data= getPresenter().getYouhuiList();
        if (data!=null && data.size()>0) {
            YouhuiInfoAdapter adapter = new YouhuiInfoAdapter(context,data);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            showNullData();
        }
    }

    /**
     * Shows only the empty-result panel; showNoData is the counterpart that shows only the no-data
     * panel, and both hide the list.
     */
    public void showNullData() {
        listView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.VISIBLE);
    }

    public void showNoData() {
        listView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
    }
}
