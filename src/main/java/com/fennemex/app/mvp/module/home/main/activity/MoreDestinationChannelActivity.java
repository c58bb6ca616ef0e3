/*
 * Shows every destination link under one navigation channel as a grid and opens a product list for
 * the tapped link. onCreate resolves the link parameters from the intent in initData3 and then
 * asks the presenter to load. showChannels reads the presenter's channelReceive and flattens its
 * nav groups into one list for NavGridAdapter. showNoData and showNullData replace the scroll view
 * with an error panel or an empty panel. The reload image hides both panels and loads again.
 * Clicks are routed through the overridden setOnClickListener, which throttles them.
 */
package com.fennemex.app.mvp.module.home.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.NavGridAdapter;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.CommonNavLinkReceive;
import com.fennemex.app.mvp.model.bean.NavLinkOverWriteReceive;
import com.fennemex.app.mvp.module.home.main.presenter.MoreDestinationChannelPresenter;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@RequiresPresenter(MoreDestinationChannelPresenter.class)
@NBSInstrumented
public class MoreDestinationChannelActivity extends MvpBaseActivity<MoreDestinationChannelPresenter> implements View.OnClickListener {


    @BindView(R.id.img_reload_data)
    ImageView imgReloadData;
    @BindView(R.id.more_city_grid)
    CustomGridView moreGridView;

    @BindView(R.id.more_destina_sc)
    ScrollView scrollView;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middleTitle)
    TextView title;

    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;


    /**
     * Copied from the inherited gaPtahString after super.onCreate has received the "from" extra.
     * It is passed on as "from" to each product list this screen opens.
     */
    private String gaPageName;
    private Context context = this;
    private int travelClassId;
    /**
     * navLinkId and linkType are public and are resolved by initData3 before loadData is first
     * called.
     */
    public long navLinkId;
    public int linkType;
    public Dialog dialog;
    public AlertDialog alertDialog;
    private CommonNavLinkReceive commonNavLink;
    private String navLinkName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "from" extra goes to the base class, and no page title is given here.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),null);
        gaPageName=gaPtahString;

        setContentView(R.layout.more_destination_channel);
        // The link fields are resolved before loadData runs. initData3 also sets the title text
        // and the click listeners.
        initData3();
        getPresenter().loadData();

    }

    /**
     * Resolves the link type, link id, travel class and title. A serialized CommonNavLinkReceive
     * wins over the plain extras, and when AppConfig.isFromMLink is set, non-empty string
     * extras override both.
     */
    private void initData3() {
        Intent intent = getIntent();
        commonNavLink = (CommonNavLinkReceive) intent.getExtras().getSerializable("commonNavLinkReceive");

        if(null==commonNavLink){
            linkType = intent.getIntExtra("LinkType", 0);
            navLinkId = intent.getLongExtra("NavLinkID", 0);
            travelClassId = intent.getIntExtra("travelClassID", 0);
            navLinkName = intent.getStringExtra("title");
        }else{
            // Fields3 must hold a decimal integer, or parseInt throws NumberFormatException. For
            // example, "9896" gives a travelClassId of 9896 and a linkType of 1 through
            // mapLinkType.
            linkType = mapLinkType(Integer.parseInt(commonNavLink.getFields3()));
            navLinkId = commonNavLink.getID();
            travelClassId = Integer.parseInt(commonNavLink.getFields3());
            navLinkName = commonNavLink.getNavLinkName();
        }
        // In the MLink case, string extras under separate keys ("navLinkID", "travelClassID",
        // "navLinkName") override the values resolved above. An empty or missing string leaves the
        // earlier value in place.
        if (AppConfig.isFromMLink) {
            String navLinkIDStr = getIntent().getStringExtra("navLinkID");
            if (!TextUtils.isEmpty(navLinkIDStr)) {
                navLinkId = Long.parseLong(navLinkIDStr);
            }
            String travelClassIDStr = intent.getStringExtra("travelClassID");
            if (!TextUtils.isEmpty(travelClassIDStr)) {
                travelClassId = Integer.parseInt(travelClassIDStr);
                // linkType is recomputed from the new travel class so that the two fields stay
                // consistent.
                linkType = mapLinkType(travelClassId);
            }
            String navLinkNameStr = intent.getStringExtra("navLinkName");
            if (!TextUtils.isEmpty(navLinkNameStr)) {
                navLinkName = navLinkNameStr;
            }
        }
        leftBtn.setVisibility(View.VISIBLE);
        setOnClickListener(leftBtn,this);

        // The title is the resolved link name followed by a fixed suffix.
        title.setText(navLinkName+"全部目的地");

        setOnClickListener(imgReloadData,this);
    }

    @Override
    protected void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        final View clickedView = view;
        final View.OnClickListener clickListener = listener;
        // RxView.clicks installs its own click listener on the view. From then on, clicks reach
        // the listener through throttleFirst, so of several taps within 500 ms only the first is
        // delivered.
        com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        clickListener.onClick(clickedView);
                    }
                });
    }

    /**
     * Maps a travel class to a link type: 1 and 9896 give 1, 2 gives 2, and any other value, such
     * as 5, gives 0.
     */
    private int mapLinkType(int travelClassId) {
        int linkType= 0;
        switch (travelClassId) {
            case 1:
            case 9896:
                linkType=1;
                break;
            case 2:
                linkType=2;
                break;
            default:
                linkType=0;
                break;
        }
        return linkType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // Only the reload image is handled here. Every other id, including left_btn, is left to
        // super.onClick.
        switch (v.getId()){
            case R.id.img_reload_data:
                // isFastClick is a second guard on top of the 500 ms throttle, against repeated
                // reloads.
                if (!ClickUtil.isFastClick()) {
                    // The scroll view is restored and both panels are hidden before loading, so
                    // whichever show method runs next starts from a clean state.
                    scrollView.setVisibility(View.VISIBLE);
                    layout_no_data.setVisibility(View.GONE);
                    layout_null_data.setVisibility(View.GONE);
                    getPresenter().loadData();
                }

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

   public void showChannels() {
        // A null channelReceive means there is nothing to show, so the empty panel is shown.
        if(getPresenter().channelReceive!= null){

            // links is final because the item listener below captures it. The position of a tapped
            // item indexes into this same list, which is also the one given to the adapter.
            final List<CommonNavLinkReceive> links=buildChannelList();

            NavGridAdapter adapter = new NavGridAdapter(context,links);
            moreGridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            moreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    if (!ClickUtil.isFastClick()) {
                        Intent intent = new Intent();
                        intent.setClass(context, ProductShowList553Activity.class);
                        // The product list is opened with the link's mobile search keyword, the
                        // page name as "from", and the link name plus a fixed suffix as
                        // ga_to_flag.
                        intent.putExtra("searchContent",links.get(position).getMobileSearchKeyWord());
                        intent.putExtra("from", gaPageName);
                        intent.putExtra("ga_to_flag", links.get(position).getNavLinkName()+"列表页");
                        startActivity(intent);
                    }
                    NBSEventTraceEngine.onItemClickExit();
                }
            });

        }else{
            showNullData();
        }
    }

    private List<CommonNavLinkReceive> buildChannelList() {
        // Flattens each group's links into one list in group order. If the nav list is null or
        // empty, the empty panel is shown and an empty list is returned, so the grid gets no
        // items.
        List<NavLinkOverWriteReceive> navLists= getPresenter().channelReceive.getNavList();
        List<CommonNavLinkReceive> links = new ArrayList<CommonNavLinkReceive>();

        if(navLists!=null&&navLists.size()>0){

            links.clear();
            for(NavLinkOverWriteReceive list:navLists){
                List<CommonNavLinkReceive>  navLinks=list.getNavLink();
                // Groups with a null or empty link list add nothing.
                if(navLinks!=null&&navLinks.size()>0){

                    // A group whose first link is named "全部" loses that entry before its links are
                    // added. remove(0) changes the list returned by getNavLink itself, not a copy.
                    if(navLinks.get(0).getNavLinkName().equals("全部")){
                        navLinks.remove(0);
                    }
                    links.addAll(navLinks);
                }
            }

        }else{
            showNullData();
        }
        return links;
    }

    /**
     * 无数据
     */
    private void showNullData() {
        scrollView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.VISIBLE);
    }

    /**
     * showNoData and showNullData both hide the scroll view and each shows exactly one of the two
     * panels.
     */
    public void showNoData() {
        scrollView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any dialog stored in the public field is dismissed when the activity pauses.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

}
