package com.brilavia;

import com.brilavia.widget.picker.CardPickerView;

/**
 * 选卡列表的默认样式
 */
public class PickerDefaults {
	public static final CardPickerView.ItemConfig itemConfig = new CardPickerView.ItemConfig(18, 0xff404040);
}
