/*
 * Builds the main window, a centred 800x400 frame that exits the application when closed and shows
 * the menu, login and registration panels inside one background panel.
 */
package telvovel;

import java.awt.BorderLayout;

import javax.swing.JFrame;

public class InterfazGrapica extends JFrame {

    public InterfazGrapica() {
        setTitle("Practica 4");
        setSize(800, 400);
        // Centring uses the current size, so this must follow setSize.
        setLocationRelativeTo(null);
        setDefaultCloseOperation(EXIT_ON_CLOSE);

        setLayout(new BorderLayout());

        PanelFondo panelFondo = new PanelFondo();
        PanelLogin panelLogin = new PanelLogin();
        PanelFormulario panelFormulario = new PanelFormulario();
        PanelMenu panelMenu = new PanelMenu();

        panelFondo.add(panelMenu, BorderLayout.NORTH);
        panelFondo.add(panelLogin, BorderLayout.WEST);
        panelFondo.add(panelFormulario, BorderLayout.CENTER);

        // With no constraint, the frame's BorderLayout puts the background panel in CENTER, so it
        // fills the frame.
        add(panelFondo);
    }
}
