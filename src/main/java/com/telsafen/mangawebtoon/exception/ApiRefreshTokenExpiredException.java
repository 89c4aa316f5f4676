/*
 * Unchecked exception that only carries the given message text.
 */
package com.telsafen.mangawebtoon.exception;

public class ApiRefreshTokenExpiredException extends RuntimeException {
    public ApiRefreshTokenExpiredException(String message) {
        super(message);
    }
}
