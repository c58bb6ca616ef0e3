/*
 * Declares an empty model class with no fields or methods.
 */
package com.fennemex.app.mvp.model;

public class ProductHistoryShowList553Model {
}
