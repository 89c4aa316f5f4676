/*
 * Unchecked exception that only carries the given message text.
 */
package com.telsafen.mangawebtoon.exception;

public class ApiDeniedException extends RuntimeException {
    public ApiDeniedException(String message) {
        super(message);
    }
}
