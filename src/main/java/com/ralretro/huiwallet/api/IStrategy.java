package com.ralretro.huiwallet.api;

/**
 * 策略运行接口
 */
public interface IStrategy {
    /**
     * 策略运行
     */
    void operate();
}
