/*
 * Serializable bean holding one word. The getter is named getShowWord while the setter keeps the
 * field's snake-case name, setShow_word.
 */
package com.calravo.chuchutui.home.model;

import java.io.Serializable;

/**
 * The word the search bar shows by default ("show_word" in the settings payload).
 */
public class SearchDefaultWords implements Serializable {
    private static final long serialVersionUID = 1L;

    private String show_word;

    public String getShowWord() {
        return show_word;
    }

    public void setShow_word(String show_word) {
        this.show_word = show_word;
    }
}
