package com.hx.layout.image;

/**
 * Order in which ImageLoader starts waiting loads: first asked first, or last asked first.
 */
public enum ImageLoadOrder {
	FIFO, LIFO
}
