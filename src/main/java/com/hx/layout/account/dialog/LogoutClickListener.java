/*
 * Logs the user out when its view is tapped. It clears the login and session caches, forgets the
 * current and last user, empties the activity stack and resets both managers.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.manager.ActivityStack;
import com.hx.layout.manager.SessionCleaner;
import com.rennotia.fixpatch.AntilazyLoad;

class LogoutClickListener implements View.OnClickListener {
    final AccountCenterDialog dialog;

    LogoutClickListener(AccountCenterDialog dialog) {
        this.dialog = dialog;
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        UserSession.clearLoginCache();
        SessionCleaner.getInstance().clearCache();
        UserSession.setCurrentUser(null);
        UserSession.setLastUser(null);
        ActivityStack.getInstance().clear();
        AccountController.getInstance().reset();
        AccountManager.getInstance().reset();
        // The logout callback runs last, after all local state is cleared, and is skipped when
        // none is registered.
        if (CallBackManager.getInstance().getLogoutCallBack() != null) {
            CallBackManager.getInstance().getLogoutCallBack().onLogout();
        }
    }
}
