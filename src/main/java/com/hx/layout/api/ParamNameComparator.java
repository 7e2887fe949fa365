/*
 * Orders NameValuePair objects by name with String.compareTo, so the order is case-sensitive.
 * Other element types fail the cast with ClassCastException, and a null name throws
 * NullPointerException.
 */
package com.hx.layout.api;

import com.rennotia.fixpatch.AntilazyLoad;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class ParamNameComparator implements Comparator {
	ParamNameComparator() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public int compareByName(NameValuePair paramLeft, NameValuePair paramRight) {
		return paramLeft.getName().compareTo(paramRight.getName());
	}

	@Override
	public int compare(Object left, Object right) {
		return this.compareByName((NameValuePair) left, (NameValuePair) right);
	}
}
