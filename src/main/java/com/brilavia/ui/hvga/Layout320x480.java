package com.brilavia.ui.hvga;

import com.brilavia.ui.OrderFormLayout;

/**
 * 320x480 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout320x480 extends OrderFormLayout {
}
