/*
 * Abstract ErrorHandlerHolder that adds nothing beyond passing its handler and keys up.
 */
package com.telsafen.mangawebtoon.listeners;

public abstract class ErrorHandlerListener extends ErrorHandlerHolder {

    public ErrorHandlerListener(ErrorDialogHelper handler, String... keys) {
        super(handler, keys);
    }
}
