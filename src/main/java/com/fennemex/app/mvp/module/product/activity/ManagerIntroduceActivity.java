/*
 * Shows the retailer's recommendation text from the serializable "introduceContent" extra in a
 * window that is pinned to the bottom at full screen width. onCreate sets the layout, then
 * showIntroduce finds the text and delete views, makes the delete icon finish the activity, and
 * renders the description as HTML. onAttachedToWindow sizes and positions the window once it is
 * attached.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.ProductDetailTuiJianReceive;
import com.fennemex.app.util.VersionUtil;

/**
 * 行程页面-点击推荐理由“...”，击此控件，零售商推荐理由弹窗
 */
public class ManagerIntroduceActivity extends MvpBaseActivity {


	@BindView(R.id.product_introduce_tjly_tv)
	TextView autherTuiJianTv;

	@BindView(R.id.product_detail_tuijian_delete_iv)
	ImageView ivDelete;

    private Context context=this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes the "from" extra and the title "行程亮点" to the base activity.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "行程亮点");
		setContentView(R.layout.manager_introduce);

		showIntroduce();
	}

	private void showIntroduce() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		ProductDetailTuiJianReceive introduce= (ProductDetailTuiJianReceive) b.getSerializable("introduceContent");
		// Both views are looked up again by id after setContentView, overwriting the bound fields
		// with the same views.
		autherTuiJianTv=(TextView) findViewById(R.id.product_introduce_tjly_tv);
		ivDelete=(ImageView) findViewById(R.id.product_detail_tuijian_delete_iv);

		ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ManagerIntroduceActivity.this.finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

		// A null extra leaves the text view as the layout defined it; the close icon still works.
		if(introduce!=null){
			String s=introduce.getDesc();
			s=VersionUtil.formatHtml(s);
			autherTuiJianTv.setText(Html.fromHtml(s));
		}
	}

	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Multiplying by 1.0 keeps the full display width; bottom gravity makes the window sit at
		// the bottom of the screen.
		params.width = (int)(display.getWidth() * 1.0);
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.BOTTOM);
	}
}
