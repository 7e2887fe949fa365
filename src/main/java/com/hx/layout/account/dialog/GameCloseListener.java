/*
 * Click listener for the game-center close button; each click asks AccountController to close the
 * game center.
 */
package com.hx.layout.account.dialog;

import android.view.View;

import com.hx.layout.manager.AccountController;
import com.rennotia.fixpatch.AntilazyLoad;

class GameCloseListener implements View.OnClickListener
{
  final GameCenterDialog owner;

  GameCloseListener(GameCenterDialog dialog)
  {
    this.owner = dialog;
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
  }
  
  @Override
  public void onClick(View view)
  {
    AccountController.getInstance().closeGameCenter();
  }
}
