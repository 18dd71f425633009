/*
 * Checks and limits signup text with regular expressions. pwCheck tests a finished password, while
 * the three factory methods return Android InputFilters that judge each edit as it is typed. A
 * filter that returns an empty string replaces the edit with nothing, and one that returns null
 * keeps the edit unchanged.
 */
package com.braterex.tv88.etc.textfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFilter {

    /**
     *
     *      ·   비밀번호 형식 체크
     *          영문자, 숫자, 특수문자 모두 포함
     *
     */
    public static boolean pwCheck(String text){

        // Each pattern is wrapped in .* and matches() needs the whole string to match, so each
        // test means "contains at least one". For example, abc123! passes, while abc123 fails the
        // symbol test. A line break is not matched by the . wildcard, so text that contains one
        // fails.
        return (text.matches(ENGLISH_FILTER) && text.matches(NUMBER_FILTER) && text.matches(SPECIAL_FILTER)) ;
    }

    /**
     *
     *      ·   이름 필터 (영문, 한글)
     *
     */
    public static InputFilter getNameFilter(){


        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // The whole inserted text must be letters. On a deletion the source is empty and
                // fails the + pattern, but returning an empty string still leaves the deletion in
                // place.
                Pattern pattern = Pattern.compile(NAME_FILTER);
                Matcher matcher = pattern.matcher(source);
                if(!matcher.matches()){
                    return "";
                }

                return null;
            }
        };
    }

    /**
     *
     *      ·   아이디 필터
     *          영문 소문자, 숫자로만 사용가능함
     *
     * */
    public static InputFilter getIdFilter(){

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                Pattern pattern = Pattern.compile(ID_FILTER);
                Matcher matcher = pattern.matcher(source);
                // Only lowercase ASCII letters and digits pass, so typing A is dropped.
                if(!matcher.matches()){
                    return "";
                }

                return null;
            }
        };
    }

    /**
     *
     *      ·   패스워드 필터
     *          공백만으로 이루어진 입력은 막는다
     *
     * */
    public static InputFilter getPwFilter(){

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                Pattern pattern = Pattern.compile(PW_FILTER);
                Matcher matcher = pattern.matcher(source);
                // The test is inverted here: only an insert made up entirely of spaces is dropped.
                // A typed single space is rejected, while a pasted "a b" is kept.
                if(matcher.matches()){
                    return "";
                }

                return null;
            }
        };
    }


    private static final String ENGLISH_FILTER = ".*[a-zA-Z].*";
    private static final String NUMBER_FILTER = ".*[0-9].*";
    private static final String SPECIAL_FILTER = ".*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?~`].*";

    private static final String NAME_FILTER = "^[a-zA-Zㄱ-힣]+$";
   private static final String ID_FILTER = "^[a-z0-9]+$";

    private static final String PW_FILTER = "^[ ]+$";
}
