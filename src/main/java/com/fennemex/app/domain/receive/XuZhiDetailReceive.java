package com.fennemex.app.domain.receive;

public class XuZhiDetailReceive extends com.fennemex.app.mvp.model.bean.XuZhiDetailReceive {
}
