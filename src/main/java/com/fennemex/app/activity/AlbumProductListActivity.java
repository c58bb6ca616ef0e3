package com.fennemex.app.activity;

import android.content.Context;
import android.os.Bundle;

/**
 * 专辑产品列表: 按专辑 ID 列出产品(同专题列表), 标题取 titleName; 推送进入时返回首页
 */
public class AlbumProductListActivity extends ProFourShowActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 专题列表从 Topics 中读取标题、专题条件与推送标记, 专辑只按 ID 查询
		getSharedPreferences("Topics", Context.MODE_PRIVATE).edit()
				.putString("TopicsName", getIntent().getStringExtra("titleName"))
				.putInt("TopicsID", 0)
				.putString("HotTree", "")
				.putBoolean("PushFlag", "push".equals(getIntent().getStringExtra("ComeFrom")))
				.commit();
		super.onCreate(savedInstanceState);
	}
}
