/*
 * Adapts an RxJava Action1 so that each emitted value is cast to Boolean and passed, with the
 * captured activity, to ProductDetail548Activity's static access$lambda$0.
 */
package com.fennemex.app.mvp.module.hybrid.activity;

import rx.functions.Action1;

final class ProductDetailResultAction implements Action1 {
  private final ProductDetail548Activity activity;

  private ProductDetailResultAction(ProductDetail548Activity activity) {
    this.activity = activity;
  }

  public static Action1 create(ProductDetail548Activity activity
      ) {
    return new ProductDetailResultAction(activity);
  }

  @Override
  public void call(Object arg0) {
      ProductDetail548Activity.access$lambda$0(activity, (Boolean)arg0);
  }
}
