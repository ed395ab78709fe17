package com.priletor.basebusiness.domain.base;

/**
 * Model数据需继承此接口
 */
public interface BaseData2 {

}
