package com.brilavia.ui.card3;

/**
 * 800x1280 屏的支付结果页，沿用按屏宽缩放的通用布局
 */
public class PayResultLayout extends com.brilavia.ui.PayResultLayout {
}
