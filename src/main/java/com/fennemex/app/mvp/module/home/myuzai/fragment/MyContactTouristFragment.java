package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;
import com.fennemex.app.domain.receive.TouristInfoReceive;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditTouristInfoActivity;
import com.fennemex.app.mvp.module.home.myuzai.adapter.TouristInfoListAdapter;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用旅客：列表（TouristList）、新增，点一位旅客进入编辑
 */
public class MyContactTouristFragment extends MvpBaseFragment<Presenter> {
    private static final int REQUEST_EDIT = 11;
    TextView add_tourist_tv;
    SwipeMenuListView touristList;
    LinearLayout add_tourist_ll;
    ImageView img_reload_data;
    RelativeLayout layout_no_data;
    RelativeLayout layout_null_data;

    private final MyContacts543Model model = new MyContacts543Model();
    private final List<TouristInfoReceive> tourists = new ArrayList<>();
    /** The list's rows as answered, each handed whole to the edit screen */
    private JSONArray rows;
    private TouristInfoListAdapter adapter;
    private NetWorksSubscriber subscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_contacts_tourist, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TouristInfoListAdapter(getActivity(), tourists);
        touristList.setAdapter(adapter);
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyContactsEditTouristInfoActivity.class);
                intent.putExtra("intentType", 1);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        };
        add_tourist_tv.setOnClickListener(addListener);
        add_tourist_ll.setOnClickListener(addListener);
        touristList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof TouristInfoReceive) {
                    Intent intent = new Intent(getActivity(), MyContactsEditTouristInfoActivity.class);
                    intent.putExtra("intentType", 2);
                    intent.putExtra("tourist", rows.getJSONObject(tourists.indexOf(item)).toJSONString());
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            }
        });
        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTourists();
            }
        });
        loadTourists();
    }

    private JSONObject parse(ReceiveDTO result) {
        try {
            if (result != null && result.getMC() == 1000 && !TextUtils.isEmpty(result.getContent())) {
                String json = DesCipher.desDecrypt(result.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                JSONObject root = JSON.parseObject(json);
                JSONObject error = root.getJSONObject("ErrorMessage");
                if (error == null || error.getIntValue("ID") == 0) {
                    return root;
                }
                ToastUtil.showToast(getActivity(), error.getString("Message"));
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        return null;
    }

    private void loadTourists() {
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.GONE);
        subscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                JSONObject root = parse(result);
                if (root == null) {
                    layout_no_data.setVisibility(View.VISIBLE);
                    return;
                }
                tourists.clear();
                rows = root.getJSONArray("TouristList");
                if (rows != null) {
                    tourists.addAll(JSON.parseArray(rows.toJSONString(), TouristInfoReceive.class));
                }
                adapter.notifyDataSetChanged();
                layout_null_data.setVisibility(tourists.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                layout_no_data.setVisibility(View.VISIBLE);
            }
        };
        model.getTouristList(getActivity(), 1, 100, subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            loadTourists();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
