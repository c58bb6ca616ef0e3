/*
 * Lets an implementing class expose a visa city name through a single getter.
 */
package com.fennemex.app.domain.receive;

//提供签证城市名称的接口
public interface VisaCityNameAble {

	public String getVisaCityName();
	
}
