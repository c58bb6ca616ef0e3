package com.brilavia.ui.qvga;

import com.brilavia.ui.OrderFormLayout;

/**
 * 240x320 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout240x320 extends OrderFormLayout {
}
