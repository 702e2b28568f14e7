package com.selvaren.yuezhan;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import backend.StandInServer;

/**
 * The start: the stand-in backend on 127.0.0.1:server.port (unless -Dserver.external=true, for a
 * second app against a server already running) and the app's launcher under Robolectric, driven
 * over http://127.0.0.1:app.run/ (see AppRunner).
 */
public final class Launcher {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("app.run") == null) System.setProperty("app.run", "8765");
        int serverPort = Integer.getInteger("server.port", 8080);
        if (!Boolean.getBoolean("server.external")) {
            StandInServer.start(serverPort);
        }
        System.setProperty("yuezhan.server", "http://127.0.0.1:" + serverPort + "/");
        Result r = JUnitCore.runClasses(AppRunner.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
