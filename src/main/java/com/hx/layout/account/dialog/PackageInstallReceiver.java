package com.hx.layout.account.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldanor.safetypay.PudSafePayConstans;

/**
 * Waits for the safe-pay plug-in (com.hx.jhpay) to be installed, then stops listening and reports 1
 * to PayTipDialog's callback.
 */
class PackageInstallReceiver extends BroadcastReceiver {
    final PayTipDialog dialog;

    PackageInstallReceiver(PayTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PudSafePayConstans.PACKAGENAME_HX.equals(intent.getData().getSchemeSpecificPart())) {
            dialog.unregisterPackageReceiver();
            dialog.actionCallback.onActionResult(1, null);
        }
    }
}
