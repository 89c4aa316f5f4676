/*
 * Unchecked exception with no message, so getMessage returns null.
 */
package com.telsafen.mangawebtoon.exception;

public class AppVersionException extends RuntimeException {
}
