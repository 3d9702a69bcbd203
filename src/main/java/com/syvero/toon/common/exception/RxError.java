package com.syvero.toon.common.exception;

/**
 * The error every server call hands to onError: the server's code and message, or -1 when the
 * server could not be reached or its reply could not be read.
 */
public class RxError extends Throwable {

    public int errorType;
    public int errorCode;
    public String errorMsg;

    private RxError(int errorType, int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static RxError create(int errorType, int errorCode) {
        return new RxError(errorType, errorCode, null);
    }

    public static RxError create(int errorType, int errorCode, String errorMsg) {
        return new RxError(errorType, errorCode, errorMsg);
    }
}
