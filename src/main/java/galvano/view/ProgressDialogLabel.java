package galvano.view;

import java.awt.Frame;

/**
 * The wait dialog of the downloads: the service writes the step it runs into jLabel2.
 */
public class ProgressDialogLabel extends ProgressDialog {

    public ProgressDialogLabel(Frame parent, boolean modal) {
        super(parent, modal);
    }
}
