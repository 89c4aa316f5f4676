/*
 * Empty marker interface extended by ActionListener, LoadingListener and RefreshListener.
 */
package com.telsafen.mangawebtoon.listeners;

public interface BaseListener {
}
