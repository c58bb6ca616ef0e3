package com.brilavia.ui.wvga;

/**
 * 480x800 屏的短信验证码页，沿用按屏宽缩放的通用布局
 */
public class PayLayout extends com.brilavia.ui.PayLayout {
}
