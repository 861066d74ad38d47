package com.landetia.wx.webcomp.common;

/**
 * An entry of a selection list: the text shown and the value it stands for.
 */
public class SelectElement<T> {

    private final String text;
    private final T data;

    public SelectElement(String text, T data) {
        this.text = text;
        this.data = data;
    }

    public String getText() {
        return text;
    }

    public T getData() {
        return data;
    }
}
