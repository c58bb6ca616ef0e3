package com.brilavia.widget.picker;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 单选的卡片列表，当前项即选中项（默认第一项）
 */
public class CardPickerView extends ListView {

	/** 列表项的文字样式 */
	public ItemConfig itemConfig = new ItemConfig(16, 0xff404040);

	public CardPickerView(Context context) {
		super(context);
		setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
	}

	public int getCurrentItem() {
		int position = getCheckedItemPosition();
		return position == INVALID_POSITION ? 0 : position;
	}

	public static class ItemConfig {
		public final int textSize;
		public final int textColor;

		public ItemConfig(int textSize, int textColor) {
			this.textSize = textSize;
			this.textColor = textColor;
		}
	}
}
