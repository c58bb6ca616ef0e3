package com.brilavia.api.bindcard;

import com.brilavia.base.BaseResponse;

/**
 * 绑卡并下发短信验证码（M006）：应答
 */
public class BindCardResponse extends BaseResponse {
}
