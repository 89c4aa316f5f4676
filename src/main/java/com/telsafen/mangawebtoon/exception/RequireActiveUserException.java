/*
 * Unchecked exception that only carries the given message text.
 */
package com.telsafen.mangawebtoon.exception;

public class RequireActiveUserException extends RuntimeException {
    public RequireActiveUserException(String message) {
        super(message);
    }
}
