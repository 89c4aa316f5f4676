package com.telsafen.mangawebtoon.exception;

/**
 * Unchecked and created without a message, so getMessage returns null.
 */
public class ApiNetWorkErrorException extends RuntimeException {
}
