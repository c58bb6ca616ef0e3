package com.brilavia.ui.card3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.brilavia.bean.BankInfo;
import com.brilavia.common.AppConfig;
import com.brilavia.common.log.AppLogger;
import com.brilavia.ui.AssetImageLoader;
import com.brilavia.ui.bankcard.TitleBarLayout;

import java.util.ArrayList;

/**
 * Builds the bank picker screen: a title bar, a row of two tabs, and a scroll area that stacks a
 * credit-card list and a debit-card list in the same container.
 */
public class BankListBuilder {

    public interface BankClickListener {
        void onBankSelected(LinearLayout bankRow, BankInfo info);
    }

    /**
     * Set on every buildLayout call and read when a row is clicked, so a later build replaces the
     * listener that rows built earlier will call.
     */
    private BankClickListener listener;

    public RelativeLayout buildLayout(
            Activity activity,
            ArrayList<BankInfo> creditBanks,
            ArrayList<BankInfo> debitBanks,
            BankClickListener clickListener) {

        listener = clickListener;

        RelativeLayout mainView = new RelativeLayout(activity);
        Drawable bgDrawable = AssetImageLoader.getDrawable(activity,
                AppConfig.resourcePrefix + "a00000bg");
        mainView.setBackgroundDrawable(bgDrawable);

        LayoutParams lp;

        // Title
        TitleBarLayout titleBar = new TitleBarLayout();
        View titleView = titleBar.create(activity);
        // The numeric ids in this method only need to be unique within mainView; the BELOW rules
        // further down look the views up by these numbers.
        titleView.setId(130000);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        mainView.addView(titleView, titleParams);

        // Tab Container
        LinearLayout tabContainer = new LinearLayout(activity);
        tabContainer.setId(130001);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        lp = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Places the tabs under the title bar; this refers to id 130000, so the title view must
        // keep that id.
        lp.addRule(RelativeLayout.BELOW, 130000);
        mainView.addView(tabContainer, lp);

        // Tab 1: Credit Card
        Button creditTab = new Button(activity);
        creditTab.setId(130002);
        creditTab.setBackgroundDrawable(null);
        creditTab.setText("信用卡");
        creditTab.setTextSize(22.0f);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Both tabs get weight 1 so they split the row width equally.
        tabParams.weight = 1;
        tabContainer.addView(creditTab, tabParams);

        // Tab 2: Debit Card
        Button debitTab = new Button(activity);
        debitTab.setId(130003);
        debitTab.setText("借记卡");
        debitTab.setTextSize(22.0f);
        LinearLayout.LayoutParams debitTabParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        debitTabParams.weight = 1;
        tabContainer.addView(debitTab, debitTabParams);

        // ScrollView
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setId(130004);
        lp = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        // The scroll area sits under the tab row (130001) and fills the rest of the screen.
        lp.addRule(RelativeLayout.BELOW, 130001);
        mainView.addView(scrollView, lp);

        // ScrollContainer inside ScrollView
        RelativeLayout scrollContainer = new RelativeLayout(activity);
        scrollView.addView(scrollContainer, new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // Shared layout params for bank list rows
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 1);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(24, 56);
        LinearLayout.LayoutParams logoParam = new LinearLayout.LayoutParams(30,
                LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        itemParam.leftMargin = 16;
        // Every bank row is a fixed 96 pixels high.
        LayoutParams itemListParam = new LayoutParams(LayoutParams.FILL_PARENT, 96);

        // ===== Credit Card List =====
        LinearLayout creditListLayout = new LinearLayout(activity);
        creditListLayout.setId(130005);
        creditListLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams creditListLp = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // An empty list adds no rows, but the empty list layout is still added below.
        if (creditBanks.size() > 0) {
            for (int i = 0; i < creditBanks.size(); i++) {
                BankInfo bank = creditBanks.get(i);

                LinearLayout item = new LinearLayout(activity);
                item.setOrientation(LinearLayout.HORIZONTAL);
                item.setPadding(30, 0, 20, 0);
                item.setGravity(Gravity.CENTER_VERTICAL);

                LinearLayout ll = new LinearLayout(activity);
                ll.setGravity(Gravity.CENTER);

                ImageView iv = new ImageView(activity);
                // The logo asset name is the prefix plus "bank_" plus the lower-cased bank id; a
                // null id throws here.
                Bitmap bmp = AssetImageLoader.getBitmap(activity,
                        AppConfig.resourcePrefix + "bank_" + bank.getBankId().toLowerCase());
                if (bmp != null) {
                    iv.setImageBitmap(bmp);
                    // A found logo is hidden anyway, and a missing one only logs the id and leaves
                    // an empty ImageView, so neither case shows a logo.
                    iv.setVisibility(View.GONE);
                } else {
                    AppLogger.log("没有图片的银行对于的Id", bank.getBankId());
                }
                ll.addView(iv, logoParam);

                item.addView(ll, llParam);

                TextView tv = new TextView(activity);
                tv.setText(bank.getBankName());
                tv.setTextSize(20);
                tv.setTextColor(-12566464);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                item.addView(tv, itemParam);

                bindClick(item, bank);

                // Only i > 0 passes this test, so a divider goes before every row except the
                // first: 3 banks give 3 rows and 2 dividers.
                if (!(creditBanks.size() <= 0 || i <= 0 || i >= creditBanks.size())) {
                    TextView line = new TextView(activity);
                    line.setBackgroundColor(-3158065);
                    creditListLayout.addView(line, lineParams);
                }

                creditListLayout.addView(item, itemListParam);
            }
        }

        scrollContainer.addView(creditListLayout, creditListLp);
        // The credit list starts hidden; both lists share scrollContainer, and the debit list is
        // the one shown at first.
        creditListLayout.setVisibility(View.GONE);

        // ===== Debit Card List =====
        LinearLayout debitListLayout = new LinearLayout(activity);
        debitListLayout.setId(130006);
        debitListLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams debitListLp = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        if (debitBanks.size() > 0) {
            for (int i = 0; i < debitBanks.size(); i++) {
                BankInfo bank = debitBanks.get(i);

                // No orientation is set, so this row uses the LinearLayout default of horizontal,
                // the same as the credit rows.
                LinearLayout item = new LinearLayout(activity);
                item.setPadding(30, 0, 20, 0);
                item.setGravity(Gravity.CENTER_VERTICAL);

                LinearLayout ll = new LinearLayout(activity);
                ll.setGravity(Gravity.CENTER);
                ImageView iv = new ImageView(activity);
                iv.setImageBitmap(AssetImageLoader.getBitmap(activity,
                        AppConfig.resourcePrefix + "bank_" + bank.getBankId().toLowerCase()));
                // The debit logo is always hidden, and a missing bitmap is passed on to the
                // ImageView without being logged.
                iv.setVisibility(View.GONE);
                ll.addView(iv, logoParam);

                item.addView(ll, llParam);

                TextView tv = new TextView(activity);
                tv.setText(bank.getBankName());
                tv.setTextSize(20);
                tv.setTextColor(-12566464);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                item.addView(tv, itemParam);

                bindClick(item, bank);

                if (!(debitBanks.size() <= 0 || i <= 0 || i >= debitBanks.size())) {
                    TextView line = new TextView(activity);
                    line.setBackgroundColor(-3158065);
                    debitListLayout.addView(line, lineParams);
                }

                debitListLayout.addView(item, itemListParam);
            }
        }

        // Neither list has a position rule, so both sit at the top left of scrollContainer and
        // overlap; only visibility keeps them apart.
        scrollContainer.addView(debitListLayout, debitListLp);

        return mainView;
    }

    /**
     * Clicks go to the listener that is current when the row is tapped, not the one current when
     * the row was built, and nothing happens if it is null.
     */
    public void bindClick(LinearLayout item, final BankInfo bank) {
        item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The enter and exit trace calls bracket the callback so the trace engine records
                // the click; keep them paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onBankSelected(item, bank);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
