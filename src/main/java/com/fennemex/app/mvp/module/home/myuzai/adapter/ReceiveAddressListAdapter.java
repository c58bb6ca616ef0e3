/*
 * Shows ShopAddressListBean entries as rows with a name, a mobile phone and an address, on top of
 * ArrayAdapter. The same list is passed to the ArrayAdapter constructor and also kept in a field,
 * and getCount, getItem and getView all read that field. The layoutRes argument only goes to the
 * superclass, since getView inflates receive_address_list_item itself.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.ShopAddressListBean;

import java.util.List;

public class ReceiveAddressListAdapter extends ArrayAdapter {
    private List<ShopAddressListBean> addresses;
    private LayoutInflater inflater;
    private Context context;


    @Override
    public Object getItem(int position) {
        // Returns the same object that getAddress2 gives for this position.
        return getAddress2(position);
    }

    public ReceiveAddressListAdapter(Context context, List<ShopAddressListBean> addresses, int layoutRes) {
        super(context, layoutRes, addresses);
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    public ShopAddressListBean getAddress2(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView,ViewGroup parent) {
        // Here the holder is a local variable, taken either from a fresh inflation or from the
        // recycled view's tag.
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.receive_address_list_item, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled view skip inflation and the view
            // lookup.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(addresses.get(position).getName());

        viewHolder.mobilePhone.setText(addresses.get(position).getMobilePhone());

        //地址
        String address = addresses.get(position).getAddress();

        // The address text is shown exactly as it is received, with no formatting.
        viewHolder.detailAddress.setText(address);

        return convertView;
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.address_name_tv) TextView name;
        @BindView(R.id.address_mobile_phone_tv) TextView mobilePhone;
        @BindView(R.id.address_address_detail_tv) TextView detailAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }

    }
}
