// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves: only the members the app calls.
package com.alibaba.baichuan.trade.biz.context;

import java.util.List;

public class AlibcTradeResult {
    public AlibcResultType resultType;
    public AlibcPayResult payResult;

    public static class AlibcPayResult {
        public List<String> paySuccessOrders;
    }
}
