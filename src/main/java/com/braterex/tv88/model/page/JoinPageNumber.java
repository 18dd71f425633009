/*
 * Numbers the signup pages; JoinActivity switches only on AGREEMENT and JOIN, never on DEFAULT.
 */
package com.braterex.tv88.model.page;

public enum  JoinPageNumber {

    DEFAULT(-1),
    AGREEMENT(0),
    JOIN(1);

    JoinPageNumber(int value){
        this.value = value;
    }

    public int getValue(){

        return value;
    }

    private int value;
}
