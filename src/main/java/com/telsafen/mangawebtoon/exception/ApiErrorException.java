/*
 * Unchecked exception that only carries the given message text.
 */
package com.telsafen.mangawebtoon.exception;

public class ApiErrorException extends RuntimeException {
    public ApiErrorException(String message) {
        super(message);
    }
}
