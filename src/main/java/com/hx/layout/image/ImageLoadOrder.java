package com.hx.layout.image;

/**
 * Order in which ImageLoader starts waiting loads: last asked first.
 */
public enum ImageLoadOrder {
	LIFO
}
