/*
 * Adapts an RxJava Action1 around a ProductDetail548Activity$3 instance: every emitted value is
 * cast to Boolean and delivered to its onResult; a non-Boolean value throws ClassCastException.
 */
package com.fennemex.app.mvp.module.hybrid.activity;

import rx.functions.Action1;

final class ProductDetailSuccessAction implements Action1 {
  private final ProductDetail548Activity$3 owner;

  private ProductDetailSuccessAction(ProductDetail548Activity$3 owner) {
    this.owner = owner;
  }

  public static Action1 create(ProductDetail548Activity$3 owner) {
    return new ProductDetailSuccessAction(owner);
  }

  @Override
  public void call(Object arg0) {
      owner.onResult((Boolean)arg0);
  }
}
