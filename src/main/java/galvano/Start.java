/*
 * Builds and shows a fixed-size opening window holding a logo, a prompt, a download button and a
 * version line. The constructor runs initComponents first, so the four components exist before the
 * frame is sized and placed. The button's listener opens the Main window and then disposes this
 * frame, which leaves Main as the only open window.
 */
package galvano;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Start window. Its button opens the main window and closes this one.
 */
public class Start extends JFrame {

    public Start() {
        initComponents();
        // Resizing is turned off after pack, so the frame keeps the size the layout computed from
        // the 500-pixel logo column.
        this.setResizable(false);
        // A null component centres the frame on the screen, and this must come after pack so the
        // final size is known.
        this.setLocationRelativeTo(null);
        this.getContentPane().setBackground(new Color(255, 255, 255));
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButton1 = new JButton();
        lblcopyright = new JLabel();

        // Only a user's close ends the whole program this way; the button's dispose closes the
        // frame without exiting.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Panta Charge");
        // Both images are loaded from the classpath under /galvano/image, and getResource returns
        // null for a missing one, so they must be packaged with the classes.
        setIconImage(new ImageIcon(getClass().getResource("/galvano/image/plogo.jpg")).getImage());

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/galvano/image/applogo.png")));

        // Style 1 is Font.BOLD.
        jLabel2.setFont(new Font("Arial", 1, 18)); // NOI18N
        jLabel2.setForeground(new Color(0, 153, 153));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Insert your token and download your certificate");

        jButton1.setBackground(new Color(0, 153, 153));
        jButton1.setFont(new Font("Arial", 1, 18)); // NOI18N
        jButton1.setForeground(new Color(255, 255, 255));
        jButton1.setText("Download Certificate");
        jButton1.setBorder(BorderFactory.createLineBorder(new Color(0, 153, 153)));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        lblcopyright.setFont(new Font("Arial", 1, 14)); // NOI18N
        lblcopyright.setForeground(new Color(0, 153, 153));
        lblcopyright.setHorizontalAlignment(SwingConstants.CENTER);
        lblcopyright.setText("Copyright : Acme Trust Services Co.  Version : 1.4.2");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // One centred column: the logo is at least 500 pixels wide, the button is fixed at 279,
        // and the two labels stretch to the column's width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.CENTER).addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE).addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 279, GroupLayout.PREFERRED_SIZE).addComponent(lblcopyright, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // From top to bottom: the logo is 156 high, 18-pixel gaps come before the prompt and
        // before the button, the button is 51 high, and 35 pixels come before the version line.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jLabel2).addGap(18, 18, 18).addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE).addGap(35, 35, 35).addComponent(lblcopyright).addContainerGap()));

        // pack sizes the frame to these preferred sizes before the constructor disables resizing.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // The new window is shown before this one is disposed, so there is always one frame on
        // screen.
        new Main().setVisible(true);
        dispose();
    }//GEN-LAST:event_jButton1ActionPerformed

    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel lblcopyright;
    // End of variables declaration//GEN-END:variables
}
