/*
 * checkNotNull throws a NullPointerException whose message quotes the given field name when the
 * object is null.
 */
package com.calravo.core.utils.system;

public class Preconditions {
	public static void checkNotNull(Object obj, String fieldName){
		if (obj == null) {
			throw new NullPointerException(String.format("\"%s\" 参数不能为空.", fieldName));
		}
	}
}
