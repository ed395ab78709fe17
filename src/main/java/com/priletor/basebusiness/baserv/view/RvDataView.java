/*
 * RvPresenter passes its whole accumulated row list to setData after every successful page.
 */
package com.priletor.basebusiness.baserv.view;

import com.priletor.core.widget.recyclerview.ViewTypeItem;

import java.util.List;

/**
 * The list part of a paged list page: takes the rows and redraws them.
 */
public interface RvDataView {

    void setData(List<ViewTypeItem> data);

    void notifyDataChanged();
}
