package com.fennemex.app.domain.receive;

/**
 * 微信支付配置(新版支付接口 Data 字段解析而来), 字段同 OrderWeiXinConfigInfoDTO
 */
public class OrderWeiXinConfigInfoNewDTO extends OrderWeiXinConfigInfoDTO {
}
