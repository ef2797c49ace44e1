package com.ralvotra.rcp.custom;

import com.ralvotra.rcp.common.Opener;
import com.ralvotra.rcp.framework.ClientContext;
import com.ralvotra.rcp.framework.ControlSupport;
import com.ralvotra.rcp.framework.UIRootControllerPanel;
import com.ralvotra.rcp.interfaces.AppLoader;
import com.ralvotra.rcp.interfaces.MainWindow;

import java.util.Map;

/**
 * The client's entry point: makes the current context, registers the map's controllers and shows
 * the one that "start" names as the main window's content, under its title.
 */
public class DefaultAppLoader implements AppLoader {

    public void load(ClassLoader classLoader, Map map, MainWindow mainWindow) {
        DefaultClientContext ctx = new DefaultClientContext();
        ctx.setMainWindow(mainWindow);
        ctx.setClassLoader(classLoader);
        ctx.setControllerProvider(new DefaultUIControllerProvider(classLoader, map));
        ClientContext.setCurrentContext(ctx);

        String start = (String) map.get("start");
        Opener opener = ControlSupport.initOpener(new Opener(start));
        UIRootControllerPanel panel = new UIRootControllerPanel(opener.getController(), opener.getOutcome());
        // "_close" and "_exit" on the start page close the main window, if the page agrees.
        panel.setWindow(() -> { if (panel.close()) mainWindow.close(); });
        mainWindow.setTitle(opener.getController().getTitle());
        mainWindow.setContent(panel);
        panel.display();
    }
}
