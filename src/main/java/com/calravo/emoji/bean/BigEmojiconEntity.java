/*
 * An immutable holder of one icon URL, set in the constructor and handed to
 * OnBigEmojiClickListener by the emoji panel.
 */
package com.calravo.emoji.bean;

/**
 * A big (sticker) emoji of the emoji panel, sent as an image by its icon URL.
 */
public class BigEmojiconEntity {
    private String iconUrl;

    public BigEmojiconEntity(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
