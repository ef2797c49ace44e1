package com.ralvotra.rcp;

import com.ralvotra.rcp.custom.DefaultAppLoader;
import com.ralvotra.rcp.framework.MainDialog;
import com.ralvotra.rcp.framework.UIRootControllerPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test driver: starts the client as the launcher does, finds the shown windows and components,
 * and runs code on the event thread.
 */
public final class TestClient {

    static {
        // MouseEvent's set-up takes the X toolkit's lock; done before any window shows, it cannot
        // deadlock with the toolkit thread handling the pointer crossing a new window.
        try {
            Class.forName("java.awt.event.MouseEvent", true, null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads the map given as key, value pairs, shows the main window and returns the start page's
     * panel.
     */
    public static UIRootControllerPanel start(String... keyValues) {
        Properties map = new Properties();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return start(map);
    }

    public static UIRootControllerPanel start(Properties map) {
        MainDialog main = new MainDialog();
        new DefaultAppLoader().load(TestClient.class.getClassLoader(), map, main);
        main.show();
        return panelOf(waitForDialog(d -> panelOf(d) != null));
    }

    /**
     * Waits for a shown dialog that the test accepts, such as the one of a new controller panel.
     */
    public static JDialog waitForDialog(Predicate<JDialog> test) {
        for (int i = 0; i < 200; i++) {
            JDialog found = call(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && test.test((JDialog) w)) return (JDialog) w;
                }
                return null;
            });
            if (found != null) return found;
            sleep(50);
        }
        throw new AssertionError("no dialog shown");
    }

    public static UIRootControllerPanel panelOf(JDialog d) {
        return find(d, UIRootControllerPanel.class);
    }

    /**
     * Answers the message dialog that is shown with the button of that text (null to just close
     * it) and returns its message.
     */
    public static String answer(String button) {
        JDialog d = waitForDialog(w -> find(w, JOptionPane.class) != null);
        String message = call(() -> {
            JOptionPane pane = find(d, JOptionPane.class);
            String text = pane.getMessage() + "";
            AbstractButton b = (button == null ? null : findText(pane, button));
            if (b != null) b.doClick();
            else d.dispose();
            return text;
        });
        flush();
        return message;
    }

    public static <T> T find(Container root, Class<T> type) {
        return type.cast(find(root, (Predicate<Component>) type::isInstance));
    }

    public static <T extends Component> T find(Container root, String name) {
        return (T) find(root, (Predicate<Component>) c -> name.equals(c.getName()));
    }

    private static AbstractButton findText(Container root, String text) {
        return (AbstractButton) find(root, (Predicate<Component>) c -> c instanceof AbstractButton
                && text.equals(((AbstractButton) c).getText()));
    }

    /** The first component below the root, depth first, that the test accepts. */
    public static Component find(Container root, Predicate<Component> test) {
        for (Component c : root.getComponents()) {
            if (test.test(c)) return c;
            if (c instanceof Container) {
                Component t = find((Container) c, test);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Runs on the event thread and waits for it. */
    public static void run(Runnable r) {
        call(() -> {
            r.run();
            return null;
        });
    }

    public static <T> T call(Callable<T> c) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(c.call());
                } catch (Exception e) {
                    error.set(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (error.get() != null) throw new RuntimeException(error.get());
        return result.get();
    }

    /** Gives the component the focus, as a user's click or tab would, and waits until it has it. */
    public static void focus(Component c) {
        run(() -> c.requestFocus());
        for (int i = 0; i < 100 && !call(c::isFocusOwner); i++) sleep(20);
    }

    /** Focuses the button and clicks it, queued, since the click may open a modal dialog. */
    public static void click(AbstractButton b) {
        focus(b);
        later(b::doClick);
        flush();
    }

    /** Queues on the event thread without waiting, for code that opens a modal dialog. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Lets queued event-thread work finish. */
    public static void flush() {
        run(() -> { });
        run(() -> { });
    }

    public static void closeAll() {
        run(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private TestClient() {
    }
}
