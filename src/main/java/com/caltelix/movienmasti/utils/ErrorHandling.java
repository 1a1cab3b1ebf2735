package com.caltelix.movienmasti.utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * The text to show for a request that failed before any answer came back, the same texts that
 * the data models pick in their onError.
 */
public class ErrorHandling {

    public String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            return LinkConfig.ERROR_HTTP_EXCEPTION;
        } else if (e instanceof UnknownHostException) {
            return LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;
        } else if (e instanceof SocketTimeoutException) {
            return LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
        } else if (e instanceof ConnectException) {
            return LinkConfig.ERROR_CONNECT_EXCEPTION;
        }
        return LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
    }
}
