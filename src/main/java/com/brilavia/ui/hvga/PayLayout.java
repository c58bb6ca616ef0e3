package com.brilavia.ui.hvga;

/**
 * 320x480 屏的短信验证码页，沿用按屏宽缩放的通用布局
 */
public class PayLayout extends com.brilavia.ui.PayLayout {
}
