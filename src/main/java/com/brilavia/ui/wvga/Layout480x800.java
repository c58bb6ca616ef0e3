package com.brilavia.ui.wvga;

import com.brilavia.ui.OrderFormLayout;

/**
 * 480x800 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout480x800 extends OrderFormLayout {
}
