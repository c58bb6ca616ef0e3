package com.brilavia.ui.fwvga;

import com.brilavia.ui.OrderFormLayout;

/**
 * 480x854 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout480x854 extends OrderFormLayout {
}
