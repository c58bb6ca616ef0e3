package com.brilavia.ui.card;

import com.brilavia.ui.OrderFormLayout;

/**
 * 540x960 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout540x960 extends OrderFormLayout {
}
