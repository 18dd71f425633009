/*
 * Carries one signup form's values as strings. Every value is set once in the constructor and only
 * read afterwards through getters, with no checks on empty or null values.
 */
package com.braterex.tv88.model.join;

/**
 *
 *      -   회원가입 정보
 *
 * */
public class JoinObject {

    /**
     * All eleven parameters are Strings, so a caller that swaps two of them, such as pw and
     * pwCheck or the hp parts, still compiles. Keep the order name, id, nick, pw, pwCheck, hp1,
     * hp2, hp3, sms, joinText, etc.
     */
    public JoinObject(String name, String id, String nick,
                      String pw, String pwCheck, String hp1, String hp2, String hp3,
                      String sms, String joinText, String etc){

        this.name = name;
        this.id = id;
        this.nick = nick;
        this.pw = pw;
        this.pwCheck = pwCheck;
        this.hp1 = hp1;
        this.hp2 = hp2;
        this.hp3 = hp3;
        this.sms = sms;
        this.joinText = joinText;
        this.etc = etc;
    }

    public String getName(){
        return name;
    }

    public String getId(){
        return id;
    }

    public String getNick(){
        return nick;
    }

    public String getPw(){
        return pw;
    }

    public String getPwCheck(){
        return pwCheck;
    }

    public String getHp1(){
        return hp1;
    }

    public String getHp2(){
        return hp2;
    }

    public String getHp3(){
        return hp3;
    }

    public String getSms(){
        return sms;
    }

    public String getJoinText(){
        return joinText;
    }

    public String getEtc(){
        return etc;
    }

    private String name;
    private String id;
    private String nick;
    private String pw;
    private String pwCheck;
    private String hp1;
    private String hp2;
    private String hp3;
    private String sms;
    private String joinText;
    private String etc;

}
