/*
 * Holds a store product whose id is the package name with the given id appended directly, with no
 * separator.
 */
package com.telnotro.android.cocos2d.library.purchase;

import com.telnotro.android.cocos2d.library.internal.Internal;

public class Product {
	public String id = "";
	public String title = "";
	public String price = "";

	public Product(String id) {
		this.id = Internal.getPackageName() + id;
	}
}
