package com.brilavia.net.card;

import com.brilavia.base.BaseRequest;

/**
 * 查询用户已绑定的卡（M007）：请求
 */
public class CardListRequest extends BaseRequest {
}
