package telvovel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

// Panel de fondo que reúne el menú, el inicio de sesión y el registro
public class PanelFondo extends JPanel {

    public PanelFondo() {
        // Children are placed by the BorderLayout constraint given when added.
        setLayout(new BorderLayout());
    }
}
