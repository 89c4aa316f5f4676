package com.telsafen.mangawebtoon;

import org.junit.After;
import org.junit.Before;

import backend.BackendServer;

/** A job test: each test runs in the app's process with its own server (AppHost.start), ended by AppHost.stop. */
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHost.start();
    }

    @After
    public void stopApp() throws InterruptedException {
        AppHost.stop(server);
    }
}
