/*
 * Declares an empty class with no fields or methods.
 */
package com.fennemex.app.util;

public class CheckVersionTask {

}
