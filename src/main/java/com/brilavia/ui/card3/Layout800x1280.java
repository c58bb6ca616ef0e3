package com.brilavia.ui.card3;

import com.brilavia.ui.OrderFormLayout;

/**
 * 800x1280 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout800x1280 extends OrderFormLayout {
}
