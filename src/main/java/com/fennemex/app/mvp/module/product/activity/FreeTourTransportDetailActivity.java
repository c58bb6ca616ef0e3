/*
 * Lists the flight entries passed in the intent under "moreTransportInfo" in a ListView with a
 * back button. Before the entries are shown, some names are rewritten to "返" based on which names
 * contain "选择".
 */
package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.FlightInfoReceive;
import com.fennemex.app.mvp.module.product.adapter.TransportInfoDetailAdapter;

import java.util.List;

/**
 * 行程安排——机票信息页面
 */
public class FreeTourTransportDetailActivity extends MvpBaseActivity {

    private final Context context = this;

    @BindView(R.id.middleTitle)
    TextView titleTextView;

    @BindView(R.id.left_btn)
    Button leftButton;

    @BindView(R.id.transport_detail_info_lv)
    ListView transportLv;

    //机票信息的集合
    private List<FlightInfoReceive> flightInfos;

    /**
     * The layout must be set before initTransportList uses the bound title, button and list views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.transport_info_detail);

        initTransportList();
    }

    /**
     * 初始化机票列表
     */
    private void initTransportList() {
        // Unchecked cast of the serialized extra; the loop below needs it to be a non-null list.
        flightInfos = (List<FlightInfoReceive>) getIntent().getSerializableExtra("moreTransportInfo");

        titleTextView.setText("交通信息");
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // An entry without "选择" becomes "返" when the next entry has "选择" or when it is last. For
        // example, names [选择A, B, 选择C, D]: B becomes "返" because C follows, D becomes "返" as the
        // last entry, and A and C keep their names. Entries are changed in place.
        for (int i = 0; i < flightInfos.size(); i++) {
            if (!flightInfos.get(i).getName().contains("选择")) {
                if (flightInfos.size() > i + 1) {
                    if (flightInfos.get(i + 1).getName().contains("选择")) {
                        flightInfos.get(i).setName("返");
                    }
                } else if (flightInfos.size() == i + 1) {
                    flightInfos.get(i).setName("返");
                }
            }
        }

        // Looks the list up again by id, replacing the bound reference, then attaches the adapter
        // over the edited entries.
        transportLv = (ListView) findViewById(R.id.transport_detail_info_lv);
        TransportInfoDetailAdapter adapter = new TransportInfoDetailAdapter(context, flightInfos);
        transportLv.setAdapter(adapter);
    }
}
