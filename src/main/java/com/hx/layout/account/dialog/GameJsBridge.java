/*
 * Object exposed to the game-center page scripts as obj; as declared, it holds only its owner
 * dialog.
 */
package com.hx.layout.account.dialog;

import com.rennotia.fixpatch.AntilazyLoad;

class GameJsBridge
{
  final GameCenterDialog owner;

  GameJsBridge(GameCenterDialog dialog)
  {
    this.owner = dialog;
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
  }
}
