package com.fennemex.app.domain.receive;

public class ProductDetailPicListReceive extends com.fennemex.app.mvp.model.bean.ProductDetailPicListReceive {
}
