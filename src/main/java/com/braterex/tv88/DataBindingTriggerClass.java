package com.braterex.tv88;

//
// 더미 클래스
//
public class DataBindingTriggerClass {
}
