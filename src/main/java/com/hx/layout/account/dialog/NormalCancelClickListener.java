/*
 * Click listener built for a NormalDialog; each click calls AccountController.closeNormalDialog.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class NormalCancelClickListener implements View.OnClickListener
{
  final NormalDialog owner;

  NormalCancelClickListener(NormalDialog dialog)
  {
    this.owner = dialog;
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
  }
  
  @Override
  public void onClick(View view)
  {
    AccountController.getInstance().closeNormalDialog();
  }
}
