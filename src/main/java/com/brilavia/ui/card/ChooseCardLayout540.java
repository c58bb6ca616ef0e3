package com.brilavia.ui.card;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.brilavia.bean.BankInfo;
import com.brilavia.ui.bankcard.BankListLayout;

import java.util.ArrayList;

/**
 * 540x960 屏的选择银行页，沿用 BankListLayout 的布局
 */
public class ChooseCardLayout540 extends BankListLayout {

	public interface ChooseCardListener extends BankSelectListener {
		void onItemSelected(Object v, int position);
	}

	public RelativeLayout createLayout(Activity activity, ArrayList<BankInfo> creditBanks,
			ArrayList<BankInfo> debitBanks, ChooseCardListener listener) {
		return createBankListView(activity, creditBanks, debitBanks, listener);
	}
}
