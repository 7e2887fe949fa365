/*
 * An ArrayList that can skip blank request parameters. addValid drops and logs a
 * BasicNameValuePair whose name or value is null or only whitespace, and adds every other pair.
 * Elements of any other type are added unchecked.
 */
package com.hx.layout.api;

import com.hx.layout.util.LogUtil;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ParamList<E> extends ArrayList<E> {
	public ParamList() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public boolean isBlank(String value) {
		return (value == null) || (value.trim().length() == 0);
	}

	@Override
	public boolean add(E element) {
		return super.add(element);
	}

	public void addValid(E element) {
		if ((element instanceof BasicNameValuePair)) {
			BasicNameValuePair pair = (BasicNameValuePair) element;
			if ((isBlank(pair.getName())) || (isBlank(pair.getValue()))) {
				LogUtil.i("remove:" + pair.getName() + "-->" + pair.getValue());
				return;
			}
			LogUtil.i("add:" + pair.getName() + "-->" + pair.getValue());
			add((E) pair);
			return;
		}
		add(element);
	}
}
