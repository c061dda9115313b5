/*
 * Starts the application through GalvaNo.main and follows its windows: Start's first button opens
 * a Main and closes Start, and Main's download-another button disposes Main and shows a new Start.
 * The windows are found by polling, because clicks return before the windows change.
 */
package galvano;

import static galvano.Fixture.*;
import static org.junit.Assert.assertFalse;

import java.awt.Frame;

import org.junit.Test;

public class StartTest {

    @Test
    public void startOpensMainAndAnotherCertificateOpensStartAgain() throws Exception {
        GalvaNo.main(new String[0]);
        waitFor(() -> showing(Start.class) != null);
        Start start = showing(Start.class);
        click(start, "jButton1");
        waitFor(() -> showing(Main.class) != null);
        Main main = showing(Main.class);
        waitFor(() -> !start.isDisplayable());
        click(main, "jButtonDownloadAnother");
        waitFor(() -> !main.isDisplayable());
        waitFor(() -> showing(Start.class) != null);
        Start again = showing(Start.class);
        // A new Start instance is shown, not the first one made visible again.
        assertFalse(again == start);
        // Disposes every frame so no window of this test is still showing for later tests.
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }
}
