/*
 * Event object carrying a single flag, which stays false until setSkinFileSucces(true) is called
 * on it.
 */
package com.calravo.chuchutui.main.skin;

import java.io.Serializable;

/**
 * Posted when the skin package files are in place.
 */
public class SkinEvent implements Serializable {
    private boolean skinFileSucces;

    public boolean isSkinFileSucces() {
        return skinFileSucces;
    }

    public void setSkinFileSucces(boolean skinFileSucces) {
        this.skinFileSucces = skinFileSucces;
    }
}
