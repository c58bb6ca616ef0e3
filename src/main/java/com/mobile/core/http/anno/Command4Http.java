package com.mobile.core.http.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注接口方法对应的请求：相对地址、请求方式，以及地址是否交给 UrlHolder 补全。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command4Http {

	String url();

	HttpMethod method() default HttpMethod.POST;

	boolean isProcessUrl() default true;
}
