package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.ScanHistoryModel;
import com.fennemex.app.mvp.model.bean.ProductDetail553Receive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.product.adapter.ShowList553Adapter;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ScrollView553;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史：按用户取最近浏览过的产品，可一键清空
 */
public class ProductHistoryShowList553Activity extends MvpBaseActivity<Presenter> {
    View title_tianchong;
    Button left_btn;
    TextView title_text;
    ScrollView553 history_scrollview;
    TextView history_553_empty;
    LinearLayout history_553_nodata;
    RecyclerView history_553_recyclerview;
    RelativeLayout history_goto_top;

    private final ScanHistoryModel model = new ScanHistoryModel();
    private final List<ProductDetail553Receive> products = new ArrayList<>();
    private ShowList553Adapter adapter;
    private NetWorksSubscriber subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "浏览历史");
        setContentView(R.layout.product_history_553);
        title_text.setText("浏览历史");
        left_btn.setOnClickListener(this);
        history_553_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShowList553Adapter(this, history_553_recyclerview, products, "history");
        history_553_recyclerview.setAdapter(adapter);
        history_553_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        history_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history_scrollview.scrollTo(0, 0);
            }
        });
        loadHistory();
    }

    private String userId() {
        return getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("uzaiId", "0");
    }

    private CommonReceiver parse(ReceiveDTO result) {
        try {
            if (result != null && result.getMC() == 1000 && !TextUtils.isEmpty(result.getContent())) {
                String json = DesCipher.desDecrypt(result.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                return JSON.parseObject(json, CommonReceiver.class);
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        return null;
    }

    private void loadHistory() {
        subscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                CommonReceiver receiver = parse(result);
                products.clear();
                if (receiver != null && receiver.getErrorCode() == 200 && !TextUtils.isEmpty(receiver.getJsonResult())
                        && !"null".equals(receiver.getJsonResult())) {
                    products.addAll(JSON.parseArray(receiver.getJsonResult(), ProductDetail553Receive.class));
                }
                showProducts();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showProducts();
            }
        };
        model.getScanHistory(this, userId(), 0, subscriber);
    }

    private void showProducts() {
        adapter.notifyDataSetChanged();
        boolean empty = products.isEmpty();
        history_553_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
        history_553_recyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
        history_553_empty.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void clearHistory() {
        subscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                CommonReceiver receiver = parse(result);
                if (receiver != null && receiver.getErrorCode() == 200) {
                    products.clear();
                    showProducts();
                } else {
                    ToastUtil.showToast(ProductHistoryShowList553Activity.this, "清空失败，请稍后再试");
                }
            }
        };
        model.deleteScanHistory(this, userId(), subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
