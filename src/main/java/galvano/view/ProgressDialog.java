package galvano.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Modal wait dialog shown while a service talks to the server or the token. Its caller shows it
 * from a thread of its own; the service closes it with close() when its work ends.
 */
public class ProgressDialog extends JDialog {

    public ProgressDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Waits, ten seconds at most, until the thread that shows the dialog has done so: a dialog
     * shown after the work has ended would stay open, and one shown after a prompt of the work
     * would block that prompt.
     */
    public void waitShowing() {
        for (int i = 0; i < 200 && !isShowing(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                break;
            }
        }
    }

    /** Disposes the dialog once it is showing. */
    public void close() {
        waitShowing();
        dispose();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jProgressBar1 = new JProgressBar();
        jLabel2 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Panta Charge");
        setResizable(false);
        getContentPane().setBackground(new Color(255, 255, 255));

        jProgressBar1.setForeground(new Color(0, 153, 153));
        jProgressBar1.setIndeterminate(true);

        jLabel2.setFont(new Font("Arial", 1, 16)); // NOI18N
        jLabel2.setForeground(new Color(0, 153, 153));
        jLabel2.setText("Please Wait...");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel2).addGap(18, 18, 18).addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    public JLabel jLabel2;
    private JProgressBar jProgressBar1;
    // End of variables declaration//GEN-END:variables
}
