/*
 * Shows one channel's product list in the sale section as a paged list under a blank header row as
 * tall as the main fragment's header. The presenter does the loading through loadData(boolean);
 * results come back through the public handler, which expects productListReceive to be set before
 * message 20 arrives, and uses 2 for failure and 10 for no data. page, total and productList are
 * shared by the load-more listener, the handler, the click listener and resetList(), so each of
 * them must keep page pointing at the last page actually shown. Failed or empty loads replace the
 * list with one placeholder row, whose showMorenView value tells the click listener what a tap
 * does.
 */
package com.fennemex.app.mvp.module.home.temai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jude.beam.bijection.RequiresPresenter;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.TeMaiHuiProductListReceive;
import com.fennemex.app.mvp.model.bean.TeMainHui_TmhProductListDTO;
import com.fennemex.app.mvp.module.home.temai.adapter.ProductAdapter;
import com.fennemex.app.mvp.module.home.temai.presenter.TeMaiHuiTypeTwoPresenter;
import com.fennemex.app.util.DetailTypeUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.StickyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresPresenter(TeMaiHuiTypeTwoPresenter.class)
public class TeMaiHuiTypeTwo extends MvpBaseFragment<TeMaiHuiTypeTwoPresenter> {
    /**
     * Holds real products, or a single placeholder row whose showMorenView is 1 (no data) or 2
     * (retry); the adapter works on this same list object.
     */
    private List<TeMainHui_TmhProductListDTO> productList = new ArrayList<TeMainHui_TmhProductListDTO>();
    private ProductAdapter adapter = null;

    private TextView headerView;

    public int page = 1;
    public TeMaiHuiProductListReceive productListReceive;
    public int channelType;

    public boolean loading = false;
    /**
     * Item count reported by the first page; the load-more listener compares it with the page size
     * to decide whether another page exists.
     */
    private int total;

    private StickyListView listView;
    private TeMaiHuiMainFragment.ScrollCallback scrollCallback;

    public String refererPrefix = "";
    DetailTypeUtil productJumper;

    Map paramMap = new HashMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view gets its layout params from the
        // container that adds it.
        View view = inflater.inflate(R.layout.te_mai_hui_type_two, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        preferencesUtils = new SharedPreferencesUtils(getActivity(), "productdetail");
        // 信息列表
        listView = (StickyListView) view.findViewById(R.id.listview);
        // Reads scrollCallback once here, so setCallback() has to run before onCreateView() for
        // the list to receive it.
        listView.setScrollCallBack(scrollCallback);// 慢滑动头部

        // 头部
        headerView = new TextView(getActivity().getApplicationContext());
        // A blank row as tall as the main fragment's header keeps the first product from sitting
        // under that header.
        headerView.setHeight(TeMaiHuiMainFragment.headerHeight);
        listView.addHeaderView(headerView);

        // 手动加载下一页
        listView.setOnLoadMoreListener(loadMoreListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 是头部
                if (productList == null || position < 1 || productList.size() - 1 < position - 1) {
                    return;
                }

                switch (productList.get(position - 1).getShowMorenView()) {
                    case 0:

                        // Only channel types 2, 3 and 4 set a channel name. Any other type keeps
                        // the channel name already held by getPresenter().
                        switch (channelType) {
                            case 2:
                                //特卖会频道页-尾单甩卖
                                getPresenter().setChannelName("尾单");
                                PtAgent.trackEvent(getActivity().getApplicationContext(), "特卖会频道页/尾单甩卖", null);
                                break;
                            case 3:
                                //特卖会频道页-早定多惠
                                getPresenter().setChannelName("预售");
                                PtAgent.trackEvent(getActivity().getApplicationContext(), "特卖会频道页/早定多惠", null);
                                break;
                            case 4:
                                //特卖会频道页-今日特价
                                getPresenter().setChannelName("特价");
                                PtAgent.trackEvent(getActivity().getApplicationContext(), "特卖会频道页/今日特价", null);
                                break;
                        }

                        // productID is not declared in this class and is assigned here for the
                        // detail jump.
                        productID = productList.get(position - 1).getUzaiProductId();
                        productJumper = new DetailTypeUtil(getActivity());
                        // The id is turned into a string and parsed back to an int, so a value
                        // that does not fit an int throws NumberFormatException; the referer joins
                        // refererPrefix with the presenter's channel name.
                        productJumper.toProductDetail(productID, Integer.parseInt(productList.get(position - 1).getUzaiProductId() + ""), 0, refererPrefix + getPresenter().getChannelName());
                        break;
                    // A tap on the retry placeholder empties the list and asks the presenter for a
                    // fresh load.
                    case 2:
                        //重试
                        productList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getPresenter().loadData(true);
                        break;
                }
            }

        });

    }

    /**
     * Channel 2 uses a page size of 30 and the other channels 10. With total 75 in channel 2, page
     * 2 gives 60 < 75 and page 3 is loaded; on page 3, 90 is not below 75, so the list is told
     * loading is complete.
     */
    StickyListView.OnLoadMoreListener loadMoreListener = new StickyListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            if (channelType == 2) {
                if (page * 30 < total) {
                    page++;
                    getPresenter().loadData(false);
                } else {
                    listView.onLoadMoreComplete();
                }
            } else {
                // For the other channels, a list that already holds total items ends loading
                // before the page check runs.
                if (productList.size() < total) {
                    if (page * 10 < total) {
                        page++;
                        getPresenter().loadData(false);
                    } else {
                        listView.onLoadMoreComplete();
                    }
                } else {
                    listView.onLoadMoreComplete();
                }
            }

        }
    };

    public void onFirstVisible() {

    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:// 数据获取成功
                    // A null productListReceive is handled as a failure by posting message 2.
                    if (productListReceive != null) {
                        listView.setVisibility(View.VISIBLE);
                        // Only the first page clears old rows and reads total, so later pages keep
                        // the count from page 1.
                        if (page == 1) {
                            productList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            total = productListReceive.getTotal();
                        }

                        if (productListReceive.getTmhProductList() != null && productListReceive.getTmhProductList().size() > 0) {

                            productList.addAll(productListReceive.getTmhProductList());
                            // Once the list holds at least total items, the list view is told no
                            // more pages follow.
                            if (productList.size() >= total) {
                                listView.onLoadMoreComplete();
                            }

                            String ruleImageUrl = "";
                            if (productListReceive != null) {
                                ruleImageUrl = productListReceive.getRuleImageUrl();
                            }
                            // The adapter is built once with the list, channel, rule image, total
                            // and page; after that only notifyDataSetChanged() is called.
                            if (adapter == null) {
                                adapter = new ProductAdapter(getActivity(), productList, channelType, ruleImageUrl, total, page);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty or missing product list on success goes to the no-data case
                            // through message 10.
                            Message message = new Message();
                            message.obj = null;
                            message.what = 10;
                            handler.sendMessage(message);
                        }

                    } else {
                        Message message = new Message();
                        message.obj = null;
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    break;
                case 2:// 数据获取失败

                    // Ends the list's loading state before the page is rolled back.
                    onLoadMoreFinished();
                    // Rolls page back, so the page that failed is the one requested again; page
                    // never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    if (productList != null && productList.size() > 0) {
                        // A first row whose showMorenView is not 0 is a placeholder, so it is
                        // removed and real products are left untouched.
                        if (productList.get(0).getShowMorenView() != 0) {
                            productList.clear();
                        }

                    }
                    // Only an empty list gets the retry row; a failed later page keeps the
                    // products already shown.
                    if (productList != null && productList.size() <= 0) {
                        listView.setVisibility(View.VISIBLE);
                        TeMainHui_TmhProductListDTO dto = new TeMainHui_TmhProductListDTO();
                        //设置点击再试一次
                        dto.setShowMorenView(2);
                        productList.add(dto);

                        String ruleImageUrl = "";
                        if (productListReceive != null) {
                            ruleImageUrl = productListReceive.getRuleImageUrl();
                        }
                        if (adapter == null) {
                            adapter = new ProductAdapter(getActivity(), productList, channelType, ruleImageUrl, total, page);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 10:// 无数据
                    if (page > 1) {
                        page--;
                    }
                    // msg.obj is passed to ExceptionUtil only when it is not null; the messages
                    // this handler sends to itself always carry null.
                    if (msg.obj != null)
                        ExceptionUtil.handleException((Exception) msg.obj, getActivity().getApplicationContext(), null);

                    if (productList != null && productList.size() > 0) {
                        if (productList.get(0).getShowMorenView() != 0) {
                            productList.clear();
                        }

                    }
                    // Same placeholder steps as the failure case, but value 1 marks a no-data row,
                    // which the click listener ignores.
                    if (productList != null && productList.size() <= 0) {
                        listView.setVisibility(View.VISIBLE);
                        TeMainHui_TmhProductListDTO dto = new TeMainHui_TmhProductListDTO();
                        // 无数据占位项
                        dto.setShowMorenView(1);
                        productList.add(dto);

                        String ruleImageUrl = "";
                        if (productListReceive != null) {
                            ruleImageUrl = productListReceive.getRuleImageUrl();
                        }
                        if (adapter == null) {
                            adapter = new ProductAdapter(getActivity(), productList, channelType, ruleImageUrl, total, page);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public void onLoadMoreFinished() {
        listView.onLoadMoreEnd();
    }

    /**
     * Puts the header back to the current header height, returns to page 1 and empties the list
     * before asking the presenter for a fresh load.
     */
    public void resetList() {
        if (headerView != null) {
            headerView.setHeight(TeMaiHuiMainFragment.headerHeight);
        }

        page = 1;
        productList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // getPresenter() is checked for null before loadData is called, so the call is skipped when it
        // returns null.
        if (getPresenter() != null) {
            getPresenter().loadData(true);
        }
    }

    public void setCallback(TeMaiHuiMainFragment.ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * Builds a product jumper once the activity exists; the click listener still makes its own
     * before each detail jump.
     */
    @Override
    public void onActivityCreatedForProject(Bundle savedInstanceState, String paramString, String paramString2) {
        super.onActivityCreatedForProject(savedInstanceState, paramString, paramString2);
        productJumper = new DetailTypeUtil(getActivity());
    }

}
