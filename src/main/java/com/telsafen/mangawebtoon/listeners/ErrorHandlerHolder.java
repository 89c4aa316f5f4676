/*
 * Base class holding an ErrorDialogHelper and a list of string keys for subclasses to use.
 */
package com.telsafen.mangawebtoon.listeners;

public abstract class ErrorHandlerHolder {
    protected String[] keys;
    protected ErrorDialogHelper handler;

    public ErrorHandlerHolder(ErrorDialogHelper handler, String... keys) {
        this.handler = handler;
        this.keys = keys;
    }
}
