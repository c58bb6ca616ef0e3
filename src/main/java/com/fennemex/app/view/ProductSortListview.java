/*
 * A sort picker panel that inflates a shared bottom layout, hides its title bar and two of its
 * lists, and fills the remaining list with five fixed sort options. Each item click updates the
 * highlighted row and, if an OnSelectListener is set, reports the option's name together with its
 * DTO, which also carries a search keyword code. The label returned by getShowText starts at a
 * default and follows the last reported choice.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.adapter.DestinationNavAdapter;
import com.fennemex.app.domain.receive.DestinationSubDTO;

import java.util.ArrayList;
import java.util.List;

public class ProductSortListview extends LinearLayout implements ViewBaseAction {
	private NoScollListView sortList;// 排序的list

	private ListView bottom_left_list, bottom_right_list;

	private DestinationNavAdapter rightAdapter;

	private int sonPosition = 0;// 记录位置

	private OnSelectListener mOnSelectListener;

	private BaseActivity mthis;

	/**
	 * This is the default label until an option is clicked while a listener is set; clicks without
	 * a listener leave it unchanged.
	 */
	private String showString = "价格/销量"; // 排序字符

	private List<DestinationSubDTO> sonData = new ArrayList<DestinationSubDTO>();

	/**
	 * Every constructor takes a BaseActivity because the adapter created in refreshSubList is
	 * built with it.
	 */
	public ProductSortListview(BaseActivity context) {
		super(context);
		this.mthis = context;
		init(context, null);
	}

	public ProductSortListview(BaseActivity context, AttributeSet attrs) {
		super(context, attrs);
		this.mthis = context;
		init(context, null);
	}

	public ProductSortListview(BaseActivity context, String defaultStr) {
		super(context);
		this.mthis = context;
		init(context, defaultStr);
	}

	private void init(Context context, String defaultStr) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater
				.inflate(R.layout.cell_product_show_bottom_layout, this, true);

		// The inflated layout holds more views than this panel uses; this one hides the title and
		// both side lists and shows only the sort list.
		RelativeLayout bottom_title = (RelativeLayout) findViewById(R.id.bottom_title);

		bottom_title.setVisibility(View.INVISIBLE);

		sortList = (NoScollListView) findViewById(R.id.bottom_left_lists);
		bottom_left_list = (ListView) findViewById(R.id.bottom_left_list);
		bottom_left_list.setVisibility(View.GONE);
		findViewById(R.id.line).setVisibility(View.GONE);
		bottom_right_list = (ListView) findViewById(R.id.bottom_right_list);
		bottom_right_list.setVisibility(View.GONE);
		sortList.setVisibility(View.VISIBLE);
		// Preselects index 0, so the panel opens with the first sort option highlighted.
		refreshSubList(0);

	}

	public interface OnSelectListener {
		void getValue(String showText, DestinationSubDTO subDTO);
	}

	public void updateShowText(String showText, String selectedValue) {
	}

	public String getShowText() {
		return showString;
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}

	public void refreshSubList(final int onItemClick) {

		// Clearing first keeps repeated calls from appending a second copy of the five options.
		sonData.clear();
		sonData.addAll(getData());

		sonPosition = onItemClick;
		// A new adapter is made on every call and is handed sonData itself, which the click
		// handler then reads by position, so the row clicked and the entry reported match.
		rightAdapter = new DestinationNavAdapter(mthis, sonData,
				R.color.product_list_bottom_right_item_checked_bg,
				R.color.white);
		sortList.setAdapter(rightAdapter);
		rightAdapter.setSelectedPosition(sonPosition);
		rightAdapter.setOnItemClickListener(new DestinationNavAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (rightAdapter != null) {
					sonPosition = position;
					sortList.setSelection(sonPosition);
					rightAdapter.setSelectedPosition(sonPosition);

					if (mOnSelectListener != null) {
						showString = sonData.get(sonPosition).getNavLinkName();
						DestinationSubDTO subDTO = sonData.get(sonPosition);
						mOnSelectListener.getValue(showString, subDTO);
					}
				}
			}
		});
	}

	/**
	 * Display order is fixed by insertion order here, and the keyword strings are not sequential,
	 * so callers must read the keyword from the reported DTO rather than derive it from the
	 * clicked position.
	 */
	private List<DestinationSubDTO> getData() {
		List<DestinationSubDTO> data = new ArrayList<DestinationSubDTO>();
		DestinationSubDTO dto = new DestinationSubDTO();
		dto.setNavLinkName("推荐热门排序");
		dto.setMobileSearchKeyWord("1");
		data.add(dto);
		dto = new DestinationSubDTO();
		dto.setNavLinkName("价格从低到高");
		dto.setMobileSearchKeyWord("2");
		data.add(dto);
		dto = new DestinationSubDTO();
		dto.setNavLinkName("价格从高到低");
		dto.setMobileSearchKeyWord("5");
		data.add(dto);
		dto = new DestinationSubDTO();
		dto.setNavLinkName("销量从高到低");
		dto.setMobileSearchKeyWord("3");
		data.add(dto);
		dto = new DestinationSubDTO();
		dto.setNavLinkName("销量从低到高");
		dto.setMobileSearchKeyWord("6");
		data.add(dto);
		return data;
	}

	float scrollTop;
}
