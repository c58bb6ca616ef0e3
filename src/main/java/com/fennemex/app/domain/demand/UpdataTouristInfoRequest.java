package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 常用旅客保存/修改请求
 */
public class UpdataTouristInfoRequest extends CommonRequestField {
}
