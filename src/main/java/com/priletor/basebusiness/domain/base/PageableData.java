/*
 * RvPresenter keeps loading more only while hasNextPage holds, sending getNext_query's map.
 */
package com.priletor.basebusiness.domain.base;

import java.util.Map;

/**
 * 可分页的数据: 是否有下一页, 以及请求下一页的参数.
 */
public interface PageableData {

    boolean hasNextPage();

    Map<String, String> getNext_query();
}
