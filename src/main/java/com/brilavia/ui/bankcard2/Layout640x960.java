package com.brilavia.ui.bankcard2;

import com.brilavia.ui.OrderFormLayout;

/**
 * 640x960 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout640x960 extends OrderFormLayout {
}
