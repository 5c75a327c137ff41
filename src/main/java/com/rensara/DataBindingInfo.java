package com.rensara;

/**
 * This is generated code. Do not modify!
 */
public class DataBindingInfo {
}
