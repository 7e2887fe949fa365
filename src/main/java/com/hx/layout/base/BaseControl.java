/*
 * Base for helper objects that need a non-application Context. The constructor rejects the
 * application context with an IllegalArgumentException and otherwise stores the context.
 */
package com.hx.layout.base;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;

public class BaseControl {
    public Context mContext;

    /**
     * constructor of BaseControl.
     *
     * @param context The context.
     */
    public BaseControl(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        if (context.getClass().equals("Application")
                || context.equals(context.getApplicationContext()))
            throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
        this.mContext = context;
    }
}
