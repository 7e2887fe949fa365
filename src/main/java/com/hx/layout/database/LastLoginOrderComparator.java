/*
 * Same newest-first ordering on lastLoginTime text, used by UserInfoDao.getLatestUser so the first
 * element is the latest login; blank or null times become "1000000".
 */
package com.hx.layout.database;

import android.text.TextUtils;

import com.hx.layout.bean.UserInfo;

import java.util.Comparator;

class LastLoginOrderComparator implements Comparator {
    final UserInfoDao dao;

    LastLoginOrderComparator(UserInfoDao dao) {
        this.dao = dao;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareLoginTime((UserInfo) obj1, (UserInfo) obj2);
    }

    public int compareLoginTime(UserInfo userInfo1, UserInfo userInfo2) {
        String sort1 = userInfo1.getLastLoginTime();
        if (userInfo1.getLastLoginTime() == null || (userInfo1.getLastLoginTime() != null && TextUtils.isEmpty(userInfo1.getLastLoginTime().replaceAll(" ", ""))))
            sort1 = "1000000";
        String sort2 = userInfo2.getLastLoginTime();
        if (userInfo2.getLastLoginTime() == null || (userInfo2.getLastLoginTime() != null && TextUtils.isEmpty(userInfo2.getLastLoginTime().replaceAll(" ", ""))))
            sort2 = "1000000";
        // Swapping the operands reverses natural string order, e.g. "5" precedes "3"; being
        // textual, "9" still precedes "10".
        return sort2.compareTo(sort1);
    }
}
