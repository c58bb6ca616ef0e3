/*
 * Base activity that adds a shared options menu of five destinations and starts the matching
 * activity when an item is chosen. Each item's id is the key that onOptionsItemSelected switches
 * on, and the third argument of menu.add sets the display order. Before the intent is built, the
 * static GetActivityInfoUtils.gaPagePathString is set to the path separator plus the ga_main
 * string. The intent also carries a "PageName" extra chosen for each destination.
 */
package com.fennemex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fennemex.app.R;
import com.fennemex.app.util.GetActivityInfoUtils;

import java.io.File;

/**
 * 菜单公用界面
 */
public class MenuActivity extends BaseForGAActivity implements View.OnClickListener {


	public MenuActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState, String ga_name,String atype) { 
		super.onCreate(savedInstanceState, ga_name,atype);

	}

	public boolean onCreateOptionsMenu(Menu menu) {

		// The third argument is the order, so items show as id 5 (1), id 3 (2), id 6 (3), id 2
		// (4), id 4 (5), which differs from the id order.
		menu.add(Menu.NONE, 2, 4, getString(R.string.my_uzai_title))
				.setIcon(R.drawable.menu_myuzai_bg);

		menu.add(Menu.NONE, 3, 2, getString(R.string.inside_tourism))
				.setIcon(R.drawable.menu_inside_bg);

		menu.add(Menu.NONE, 4, 5, getString(R.string.more_button))
				.setIcon(R.drawable.menu_more_bg);

		menu.add(Menu.NONE, 5, 1, getString(R.string.outside_tourism))
				.setIcon(R.drawable.menu_outside_bg);

		menu.add(Menu.NONE, 6, 3, getString(R.string.around_tourism))
				.setIcon(R.drawable.menu_around_bg);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		Intent goIntent = new Intent();
		// Set on every selection, before any destination is started, so the next page reads the
		// main path.
		GetActivityInfoUtils.gaPagePathString = File.separator
				+ getString(R.string.ga_main);
		switch (item.getItemId()) {

		case 2:
			goIntent.putExtra("PageName","我的悠哉");
			goIntent.setClass(MenuActivity.this,
					MyUzaiProActivity.class);
			break;
		case 3:
			goIntent.putExtra("PageName","国内游目的地列表页");
			goIntent.setClass(MenuActivity.this,TravelForDomesticActivity.class);
			break;
		case 4:
			goIntent.putExtra("PageName","更多");
			goIntent.setClass(MenuActivity.this,
					SystemMoreActivity.class);
			break;
		case 5:
			goIntent.putExtra("PageName","出境游目的地列表页");
			goIntent.setClass(MenuActivity.this,TravelForOutBoundActivity.class);
			break;
		case 6:
			goIntent.putExtra("PageName","周边游目的地列表页");
			goIntent.setClass(MenuActivity.this,TravelForAroundActivity.class);
			break;
		}
		startActivity(goIntent);
		// Returns false even after starting an activity.
		return false;
	}



	public void onOptionsMenuClosed(Menu menu) {
	}

	public boolean onPrepareOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}


	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
