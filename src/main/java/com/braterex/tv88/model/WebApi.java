/*
 * Holds server address pieces for the app's screens. Callers join the relative paths to a base, as
 * AgreementFragment does with TV882 plus a member page. The _DETAIL and web login entries are
 * already full addresses, and their %s slot is filled with String.format. Those full addresses
 * repeat the TV88 base, so changing TV88 alone does not move them.
 */
package com.braterex.tv88.model;

public class WebApi {

    public static final String TV88 = "https://media.example:441/app_media/";

    public static final String TV882 = "http://media.example/";

    /**
     *
     * 이용약관. 제휴서비스이용약관
     *
     * */
    public static final String TV882_PROVISION = "member/contract_txt.html";
    public static final String TV882_USEGUIDE = "member/privit_s.html";


    /**
     *
     * 라이브, 녹화방송, 스급받게되는 목표가
     *
     */
    public static final String TV88_LIVE = "index.asp?platform=android";

    public static final String TV88_VOD = "rec.asp?platform=android";

    public static final String TV88_ANALS = "anal.asp?platform=android";


    public static final String TV88_STRATEGY = "board.asp?tab=2&platform=android";

    /**
     * The %s takes the idx value; for example, String.format(TV88_STRATEGY_DETAIL, "12") produces
     * an address ending in idx=12.
     */
    public static final String TV88_STRATEGY_DETAIL = "https://media.example:441/app_media/boardView.asp?tab=2&idx=%s";

    public static final String TV88_RECOMMEND = "board.asp?tab=1&platform=android";

    public static final String TV88_REVIEW = "board.asp?tab=3&platform=android";

    public static final String TV88_NOTICE = "board.asp?tab=4&platform=android";

    public static final String TV88_NOTICE_DETAIL = "https://media.example:441/app_media/boardView.asp?tab=4&idx=%s";


    public static final String TV88_SCHEDULE = "board.asp?tab=5&platform=android";

    /**
     *
     * 로그인 체크
     *
     * */
    public static final String TV88_LOGIN = "common/login.asp";


    // user_id and user_pw go form-encoded in a POST body, not in this address.
    public static final String TV88_WEB_LOGIN = "https://media.example:441/app_media/common/login.asp";


    /**
     *
     * 라이브결제
     *
     */
    public static final String TV88_LIVE_DETAIL = "https://media.example:441/app_media/analView.asp?ai=%s";

    public static final String TV88_LIVE_CHECK = "common/getpay.asp";

    /*
    * INICIS
    * */

    public static final String INICIS_ERROR = "payError";

    /**
     *
     *
     * 회원가입
     *
     * */
    public static final String TV88_JOIN = "join.asp"; // 회원가입

    public static final String TV88_JOIN_IDCHECK = "idchk.asp"; // 아이디 중복체크

    public static final String TV88_JOIN_NICKCHECK = "nickchk.asp"; // 닉네임 중복체크

    public static final String TV88_JOIN_COURSE = "jc.asp"; // 권유사

}
