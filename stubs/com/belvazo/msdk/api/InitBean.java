/*
 * Stand-in for the host SDK com.belvazo.msdk (provided by the game at run time): the init settings
 * the host hands to a platform. Syvavel reads none of them.
 */
package com.belvazo.msdk.api;

public class InitBean {
}
