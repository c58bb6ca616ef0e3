/*
 * Contract for views that can be shown and hidden on demand.
 */
package com.fennemex.app.view;

public interface ViewBaseAction {

	public void show();

	public void hide();

	
}
