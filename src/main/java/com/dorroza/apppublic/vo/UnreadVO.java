/*
 * The unread message count. toVO reads it with getInt because setCount takes an int.
 */
package com.dorroza.apppublic.vo;

public class UnreadVO {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
