package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.framework.MainDialog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Starts the client as its host would: a main window, the map read from the properties file named
 * on the command line, the loader, then the main window shown.
 */
public final class Launcher {

    public static void main(String[] args) throws Exception {
        Properties map = new Properties();
        InputStream in = new FileInputStream(args[0]);
        try {
            map.load(in);
        } finally {
            in.close();
        }
        MainDialog mainWindow = new MainDialog();
        new DefaultAppLoader().load(Thread.currentThread().getContextClassLoader(), map, mainWindow);
        mainWindow.show();
    }

    private Launcher() {
    }
}
