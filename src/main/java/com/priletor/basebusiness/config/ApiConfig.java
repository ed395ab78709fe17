/*
 * Holds the business API base address as a constant; the private constructor prevents instances.
 */
package com.priletor.basebusiness.config;

/**
 * 业务接口地址
 */
public final class ApiConfig {

    /**
     * 商城业务接口 (用户级别等)
     */
    public static final String BASE_URL = "https://mall-api.example/";

    private ApiConfig() {
    }
}
