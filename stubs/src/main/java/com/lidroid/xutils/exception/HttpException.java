package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's {@code HttpException}: a failed request, either an HTTP status of 300
 * or more (exceptionCode = that status) or a transport error (exceptionCode 0).
 */
public class HttpException extends Exception {

    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
