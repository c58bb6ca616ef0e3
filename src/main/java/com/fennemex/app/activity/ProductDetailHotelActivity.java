/*
 * Shows the hotels of one product in a gallery with a dot indicator. onCreate reads the product
 * ID, date and starting position from the intent, sets up the title, home button and gallery, then
 * requests hotel info while a loading dialog is up. The response callback dismisses the dialog and
 * hands the JSON to displayRecommds, which fills hotels, installs the adapter, selects the
 * starting hotel and sets the dot count. The gallery's selection listener keeps the dots in step
 * using hotels, so both depend on the same list.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.HotelsDetailAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.HotelDetailInfo;
import com.fennemex.app.domain.ProductDetailInfo;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.ScollGallery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 酒店详情
 */
public class ProductDetailHotelActivity extends BaseForGAActivity implements View.OnClickListener {
	private ScollGallery hotelGallery;
	private FlowIndicator hotelGalleryDot;
	private Long productID;
	private String goDate;
	/**
	 * Null until a successful response is parsed; the selection listener checks for that before
	 * using its size.
	 */
	List<HotelDetailInfo> hotels;
	/**
	 * Starting hotel index from the launching intent, applied only when it is below the number of
	 * hotels parsed.
	 */
	private int position;
	private Dialog dialog;
	ProductDetailInfo info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "xweibo", null);
		setContentView(R.layout.product_detail_hotel_info);
		// getExtras() must not be null; a missing ProductID or position reads as 0 and a missing
		// godate as null.
		productID = getIntent().getExtras().getLong("ProductID");
		goDate = getIntent().getExtras().getString("godate");
		position = getIntent().getExtras().getInt("position");
		// initView runs first because the response handler writes to the gallery and indicator it
		// looks up.
		initView();
		dataLoad();
	}

	private void initView() {
		TitelHelper.setTitle(mthis, getResources().getString(R.string.hotel_info_title), null, 0, null);
		Button rightBtn = (Button) findViewById(R.id.right_btn);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText(R.string.account_home);
		rightBtn.setOnClickListener(this);

		hotelGallery = (ScollGallery) findViewById(R.id.product_detail_hotel_gallery);
		hotelGalleryDot = (FlowIndicator) findViewById(R.id.product_detail_hotel_myView);
		hotelGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View view, int position, long arg3) {
				if (hotels != null && hotels.size() > 0) {
					// Wraps the gallery index into the dot range, e.g. with 3 hotels an index of 7
					// selects dot 1.
					int keyPosition = position % hotels.size();
					hotelGalleryDot.setSeletion(keyPosition);
				} else {
					// Before any data arrives the raw index is passed through unchanged.
					if (hotelGalleryDot != null) {
						hotelGalleryDot.setSeletion(position);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	private void dataLoad() {
		dialog = DialogUtil.buildDialogRecover(ProductDetailHotelActivity.this);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(ProductDetailHotelActivity.this);
		int width = PhoneInfoUtil.getInstance().getDisplayWidth(ProductDetailHotelActivity.this);
		// With no network the loading dialog built above is dismissed here; otherwise the
		// response callback dismisses it.
		if (NetworkManageUtil.isWiFiActive(ProductDetailHotelActivity.this) || NetworkManageUtil.isNetworkAvailable(ProductDetailHotelActivity.this)) {
			// Sends a quarter of the screen width, e.g. 1080 px gives 270, and a fixed 1; the
			// reply arrives in event.
			Plugin.getHttp(ProductDetailHotelActivity.this).getHotelInfo(event,
					productID, goDate, width / 4, 1,
					commonRequestField.getPhoneType(), commonRequestField.getPhoneID(), commonRequestField.getClientSource(),
					commonRequestField.getPhoneVersion(), commonRequestField.getStartCity());

		} else {
			if (dialog != null) {
				dialog.dismiss();
			}
			DialogUtil.toastForShort(ProductDetailHotelActivity.this, "no network is avaliable...");
		}
	}

	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int arg0, String data) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + data);
			if (dialog != null) {
				dialog.dismiss();
			}
			// A null or empty reply is reported as a network error and leaves the gallery
			// untouched.
			if (data != null && data.length() > 0) {
				displayRecommds(data);
			} else {
				DialogUtil.toastForShort(ProductDetailHotelActivity.this, getResources().getString(R.string.network_exception));
			}
		}
	};

	/**
	 * Expects an ErrorMessage object whose ID is 0 on success; otherwise its Message is toasted.
	 * Any missing key or malformed JSON throws into the catch, which only prints the trace, so the
	 * gallery keeps its previous state.
	 */
	private void displayRecommds(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONObject errorMessage = jsonObject.getJSONObject("ErrorMessage");
			Long id = errorMessage.getLong("ID");
			if (id == 0) {
				// A new list replaces the field before parsing, so a failure part way leaves
				// hotels holding the entries read so far while the gallery and dots are not
				// updated.
				hotels = new ArrayList<HotelDetailInfo>();
				JSONArray listArrays = jsonObject.getJSONArray("Rhif");
				int length = listArrays.length();
				for (int i = 0; i < length; i++) {
					JSONObject obj = listArrays.getJSONObject(i);
					HotelDetailInfo info = new HotelDetailInfo();
					info.setHid(obj.getInt("Hid"));
					info.setHname(obj.getString("Hname"));
					info.setStar(obj.getInt("Star"));
					info.setRname(obj.getString("Rname"));
					info.setBreakfast(obj.getString("Breakfast"));
					info.setAddress(obj.getString("Address"));
					info.setHsynopsis(obj.getString("Hsynopsis"));
					JSONArray topImgArray = obj.getJSONArray("HotelImages");
					// Copies each HotelImages entry into an array of the same length.
					String[] strings = new String[topImgArray.length()];
					for (int j = 0; j < topImgArray.length(); j++) {
						strings[j] = topImgArray.getString(j);
					}

					info.setHotelImages(strings);
					hotels.add(info);
				}
				// An empty Rhif array leaves the gallery without an adapter.
				if (hotels != null && hotels.size() > 0) {
					HotelsDetailAdapter hotelsDetailAdapter = new HotelsDetailAdapter(ProductDetailHotelActivity.this, hotels);
					hotelGallery.setAdapter(hotelsDetailAdapter);
					if (position < hotels.size()) {
						hotelGallery.setSelection(position);
					}
					// Dot count equals the hotel count, the same modulus the selection listener
					// uses.
					hotelGalleryDot.setCount(hotels.size());
				}

			} else {
				DialogUtil.toastForShort(ProductDetailHotelActivity.this, errorMessage.getString("Message"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens the calendar screen with no extras.
		case R.id.product_details_1_banqi:
			Intent intent = new Intent();
			intent.setClass(this, CalendarShowActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
