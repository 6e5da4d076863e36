package telvovel;

import javax.swing.SwingUtilities;

public class Main {

    /**
     * main returns at once; the open window keeps the JVM running.
     */
    public static void main(String[] args) {
        // Crea la ventana en el hilo de eventos de Swing y la muestra
        SwingUtilities.invokeLater(() -> new InterfazGrapica().setVisible(true));
    }
}
