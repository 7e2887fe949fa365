package com.raldanor.safetypay;

/**
 * 版本
 */
public class PudVersion {
  /**
   * 版本号
   */
  public static final String version = "1.0.5";
}
