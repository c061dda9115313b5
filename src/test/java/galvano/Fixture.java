package galvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import galvano.utility.UtilityWindow;

/** Test support: the SoftHSM2 token, the CA server stand-in, and a user's hands on the windows. */
final class Fixture {

    static final String SOFTHSM = "/usr/lib/softhsm/libsofthsm2.so";
    static final String MISSING = "/nonexistent/pkcs11.so";

    /** Makes the token that SOFTHSM2_CONF names, with that serial prefix, before the JVM loads the module. */
    static String makeToken(String prefix) throws Exception {
        String dir = new File(System.getenv("SOFTHSM2_CONF")).getParent();
        Process make = new ProcessBuilder("sh", "stubs/make-token.sh", dir, prefix)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String serial = new String(make.getInputStream().readAllBytes()).trim();
        assertEquals(0, make.waitFor());
        return serial;
    }

    /** Points one driver path of UtilityWindow, and the configuration built from it, at library. */
    static void driver(String path, String config, String library) throws Exception {
        UtilityWindow.class.getField(path).set(null, library);
        UtilityWindow.class.getField(config).set(null, UtilityWindow.config(config, library));
    }

    /** A showing window of that type, or null. */
    static <T extends Window> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isShowing()) {
                return type.cast(window);
            }
        }
        return null;
    }

    /** Starts the CA server stand-in on a free port of 127.0.0.1 and points serverUrl at it. */
    static void startServer() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "stubs/CaServer.java", "" + port).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("CA server stand-in")) {
            fail("CA server stand-in did not start: " + line);
        }
        UtilityWindow.serverUrl = "http://127.0.0.1:" + port + "/ekyc/";
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        if (!condition.getAsBoolean()) {
            StringBuilder threads = new StringBuilder("timed out; threads:");
            Thread.getAllStackTraces().forEach((thread, stack) -> {
                threads.append("\n").append(thread);
                for (StackTraceElement frame : stack) {
                    threads.append("\n    at ").append(frame);
                }
            });
            fail(threads.toString());
        }
    }

    /** Clicks a window's button as a user does: on the event thread, not waiting for the dialogs it opens. */
    static void click(Object window, String button) {
        EventQueue.invokeLater(() -> ((JButton) field(window, button)).doClick());
    }

    /** Chooses a token type in the combo and waits until the probe shows that serial. */
    static void probe(Main main, String item, String serial) throws Exception {
        JLabel shown = field(main, "lblserialno");
        EventQueue.invokeAndWait(() -> {
            shown.setText("?");
            main.jComboBox1.setSelectedItem(item);
        });
        waitFor(() -> serial.equals(shown.getText()));
        shown(main);
    }

    /** Chooses a token type whose probe fails, answers its message, and returns it once the emptied panel shows. */
    static String failedProbe(Main main, String item) throws Exception {
        EventQueue.invokeAndWait(() -> main.jComboBox1.setSelectedItem(item));
        String message = answer(null);
        JLabel shown = field(main, "lblserialno");
        waitFor(() -> "".equals(shown.getText()));
        shown(main);
        return message;
    }

    /** Waits until showPanel, which holds the window's lock, has returned. */
    static void shown(Main main) {
        synchronized (main) {
        }
    }

    /** Fills the Home tab's login form and presses Login. */
    static void login(Main main, String applicationNo, String passcode, String dob) throws Exception {
        EventQueue.invokeAndWait(() -> {
            ((JTextField) field(main, "jTextField2")).setText(applicationNo);
            ((JTextField) field(main, "jPasswordField1")).setText(passcode);
            ((JTextField) field(main, "jTextField3")).setText(dob);
        });
        click(main, "jButton1");
    }

    /**
     * Waits for a showing option dialog, types into its password field if it has one, presses OK
     * and returns its message.
     */
    static String answer(String typed) throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> (pane[0] = showingPane()) != null);
        // The show that made the dialog visible queues the event that resets the pane's value
        // before it lets go of the tree lock; an answer given before that event would be lost.
        synchronized (pane[0].getTreeLock()) {
        }
        JPasswordField field = find(pane[0], JPasswordField.class);
        EventQueue.invokeAndWait(() -> {
            if (field != null) {
                field.setText(typed);
            }
            pane[0].setValue(JOptionPane.OK_OPTION);
        });
        waitFor(() -> !pane[0].isShowing());
        return String.valueOf(pane[0].getMessage());
    }

    private static JOptionPane showingPane() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                JOptionPane pane = find(window, JOptionPane.class);
                if (pane != null) {
                    return pane;
                }
            }
        }
        return null;
    }

    static <T> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
