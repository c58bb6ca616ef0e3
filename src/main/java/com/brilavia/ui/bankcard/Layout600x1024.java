package com.brilavia.ui.bankcard;

import com.brilavia.ui.OrderFormLayout;

/**
 * 600x1024 屏的填写卡号页，沿用按屏宽缩放的通用布局
 */
public class Layout600x1024 extends OrderFormLayout {
}
