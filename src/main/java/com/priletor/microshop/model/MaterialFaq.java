/*
 * A serializable FAQ entry: its words and a list of image URLs under the key imgArr. The list
 * stays null unless it is set.
 */
package com.priletor.microshop.model;

import java.util.List;
import java.io.Serializable;

public class MaterialFaq implements Serializable {
    private String words;
    private List<String> imgArr;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }
}
