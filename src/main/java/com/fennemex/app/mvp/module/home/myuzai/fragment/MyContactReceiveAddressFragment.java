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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;
import com.fennemex.app.domain.receive.ShopAddressListBean;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditReceiveAddressActivity;
import com.fennemex.app.mvp.module.home.myuzai.adapter.ReceiveAddressListAdapter;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用邮寄地址：列表（ShopAddressList）、新增、点击修改、长按删除（type 3）
 */
public class MyContactReceiveAddressFragment extends MvpBaseFragment<Presenter> {
    private static final int REQUEST_EDIT = 11;
    TextView add_receive_address_tv;
    SwipeMenuListView receiveAddrseeListView;
    ImageView img_reload_data;
    RelativeLayout layout_no_data;
    RelativeLayout layout_null_data;

    private final MyContacts543Model model = new MyContacts543Model();
    private final List<ShopAddressListBean> addresses = new ArrayList<>();
    private ReceiveAddressListAdapter adapter;
    private NetWorksSubscriber subscriber;
    private final List<NetWorksSubscriber> subscribers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_contacts_receive_address, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ReceiveAddressListAdapter(getActivity(), addresses, R.layout.receive_address_list_item);
        receiveAddrseeListView.setAdapter(adapter);
        add_receive_address_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyContactsEditReceiveAddressActivity.class);
                intent.putExtra("intentType", 1);
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        receiveAddrseeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ShopAddressListBean) {
                    Intent intent = new Intent(getActivity(), MyContactsEditReceiveAddressActivity.class);
                    intent.putExtra("intentType", 2);
                    intent.putExtra("addressListBean", (ShopAddressListBean) item);
                    startActivityForResult(intent, REQUEST_EDIT);
                }
            }
        });
        receiveAddrseeListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ShopAddressListBean) {
                    deleteAddress((ShopAddressListBean) item);
                }
                return true;
            }
        });
        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAddresses();
            }
        });
        loadAddresses();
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

    private void loadAddresses() {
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
                addresses.clear();
                if (root.getJSONArray("ShopAddressList") != null) {
                    addresses.addAll(JSON.parseArray(root.getJSONArray("ShopAddressList").toJSONString(), ShopAddressListBean.class));
                }
                adapter.notifyDataSetChanged();
                layout_null_data.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                layout_no_data.setVisibility(View.VISIBLE);
            }
        };
        subscribers.add(subscriber);
        model.requestReceiveAddressList(getActivity(), 1, 100, subscriber);
    }

    private void deleteAddress(final ShopAddressListBean address) {
        subscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                if (parse(result) != null) {
                    addresses.remove(address);
                    adapter.notifyDataSetChanged();
                    layout_null_data.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    ToastUtil.showToast(getActivity(), "删除成功");
                }
            }
        };
        subscribers.add(subscriber);
        model.deleteReceiveAddressitem(getActivity(), address.getId(), 3, subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            loadAddresses();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (NetWorksSubscriber s : subscribers) {
            s.unSubscribe();
        }
        subscribers.clear();
    }
}
