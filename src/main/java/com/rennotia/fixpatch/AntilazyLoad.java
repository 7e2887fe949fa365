package com.rennotia.fixpatch;

/**
 * Marker class of the hot-fix loader: classes keep a reference to it so that they are not verified
 * into their own dex alone. It holds nothing.
 */
public class AntilazyLoad {
}
