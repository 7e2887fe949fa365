/*
 * Stand-in for the host SDK com.belvazo.msdk (provided by the game at run time): the interface a
 * channel platform implements. Syvavel calls none of its members, so this stand-in declares none.
 */
package com.belvazo.msdk.api;

public interface SQSdkInterface {
}
