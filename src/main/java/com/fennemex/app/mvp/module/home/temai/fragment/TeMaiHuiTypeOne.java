/*
 * Shows one tab of the special-sale screen as a sticky list of products under a spacer header,
 * filled from presenter results that arrive as Handler messages. The presenter is asked for data
 * by resetList, or when a retry placeholder row is tapped. On success, messageHandler rebuilds
 * productList from productListReceive; on failure it inserts a single placeholder row; the
 * TeMaiHuiAdapter is created the first time rows are shown. Item taps map list positions back to
 * productList, open product detail for real products and record tracking events. setCallback must
 * run before the view is created, because initViews hands the scroll callback to the list only
 * once.
 */
package com.fennemex.app.mvp.module.home.temai.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.TeMaiHuiProductListReceive;
import com.fennemex.app.mvp.model.bean.TeMainHui_TmhProductListDTO;
import com.fennemex.app.mvp.module.home.temai.adapter.TeMaiHuiAdapter;
import com.fennemex.app.mvp.module.home.temai.presenter.TeMaiHuiTypeOnePresenter;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.view.CountdownView;
import com.fennemex.app.view.StickyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(TeMaiHuiTypeOnePresenter.class)
public class TeMaiHuiTypeOne extends MvpBaseFragment<TeMaiHuiTypeOnePresenter> {
    private StickyListView listView;
    /**
     * Backing rows for the list. The same list object is passed to the adapter, so it is cleared
     * and refilled in place, and each change is followed by notifyDataSetChanged.
     */
    private List<TeMainHui_TmhProductListDTO> productList=new ArrayList<>();
    /**
     * Built the first time a handled message adds rows; later messages reuse it and only notify
     * it.
     */
    private TeMaiHuiAdapter adapter=null;
    /**
     * Stored by setCallback and handed to the list only in initViews.
     */
    private TeMaiHuiMainFragment.ScrollCallback scrollCallback;
    private TextView headerView;
    private RelativeLayout dingshiLayout;//定时布局
    private TextView dingshiTimeView;//开抢时间
    private TextView kaiDingView;//距开抢
    private CountdownView countdownView;//倒计时控件
    /**
     * Last result to render. messageHandler reads it on a success message, and a null value there
     * is treated as a failure.
     */
    public TeMaiHuiProductListReceive productListReceive;
    private long startTime=0;
    public boolean isLoading=false;
    private RelativeLayout dingshiTimeLayout;//定时说明布局

    public String sourcePath="";

    /**
     * Reused for every product tap; each tap overwrites the productID entry.
     */
    Map trackParams = new HashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取布局
        View view = inflater.inflate(R.layout.te_mai_hui_type_one, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        listView=(StickyListView) view.findViewById(R.id.listview);
        // Reads scrollCallback at this moment, so a callback set after onCreateView never reaches
        // the list.
        listView.setScrollCallBack(scrollCallback);
        listView.setOnLoadMoreListener(loadMoreListener);
        headerView=new TextView(getActivity());

        // The empty TextView is a spacer header, and its height follows the main fragment's shared
        // headerHeight. It takes list position 0, which shifts every product row down by one.
        headerView.setHeight(TeMaiHuiMainFragment.headerHeight);

        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // position 0 is the header view
                if(productList!=null && position>=1 && (productList.size()-1)>=(position-1)){
                    // showMorenView sets the row kind. 0 is a real product, 1 is the
                    // network-failure placeholder and ignores taps, and 2 is the empty-result
                    // placeholder and acts as a retry.
                    switch (productList.get(position-1).getShowMorenView()){
                        case 1:
                            break;
                        case 2:
                            // Retry: the placeholder is removed and the view refreshed before the
                            // presenter is asked to load again.
                            productList.clear();
                            if(adapter!=null){
                                adapter.notifyDataSetChanged();
                            }
                            getPresenter().loadData();
                            break;
                        case 0:
                            //逻辑跳转！！
                            ScreenUtil.getInstance().trackEvent("c-onSale", "sDetails", "秒杀");
                            trackParams.put("productID", productList.get(position-1).getUzaiProductId());
                            PtAgent.trackEvent(getActivity().getApplicationContext(), "特卖会频道页/查看详情/秒杀", trackParams);
                            detailTypeUtil = new DetailTypeUtil(getActivity());
                            productID = productList.get(position-1).getUzaiProductId();
                            // The product id is passed twice, once as it is and once turned into
                            // an int through its string form, together with the source path
                            // suffixed for this list.
                            detailTypeUtil.toProductDetail(productID, Integer.parseInt(""+productList.get(position-1).getUzaiProductId()), 0, sourcePath+"->秒杀产品页");
                            break;
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        dingshiLayout = (RelativeLayout) view.findViewById(R.id.dingshi_layout);
        dingshiTimeView = (TextView) view.findViewById(R.id.dingshi_time);
        kaiDingView = (TextView) view.findViewById(R.id.kaiDing);
        dingshiTimeLayout = (RelativeLayout) view.findViewById(R.id.dingshiTimeLayout);
        countdownView = (CountdownView) view.findViewById(R.id.daojishi);
        preferencesUtils = new SharedPreferencesUtils(getActivity(), "productdetail");
    }

    TeMaiHuiAdapter.AdapterClickListener adapterClickListener = new TeMaiHuiAdapter.AdapterClickListener() {
        @Override
        public void onLocationClick(int position) {
            SharedPreferences preferencesUtils_start = getActivity().getSharedPreferences("StartCity", Context.MODE_PRIVATE);
            String city = preferencesUtils_start.getString("name", "北京");
            city = VersionUtil.formatCityName(city);
            Intent intent = new Intent(getActivity(), ProductShowList553Activity.class);
            // position indexes productList directly, and that row's location name becomes the
            // search text of the product list screen.
            intent.putExtra("searchContent", productList.get(position).getLocationName());
            getActivity().startActivity(intent);
        }
    };


    public void setCallback(TeMaiHuiMainFragment.ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void onInvisible() {
    }

    /**
     * Restores the spacer to the current headerHeight and empties the list so no stale rows stay
     * shown. It then asks the presenter for fresh data.
     */
    public void resetList(){
        if(headerView!=null) {
            headerView.setHeight(TeMaiHuiMainFragment.headerHeight);
        }
        productList.clear();
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        getPresenter().loadData();
    }



    /**
     * Handles outcomes by message code: 2 is failure, 10 is network failure with an optional
     * Exception in obj, and 20 is success. Any other code only closes the load-more state.
     */
    public Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Every message first ends the load-more footer, whatever its code.
            listView.onLoadMoreEnd();
            listView.onLoadMoreComplete();
            switch (msg.what) {
                case 2://fail
                    // Only a placeholder at the head of the list is dropped. A list that still
                    // holds real products (showMorenView 0) is kept as it is, so a failure leaves
                    // those rows showing.
                    if(productList!=null && productList.size()>0 && productList.get(0).getShowMorenView()!=0){
                        productList.clear();
                    }
                    // When the list is empty, one placeholder row with showMorenView 2 is shown;
                    // the item click handler treats a tap on it as a retry.
                    if(productList!=null && productList.size()<=0){//显示空白页
                        listView.setVisibility(View.VISIBLE);
                        TeMainHui_TmhProductListDTO nullDto=new TeMainHui_TmhProductListDTO();
                        nullDto.setShowMorenView(2);
                        productList.add(nullDto);
                        String ruleImageUrl="";
                        if(productListReceive!=null){
                            ruleImageUrl=productListReceive.getRuleImageUrl();
                        }
                        if(adapter==null) {
                            adapter = new TeMaiHuiAdapter(getActivity(), productList, ruleImageUrl, startTime,adapterClickListener);
                            listView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 10://failNet
                    if(msg.obj!=null){
                        ExceptionUtil.handleException((Exception)msg.obj, getActivity(), null);
                    }
                    // Works like the failure branch, but the placeholder gets showMorenView 1, so
                    // tapping it does nothing.
                    if(productList!=null && productList.size()>0 && productList.get(0).getShowMorenView()!=0){
                        productList.clear();
                    }
                    if(productList!=null && productList.size()<=0){//显示空白页
                        listView.setVisibility(View.VISIBLE);
                        TeMainHui_TmhProductListDTO nullDto=new TeMainHui_TmhProductListDTO();
                        nullDto.setShowMorenView(1);
                        productList.add(nullDto);
                        String ruleImageUrl="";
                        if(productListReceive!=null){
                            ruleImageUrl=productListReceive.getRuleImageUrl();
                        }
                        if(adapter==null) {
                            adapter = new TeMaiHuiAdapter(getActivity(), productList, ruleImageUrl, startTime,adapterClickListener);
                            listView.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 20://success
                    if (productListReceive!=null) {
                        listView.setVisibility(View.VISIBLE);
                        // Success replaces every row, so a successful reload never mixes old and
                        // new products.
                        productList.clear();
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        if (productListReceive.getTmhProductList()!=null && productListReceive.getTmhProductList().size()>0) {
                            for (int i = 0; i < productListReceive.getTmhProductList().size(); i++) {
                                // shouDingShi marks the first row of each timed group. The first
                                // item always gets 1, and a later item gets 1 only when its
                                // openTime or offTime differs from the item before it. For
                                // open/off times (10,12), (10,12), (14,16) the flags become 1, 0,
                                // 1.
                                if (i == 0) {
                                    TeMainHui_TmhProductListDTO tmhProductListDTO = productListReceive.getTmhProductList().get(i);
                                    tmhProductListDTO.setShouDingShi(1);
                                    productList.add(tmhProductListDTO);
                                } else {
                                    TeMainHui_TmhProductListDTO tmhProductListDTO = productListReceive.getTmhProductList().get(i);
                                    if (tmhProductListDTO.getOffTime().equals(productListReceive.getTmhProductList().get(i - 1).getOffTime()) && tmhProductListDTO.getOpenTime().equals(productListReceive.getTmhProductList().get(i - 1).getOpenTime())) {
                                        tmhProductListDTO.setShouDingShi(0);
                                        productList.add(tmhProductListDTO);
                                    } else {
                                        tmhProductListDTO.setShouDingShi(1);
                                        productList.add(tmhProductListDTO);
                                    }
                                }
                            }
                            String ruleImageUrl="";
                            if(productListReceive!=null){
                                ruleImageUrl=productListReceive.getRuleImageUrl();
                            }

                            if(adapter==null) {
                                adapter = new TeMaiHuiAdapter(getActivity(), productList, ruleImageUrl, startTime,adapterClickListener);
                                listView.setAdapter(adapter);
                            }else {
                                // A reused adapter gets startTime again before the refresh; a new
                                // adapter receives it through its constructor.
                                adapter.setStartTime(startTime);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty product list is posted again as code 10 with no exception,
                            // so the next pass shows the network-failure placeholder.
                            Message messageNet = new Message();
                            messageNet.obj = null;
                            messageNet.what = 10;
                            //发送带有Message对象的消息，
                            messageHandler.sendMessage(messageNet);
                        }
                    } else {
                        // A null result is posted again as code 2 and becomes the retry
                        // placeholder on the next pass.
                        Message message = new Message();
                        message.obj = null;
                        message.what = 2;
                        //发送带有Message对象的消息，
                        messageHandler.sendMessage(message);
                    }
                    break;
            }

        }
    };

    /**
     * Lets callers close the load-more footer with the same two calls messageHandler makes at the
     * start of each message.
     */
    public void finishLoadMore(){
            listView.onLoadMoreEnd();
            listView.onLoadMoreComplete();

    }

    StickyListView.OnLoadMoreListener loadMoreListener =new StickyListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Completing at once means scrolling to the end never loads another page; all rows
            // come from one success message.
            listView.onLoadMoreComplete();//表示不加载
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        detailTypeUtil = new DetailTypeUtil(getActivity());
    }

    public interface ScrollCallback {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
