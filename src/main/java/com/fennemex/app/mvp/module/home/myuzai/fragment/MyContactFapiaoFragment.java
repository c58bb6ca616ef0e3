/*
 * Lists saved invoice titles with swipe-to-delete and load-more but no pull refresh; the add
 * button opens MyContactsEditFapiaoNameActivity with intentType 1, and a tapped row opens it with
 * intentType 2 plus the title and id, both with request code 10. requestData sets loading and asks
 * the presenter to load; onDataLoaded clears loading, merges the rows into invoiceHeaders, updates
 * paging and picks the list or empty layout. reloadPending chooses between appending and
 * replacing: a RESULT_OK return clears it and restarts at page 1. Deletion goes through the
 * presenter, and onItemDeleted removes the stored deletePosition.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenu;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuCreator;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuItem;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;
import com.fennemex.app.discovery.swipexlistview.xlistview.XListView;
import com.fennemex.app.domain.receive.FapiaoNameListReceive;
import com.fennemex.app.domain.receive.RepInvoiceHeader;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditFapiaoNameActivity;
import com.fennemex.app.mvp.module.home.myuzai.adapter.FaPiaoNameListAdapter;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyContactFapiaoPresenter;
import com.fennemex.app.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(MyContactFapiaoPresenter.class)
@NBSInstrumented
public class MyContactFapiaoFragment extends MvpBaseFragment<MyContactFapiaoPresenter> implements View.OnClickListener{

    @BindView(R.id.fapiao_name_list)
    SwipeMenuListView fapiaoList;
    
    @BindView(R.id.add_fapiao_name_tv)
    TextView add_fapiao_name_tv;
    
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    
    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;
    
    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;
    
    public FapiaoNameListReceive fapiaoReceive;
    /**
     * invoiceHeaders index of the swiped row; onItemDeleted removes that index.
     */
    public int deletePosition;
    
    public FaPiaoNameListAdapter adapter;
    /**
     * Set by onLoadMore to the first visible row plus one; applied with setSelection only when the
     * adapter is first created.
     */
    private int firstVisiblePosition;
    public int pageIndex = 1;
    public int pageSize = 1000;
    /**
     * Set by onItemDeleted so the next onLoadMore stops instead of loading, then cleared there.
     */
    private boolean justDeleted = false;
    /**
     * Read from the response only while pageIndex is 1.
     */
    private int totalCount = 0;
    
    /**
     * Backing list passed to the adapter, so mutations followed by notifyDataSetChanged update the
     * rows.
     */
    public List<RepInvoiceHeader> invoiceHeaders = new ArrayList<RepInvoiceHeader>();
    public Context activity;
    
    /**
     * Set by requestData and cleared at the start of onDataLoaded; while true requestData does
     * nothing.
     */
    public boolean loading = false;
    /**
     * When false, onDataLoaded replaces the list instead of appending to it; onActivityResult clears
     * it before reloading.
     */
    private boolean reloadPending = true;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_contacts_fapiao_name, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initViews();
        initListView();
    }
    
    private void initViews() {
        getPresenter().model = new MyContacts543Model();
        add_fapiao_name_tv.setOnClickListener(this);
        
        // Pull refresh is off, matching the empty onRefresh below.
        fapiaoList.setPullRefreshEnable(false);
        fapiaoList.setPullLoadEnable(true);
        // 停止刷新
        fapiaoList.stopRefresh();
        fapiaoList.setFootReadyText(getResources().getString(R.string.xlistview_header_hint_ready));
        // 提示直接滑至底部
        fapiaoList.getFooterView().setShowDirect(true);
        fapiaoList.setFootNormalText(getResources().getString(R.string.xlistview_footer_hint_normal));
        
        // Reload hides both empty layouts, shows the list and requests cached data.
        img_reload_data.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                fapiaoList.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                requestData(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        
        // The first load is requested here, before initListView attaches the list listeners.
        requestData(true);
        
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add_fapiao_name_tv:
               
                intent.setClass(activity, MyContactsEditFapiaoNameActivity.class);
                intent.putExtra("intentType", 1);
                // Request code 10; the result handler reloads on RESULT_OK.
                startActivityForResult(intent, 10);
                
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
    }
    
    private void initListView() {
        fapiaoList.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                fapiaoList.beginLoadMore();

                // Loads only when rows remain and no delete happened since, e.g. 20 of 50
                // continues; it also requires the presenter's loadingDialog to exist and not be
                // showing.
                if (invoiceHeaders.size() < totalCount && !justDeleted) {
                    firstVisiblePosition = fapiaoList.getFirstVisiblePosition() + 1;
                    if (getPresenter().loadingDialog != null
                            && !getPresenter().loadingDialog.isShowing()) {
                        requestData(false);
                    }
                } else {
                    fapiaoList.stopLoadMore();
                    justDeleted = false;
                }

            }

        });

        fapiaoList.setOnItemClickListener(new FapiaoItemClickListener());

        // create the swipe menu
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create delete item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                // set item background
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.all_pink_pressed)));
                
                // set item width
                deleteItem.setWidth(getPresenter().dipToPx(70));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        fapiaoList.setMenuCreator(creator);
        
        // set SwipeListener
        fapiaoList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                            
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                
               // The swipe position is used directly as the index; the id and title go to the
               // presenter before deletePosition is stored.
               getPresenter().deleteInvoiceHeader(invoiceHeaders.get(position).getId(), invoiceHeaders.get(position).getInvoiceHeader());
               deletePosition = position;
               
                return false;
            }
        });
    }
    
    private void requestData(boolean isFromCache) {
        
        if (!loading) {
            loading = true;
            getPresenter().loadData(isFromCache);
        }
    }

    /**
     * Example: after a RESULT_OK reload with totalCount 3 and 3 rows returned, the list is
     * cleared, refilled with 3, pageIndex stays 1 and the footer and load-more are turned off.
     */
    public void onDataLoaded(FapiaoNameListReceive receive) {

        // Cleared first so another request can start even if handling below fails.
        loading = false;

        // reloadPending false replaces the rows; true appends.
        if (!reloadPending)
            invoiceHeaders.clear();

        invoiceHeaders.addAll(receive.getInvoiceHeaderList());

        if (pageIndex == 1) {
            totalCount = receive.getTotal();
        }

        // Advances only while rows remain and the page was non-empty, so an empty page cannot push
        // pageIndex forward; reloadPending returns to append mode.
        if (invoiceHeaders.size() < totalCount && receive.getInvoiceHeaderList().size() != 0) {
            pageIndex++;
            reloadPending = true;
        }

        if (invoiceHeaders != null && invoiceHeaders.size() != 0) {

            // The adapter is built once around invoiceHeaders; later loads notify it.
            if (adapter == null) {
                adapter = new FaPiaoNameListAdapter(activity, invoiceHeaders);
                fapiaoList.setSelection(firstVisiblePosition);
                fapiaoList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Once every row is held the footer and load-more are turned off; otherwise they are
            // turned back on.
            if (invoiceHeaders.size() == totalCount) {
                fapiaoList.getFooterView().setVisibility(View.GONE);
                fapiaoList.setPullLoadEnable(false);
            } else {
                fapiaoList.getFooterView().setVisibility(View.VISIBLE);
                fapiaoList.setPullLoadEnable(true);
            }

        } else {
            // No rows shows the empty-list layout.
            showNullDataLayout();
        }
    }

    @NBSInstrumented
    private class FapiaoItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view,position,this);
            if(ClickUtil.isFastClick())
            {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            
            Intent intent = new Intent();
            intent.setClass(activity, MyContactsEditFapiaoNameActivity.class);
            // the list has two header rows before the first item
            RepInvoiceHeader header = invoiceHeaders.get(position - 2);
            intent.putExtra("intentType", 2);
            intent.putExtra("fapiaoName", header.getInvoiceHeader());
            intent.putExtra("id", header.getId());
            startActivityForResult(intent, 10);
            NBSEventTraceEngine.onItemClickExit();
        }
        
    }

    /**
     * Removes the row at deletePosition and shows the empty-list layout when none remain.
     */
    public void onItemDeleted() {
        justDeleted = true;
        invoiceHeaders.remove(deletePosition);
        adapter.notifyDataSetChanged();

        if (invoiceHeaders.size() == 0) {
            showNullDataLayout();
        }

    }
    
    /**
     * Hides the list and shows the layout whose reload image restarts a cached load.
     */
    public void showNoDataLayout(){
        fapiaoList.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
    }
    
    private void showNullDataLayout() {
        fapiaoList.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        
        // Only the result code is checked, so any RESULT_OK from a started activity triggers the
        // reload.
        switch (resultCode) {
            case Activity.RESULT_OK:
                
                fapiaoList.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                
                // The reload after add or edit replaces the list, starting again from page one.
                reloadPending = false;
                pageIndex = 1;
                
                requestData(false);
                
                break;
            default:
                break;
        }
    }
    
}
