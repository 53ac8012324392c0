// Starts the program here: the school server stand-in (stubs/), then the app in Robolectric from its launcher.
package com.cydeto.server;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the school server stand-in on -Dserver.port (a free port by default), points the app at
 * it, and runs {@link LauncherScreen}: the app from the manifest's launcher activity, printing the
 * screen it shows. With -Dapp.login=PHONE:PASSWORD it logs in on the login screen first.
 */
public class StartApp {

    public static void main(String[] args) {
        SchoolServer server = SchoolServer.start(Integer.getInteger("server.port", 0));
        System.setProperty("cydeto.api.url", server.baseUrl());
        System.out.println("school server stand-in at " + server.baseUrl());
        Result result = JUnitCore.runClasses(LauncherScreen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
