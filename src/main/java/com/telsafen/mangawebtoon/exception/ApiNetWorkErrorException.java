package com.telsafen.mangawebtoon.exception;

/**
 * Unchecked. A connection or server failure (5xx, or no answer and nothing cached), shown with a
 * retry; getMessage returns the given text, or null when created without one.
 */
public class ApiNetWorkErrorException extends RuntimeException {
    public ApiNetWorkErrorException() {
    }

    public ApiNetWorkErrorException(String message) {
        super(message);
    }
}
