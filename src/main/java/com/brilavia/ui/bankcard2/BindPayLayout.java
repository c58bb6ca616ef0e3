package com.brilavia.ui.bankcard2;

/**
 * 640x960 屏的已绑定卡支付页，沿用按屏宽缩放的通用布局
 */
public class BindPayLayout extends com.brilavia.ui.BindPayLayout {
}
