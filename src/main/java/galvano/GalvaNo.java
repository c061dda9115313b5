package galvano;

import java.awt.EventQueue;
import java.util.logging.Logger;

/**
 * Program class. Opens the Start window; every window logs its failures through log.
 */
public class GalvaNo {

    public static Logger log = Logger.getLogger(GalvaNo.class.getName());

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new Start().setVisible(true);
            }
        });
    }
}
