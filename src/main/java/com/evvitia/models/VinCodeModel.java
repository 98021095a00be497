/*
 * Immutable value that holds an int title, a data string and a block flag. All three are fixed at
 * construction, and the class offers getters only.
 */
package com.evvitia.models;

public class VinCodeModel {

    private final int title;
    private final String data;
    private final boolean isBlock;

    public VinCodeModel(int title, String data, boolean isBlock) {
        this.title = title;
        this.data = data;
        this.isBlock = isBlock;
    }

    public int getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public boolean isBlock() {
        return isBlock;
    }
}
