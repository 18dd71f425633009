/*
 * Numbers the signup form fields from 0 to 4 in declaration order.
 */
package com.braterex.tv88.model.join;

public enum JoinView {

    NAME(0),
    ID(1),
    NICK(2),
    PW(3),
    PWCHECK(4);

    JoinView(int value){
        this.value = value;
    }

    public int getValue(){

        return value;
    }

    private int value;
}
