/*
 * Holds one mutable static flag shared by the whole process, false at start.
 */
package com.tormedex.config;

public class ReaderConfig {

    /**
     * 是否延后弹窗
     */
    public static boolean delayPopDialog = false;
}
