package com.brilavia.ui.card;

/**
 * 540x960 屏的短信验证码页，沿用按屏宽缩放的通用布局
 */
public class PayLayout extends com.brilavia.ui.PayLayout {
}
