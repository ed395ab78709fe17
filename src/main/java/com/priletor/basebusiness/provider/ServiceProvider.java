package com.priletor.basebusiness.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过ARouter提供的服务的基础接口.
 */

public interface ServiceProvider extends IProvider {
}
