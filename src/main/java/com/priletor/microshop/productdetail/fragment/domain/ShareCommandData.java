/*
 * Serializable payload holding one string, jump_hash, with a plain getter and setter. Its
 * PageableData methods always answer null for the next query and false for a next page.
 */
package com.priletor.microshop.productdetail.fragment.domain;

import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class ShareCommandData implements PageableData, Serializable{

    private static final long serialVersionUID = 6100765019385116411L;

    private String jump_hash;

    public String getJump_hash() {
        return jump_hash;
    }

    public void setJump_hash(String jump_hash) {
        this.jump_hash = jump_hash;
    }

    @Override
    public Map<String, String> getNext_query() {
        return null;
    }

    @Override
    public boolean hasNextPage() {
        return false;
    }
}
