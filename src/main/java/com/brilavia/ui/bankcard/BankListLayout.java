/*
 * Builds, in code and with no XML, a bank-picker screen and returns its root view: a title bar on
 * top, a row of two equal-width tab buttons under it, and a scroll view below that holds two
 * vertical lists of banks stacked at the same spot. The first list is built from the first array
 * and hidden; the second is built from the second array and stays visible. Each bank row gets a
 * click handler that passes the row and its BankInfo to the listener held in the one shared field.
 * Children are placed by RelativeLayout rules that refer to the fixed ids 130000–130006 set here.
 */
package com.brilavia.ui.bankcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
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

import java.util.ArrayList;

public class BankListLayout
{

	/**
	 * Written on each createBankListView call and read only when a row is clicked, so every row of
	 * every list built by this instance reports to the listener passed most recently; null means
	 * clicks do nothing.
	 */
	private BankSelectListener	listener;


	/**
	 * Builds the whole tree in one pass and keeps nothing but the listener; the first list fills
	 * from paramArrayList1 and the second from paramArrayList2, and neither list may be null
	 * because size() is called on both.
	 */
	public RelativeLayout createBankListView(Activity paramActivity,
			ArrayList<BankInfo> paramArrayList1,
			ArrayList<BankInfo> paramArrayList2,
			BankSelectListener paramBankSelectListener)
	{
		listener = paramBankSelectListener;
		RelativeLayout relativeLayout = new RelativeLayout(paramActivity);
		relativeLayout.setBackgroundDrawable(AssetImageLoader.getDrawable(
				paramActivity,
				(AppConfig.resourcePrefix + "a00000bg")));

		// One 96-pixel-high params object is reused for every bank row in both lists, so a change
		// to it later would resize all rows at once.
		RelativeLayout.LayoutParams bankItemLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 96);

		RelativeLayout.LayoutParams titleLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The title bar gets id 130000 so the tab row can be placed BELOW it.
		RelativeLayout titleLayout = new TitleBarLayout().create(paramActivity);
		{
			titleLayout.setId(130000);
			relativeLayout.addView(titleLayout, titleLayoutParam);
		}

		LinearLayout tabLayout = new LinearLayout(paramActivity);
		{
			tabLayout.setId(130001);
			tabLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams tmpLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// Tabs sit under the title (130000), and the scroll view is later placed under the
			// tabs (130001), giving a top-to-bottom chain.
			tmpLayoutParam.addRule(RelativeLayout.BELOW, 130000);
			relativeLayout.addView(tabLayout, tmpLayoutParam);
		}

		Button creditCardTabButton = new Button(paramActivity);
		creditCardTabButton.setId(130002);
		// Weight 1.0 on each tab splits the row width evenly between the two buttons.
		LinearLayout.LayoutParams tmpLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tmpLayoutParam.weight = 1.0f;
		// Only this tab has its default button background removed; the second tab keeps it.
		creditCardTabButton.setBackgroundDrawable(null);
		creditCardTabButton.setText("信用卡");
		creditCardTabButton.setTextSize(22f);
		tabLayout.addView(creditCardTabButton, tmpLayoutParam);

		Button debitCardTabButton = new Button(paramActivity);
		debitCardTabButton.setId(130003);
		tmpLayoutParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tmpLayoutParam.weight = 1.0f;
		debitCardTabButton.setText("借记卡");
		debitCardTabButton.setTextSize(22f);
		tabLayout.addView(debitCardTabButton, tmpLayoutParam);

		// The scroll view fills all space below the tab row.
		ScrollView bankListScrollView = new ScrollView(paramActivity);
		{
			bankListScrollView.setId(130004);
			RelativeLayout.LayoutParams scrollLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			scrollLayoutParam.addRule(RelativeLayout.BELOW, 130001);
			relativeLayout.addView(bankListScrollView, scrollLayoutParam);
		}

		RelativeLayout bankListContentLayout = new RelativeLayout(paramActivity);
		RelativeLayout.LayoutParams contentLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		bankListScrollView.addView(bankListContentLayout, contentLayoutParam);

		// These four params objects are shared by all rows of both lists: icon cell 24×56, inner
		// icon 30 wide, 1-pixel dividers, and labels with a 16-pixel left margin.
		LinearLayout.LayoutParams bankItemIconLayout = new LinearLayout.LayoutParams(24,56);
		LinearLayout.LayoutParams bankInnerIconLayout = new LinearLayout.LayoutParams(30,LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1);
		LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		textParam.leftMargin = 16;
		LinearLayout creditListLinearLayout = new LinearLayout(paramActivity);
		{
			creditListLinearLayout.setId(130005);
			creditListLinearLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams listLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// With an empty list no rows are added, but the empty list container is still attached
			// below.
			if (paramArrayList1.size() > 0) {

				for (int i = 0; i < paramArrayList1.size(); i++) {
					BankInfo localBankInfo = paramArrayList1.get(i);
					LinearLayout itemLayout = new LinearLayout(paramActivity);
					itemLayout.setOrientation(LinearLayout.HORIZONTAL);
					itemLayout.setPadding(30, 0, 20, 0);
					itemLayout.setGravity(Gravity.CENTER_VERTICAL);
					
					LinearLayout itemLineaLayout = new LinearLayout(paramActivity);
					itemLineaLayout.setGravity(Gravity.CENTER);
					
					ImageView iconImageView = new ImageView(paramActivity);
					// The icon asset name is the resource prefix plus "bank_" plus the lower-cased
					// bank id, e.g. id "Ab1" gives prefix + "bank_ab1"; a null id throws here.
					Bitmap tmpBitmap = AssetImageLoader.getBitmap(paramActivity,
							(AppConfig.resourcePrefix
									+ "bank_" + localBankInfo.getBankId().toLowerCase()));
					// When the bitmap loads it is set and the view is hidden; when it is null the
					// bank id is logged and the empty image view stays in the row.
					if(tmpBitmap != null){
						iconImageView.setImageBitmap(tmpBitmap);
						iconImageView.setVisibility(View.GONE);
					}else{
						AppLogger.log("没有图片的银行对于的Id", localBankInfo.getBankId());
					}
					itemLineaLayout.addView(iconImageView, bankInnerIconLayout);
					itemLayout.addView(itemLineaLayout, bankItemIconLayout);
					TextView labelTextView = new TextView(paramActivity);
					labelTextView.setText(localBankInfo.getBankName());
					labelTextView.setTextSize(20);
					labelTextView.setTextColor(0xff404040);
					labelTextView.setGravity(Gravity.CENTER_VERTICAL);
					itemLayout.addView(labelTextView, textParam);
					bindClickListener(itemLayout, localBankInfo);
					
					// A divider goes in before every row except the first, so n banks give n−1
					// lines: three banks add row, line, row, line, row.
					if ((i > 0) && (i < paramArrayList1.size())) {
						TextView lineTextView = new TextView(paramActivity);
						lineTextView.setBackgroundColor(0xffcfcfcf);
						creditListLinearLayout.addView(lineTextView, lineParam);
					}
					creditListLinearLayout.addView(itemLayout, bankItemLayoutParam);
				}
			}
			bankListContentLayout.addView(creditListLinearLayout, listLayoutParam);
			// Starts hidden, so on first display only the second list shows through the shared
			// space.
			creditListLinearLayout.setVisibility(View.GONE);
		}

		// Built the same way as the first list, with the differences noted below; it is added
		// after the first list at the same position and is left visible.
		LinearLayout debitListLinearLayout = new LinearLayout(paramActivity);
		{
			debitListLinearLayout.setId(130006);
			debitListLinearLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams listLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			if (paramArrayList2.size() > 0) {
				for (int i = 0; i < paramArrayList2.size(); i++) {
					BankInfo localBankInfo = paramArrayList2.get(i);
					// No orientation is set here, so the LinearLayout default, horizontal,
					// applies, matching the first list.
					LinearLayout itemLayout = new LinearLayout(paramActivity);
					itemLayout.setPadding(30, 0, 20, 0);
					itemLayout.setGravity(Gravity.CENTER_VERTICAL);
					
					LinearLayout itemLineaLayout = new LinearLayout(paramActivity);
					itemLineaLayout.setGravity(Gravity.CENTER);
					
					ImageView iconImageView = new ImageView(paramActivity);
					Bitmap tmpBitmap = AssetImageLoader.getBitmap(paramActivity,
							(AppConfig.resourcePrefix
									+ "bank_" + localBankInfo.getBankId().toLowerCase()));
					// Unlike the first list, the bitmap is set even when it is null, and nothing
					// is logged.
					iconImageView.setImageBitmap(tmpBitmap);
					iconImageView.setVisibility(View.GONE);
					itemLineaLayout.addView(iconImageView, bankInnerIconLayout);
					itemLayout.addView(itemLineaLayout, bankItemIconLayout);
					TextView labelTextView = new TextView(paramActivity);
					labelTextView.setText(localBankInfo.getBankName());
					labelTextView.setTextSize(20);
					labelTextView.setTextColor(0xff404040);
					labelTextView.setGravity(Gravity.CENTER_VERTICAL);
					itemLayout.addView(labelTextView, textParam);
					
					bindClickListener(itemLayout, localBankInfo);
					if ((i > 0) && (i < paramArrayList2.size())) {
						TextView lineTextView = new TextView(paramActivity);
						lineTextView.setBackgroundColor(0xffcfcfcf);
						debitListLinearLayout.addView(lineTextView, lineParam);
					}
					debitListLinearLayout
							.addView(itemLayout, bankItemLayoutParam);
				}
			}
			// Both lists have no placement rules, so they overlap at the top of the scroll
			// content.
			bankListContentLayout.addView(debitListLinearLayout, listLayoutParam);
		}

		return relativeLayout;
	}

	/**
	 * Attaches a click handler to one row; the handler reads the listener field at click time, not
	 * when it was bound.
	 */
	public void bindClickListener(final LinearLayout paramLinearLayout1,
			final BankInfo paramBankInfo)
	{
		paramLinearLayout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The listener call is wrapped between the trace engine's enter and exit calls, so
				// its run is recorded as one click event.
				NBSEventTraceEngine.onClickEventEnter(v, this); {
					if (listener != null)
						listener.onBankSelected(paramLinearLayout1, paramBankInfo);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}


	public static abstract interface BankSelectListener
	{

		public abstract void onBankSelected(LinearLayout paramLinearLayout,
				BankInfo paramBankInfo);
	}
}
