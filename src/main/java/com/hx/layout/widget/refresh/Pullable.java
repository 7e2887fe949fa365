/*
 * Two yes-or-no checks: may content be pulled down or up.
 */
package com.hx.layout.widget.refresh;

/**
 * 使View具有下拉刷新的能力
 */
public interface Pullable {

    public boolean canPullDown();

    public boolean canPullUp();
}
