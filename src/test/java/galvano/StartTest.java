package galvano;

import static galvano.Fixture.*;
import static org.junit.Assert.assertFalse;

import java.awt.Frame;
import java.awt.Window;

import org.junit.Test;

public class StartTest {

    private static <T extends Window> T showing(Class<T> type) throws Exception {
        Window[] found = new Window[1];
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    found[0] = window;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void startOpensMainAndAnotherCertificateOpensStartAgain() throws Exception {
        GalvaNo.main(new String[0]);
        Start start = showing(Start.class);
        click(start, "jButton1");
        Main main = showing(Main.class);
        waitFor(() -> !start.isDisplayable());
        click(main, "jButtonDownloadSigning1");
        waitFor(() -> !main.isDisplayable());
        Start again = showing(Start.class);
        assertFalse(again == start);
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }
}
