package com.velvivan.imepaysdk;

/**
 * Stand-in for IME Pay's environment choice (the SDK isn't served).
 */
public enum ENVIRONMENT {
    TEST,
    LIVE
}
