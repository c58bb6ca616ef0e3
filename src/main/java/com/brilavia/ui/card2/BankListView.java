/*
 * Builds, in code with no XML, a bank picker screen with a background, a title bar, a two-button
 * tab row and a scroll area. The scroll area holds one vertical list of credit banks and one of
 * debit banks, and each row shows an icon box and the bank name. createBankList stores the
 * caller's listener in a field. bindClick then gives each row a click handler that reads that
 * field at click time and reports the row and its BankInfo. Views are placed with RelativeLayout
 * rules that point at fixed hex ids, so those ids must stay unique within the screen.
 */
package com.brilavia.ui.card2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.brilavia.bean.BankInfo;
import com.brilavia.common.AppConfig;
import com.brilavia.common.log.AppLogger;
import com.brilavia.ui.AssetImageLoader;
import com.brilavia.ui.bankcard.TitleBarLayout;

import java.util.ArrayList;

public class BankListView {

	/**
	 * Shared by every row handler, and onClick reads it only when the tap happens. A later
	 * createBankList call on the same instance therefore also redirects taps from rows built
	 * earlier.
	 */
	private BankClickListener listener;

	/**
	 * Both lists must be non-null because size() is called on each. Every BankInfo needs a
	 * non-null bank id because toLowerCase is called on it. An empty list still yields an empty
	 * container that is added to the scroll area.
	 */
	public RelativeLayout createBankList(Activity activity,ArrayList<BankInfo> creditBanks,ArrayList<BankInfo> debitBanks,BankClickListener l){
		listener = l;
		RelativeLayout contentView = new RelativeLayout(activity);

		Drawable bgDrawable = AssetImageLoader
				.getDrawable(activity,AppConfig.resourcePrefix+"a00000bg");
		contentView.setBackgroundDrawable(bgDrawable);
		
		// One full-width, 96-pixel-tall params object is reused for every bank row in both lists,
		// so changing it changes the height of all rows.
		final RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 96);
		RelativeLayout titleBarView = new TitleBarLayout().create(activity);
		titleBarView.setId(0x1fbd0);

		RelativeLayout.LayoutParams titleBarViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentView.addView(titleBarView, titleBarViewLayoutParams);

		LinearLayout tabLayout = new LinearLayout(activity);
		tabLayout.setId(0x1fbd1);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams tabLayoutLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Anchors the tab row under the title bar by its id 0x1fbd0. The scroll view below anchors
		// to the tab row's id 0x1fbd1 in the same way, so these ids and rules together form the
		// vertical stack.
		tabLayoutLayoutParams.addRule(RelativeLayout.BELOW,0x1fbd0);
		contentView.addView(tabLayout,tabLayoutLayoutParams);
		
		Button creditButton = new Button(activity);
		creditButton.setId(0x1fbd2);
		creditButton.setBackgroundDrawable(null);
		creditButton.setText("信用卡");
		creditButton.setTextSize(22);
		LinearLayout.LayoutParams creditButtonLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// With the same weight of 1 on both tabs, the two buttons split the row width evenly.
		creditButtonLayoutParams.weight = 1;
		tabLayout.addView(creditButton,creditButtonLayoutParams);
		
		Button deditButton = new Button(activity);
		deditButton.setId(0x1fbd3);
		deditButton.setText("借记卡");
		deditButton.setTextSize(22);
		LinearLayout.LayoutParams deditButtonLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		deditButtonLayoutParams.weight = 1;
		tabLayout.addView(deditButton,deditButtonLayoutParams);
		
		//-----------------------------------------------------------------
		ScrollView scrollView = new ScrollView(activity);
		scrollView.setId(0x1fbd4);
		RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollViewLayoutParams.addRule(RelativeLayout.BELOW,0x1fbd1);
		contentView.addView(scrollView,scrollViewLayoutParams);
		
		RelativeLayout scrollLayout = new RelativeLayout(activity);
		scrollView.addView(scrollLayout,new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);	//分隔线
		LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(24, 56);
		LinearLayout.LayoutParams progressLayout2Params = new LinearLayout.LayoutParams(
				30, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams selectTextViewLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		selectTextViewLayoutParams.leftMargin = 16;

		LinearLayout creditListLayout = new LinearLayout(activity);
		creditListLayout.setId(0x1fbd5);
		creditListLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams creditListLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(creditBanks.size()>0){
			for (int i = 0; i < creditBanks.size(); i++) {
				final BankInfo singleBank = creditBanks.get(i);
				final LinearLayout bankLayout = new LinearLayout(activity);
				bankLayout.setOrientation(LinearLayout.HORIZONTAL);
				bankLayout.setPadding(30, 0, 20, 0);
				bankLayout.setGravity(Gravity.CENTER_VERTICAL);
				final LinearLayout progressLayout = new LinearLayout(activity);
				progressLayout.setGravity(Gravity.CENTER);
				ImageView progressImageView = new ImageView(activity);
				// The asset name is the prefix plus "bank_" plus the lower-cased id, so an id such
				// as "ABC" loads prefix + "bank_abc".
				Bitmap acceptIcon = AssetImageLoader
						.getBitmap(activity,AppConfig.resourcePrefix+"bank_"+singleBank.getBankId().toLowerCase());
				if(acceptIcon!=null){
					progressImageView.setImageBitmap(acceptIcon);
					progressImageView.setVisibility(View.GONE);
				}else{
					// When no asset matches the id, the id is logged and the image view stays in
					// the row with no bitmap.
					AppLogger.log("没有图片的银行对于的Id",singleBank.getBankId());
				}
				progressLayout.addView(progressImageView, progressLayout2Params);
				bankLayout.addView(progressLayout, progressLayoutParams);
				final TextView selectTextView = new TextView(activity);
				selectTextView.setText(singleBank.getBankName());
				selectTextView.setTextSize(20);
				selectTextView.setTextColor(0xff404040);//深灰
				selectTextView.setGravity(Gravity.CENTER_VERTICAL);
				bankLayout.addView(selectTextView, selectTextViewLayoutParams);
				// The handler captures this row and this bank, so each row reports its own entry.
				bindClick(bankLayout,singleBank);
				// Puts a separator before every row except the first. Three banks give row, line,
				// row, line, row, which is two lines.
				if (i > 0 && i < creditBanks.size()) {
					TextView line = new TextView(activity);
					line.setBackgroundColor(0xffcfcfcf);
					creditListLayout.addView(line, separatorLayoutParams); // 分隔线
				}
				creditListLayout.addView(bankLayout, linearLayoutParams); // 每个cell
			}
		}
		scrollLayout.addView(creditListLayout, creditListLayoutParams);
		// Both list containers sit at the scroll layout's top-left with no positioning rules, so
		// they overlap. The credit list starts GONE, which leaves the debit list shown first. The
		// two containers can be found by ids 0x1fbd5 and 0x1fbd6 to swap their visibility.
		creditListLayout.setVisibility(View.GONE);
		
		LinearLayout debitListLayout = new LinearLayout(activity);
		debitListLayout.setId(0x1fbd6);
		debitListLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams debitListLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if(debitBanks.size()>0){
			for (int i = 0; i < debitBanks.size(); i++) {
				final BankInfo singleBank = debitBanks.get(i);
				final LinearLayout bankLayout = new LinearLayout(activity);
				// Orientation is left at LinearLayout's default, horizontal, which lays the icon
				// box and the name side by side as in the credit rows.
				bankLayout.setPadding(30, 0, 20, 0);
				bankLayout.setGravity(Gravity.CENTER_VERTICAL);
				final LinearLayout progressLayout = new LinearLayout(activity);
				progressLayout.setGravity(Gravity.CENTER);
				ImageView progressImageView = new ImageView(activity);
				// A null bitmap here only leaves the image empty. Unlike the credit loop, nothing
				// is logged.
				progressImageView.setImageBitmap(AssetImageLoader
						.getBitmap(activity,AppConfig.resourcePrefix+"bank_"+singleBank.getBankId().toLowerCase()));
				progressImageView.setVisibility(View.GONE);
				progressLayout.addView(progressImageView, progressLayout2Params);
				bankLayout.addView(progressLayout, progressLayoutParams);
				final TextView selectTextView = new TextView(activity);
				selectTextView.setText(singleBank.getBankName());
				selectTextView.setTextSize(20);
				selectTextView.setTextColor(0xff404040);//深灰
				selectTextView.setGravity(Gravity.CENTER_VERTICAL);
				bankLayout.addView(selectTextView, selectTextViewLayoutParams);
				bindClick(bankLayout,singleBank);
				if (i > 0 && i < debitBanks.size()) {
					TextView line = new TextView(activity);
					line.setBackgroundColor(0xffcfcfcf);
					debitListLayout.addView(line, separatorLayoutParams); // 分隔线
				}
				debitListLayout.addView(bankLayout, linearLayoutParams); // 每个cell
			}
		}
		scrollLayout.addView(debitListLayout, debitListLayoutParams);
		return contentView;
	}

	/**
	 * Public, so any layout passed here reports its bank through whatever listener the field holds
	 * at tap time. A null listener makes the tap do nothing beyond the trace calls.
	 */
	public void bindClick(final LinearLayout layout,final BankInfo bank){
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Enter and exit calls to the trace engine wrap the listener dispatch. The exit
				// call runs only if the listener returns normally, since there is no finally
				// block.
				NBSEventTraceEngine.onClickEventEnter(view, this);
				if(listener!=null){
					listener.onBankSelected(layout,bank);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}
	
	/**
	 * Callback for a row tap, given the tapped row layout and the BankInfo that row was built
	 * from.
	 */
	public interface BankClickListener{
		void onBankSelected(LinearLayout layout,BankInfo bank);
	}
}
