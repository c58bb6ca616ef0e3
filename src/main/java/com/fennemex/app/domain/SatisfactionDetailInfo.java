package com.fennemex.app.domain;

public class SatisfactionDetailInfo extends com.fennemex.app.mvp.model.bean.SatisfactionDetailInfo {
}
