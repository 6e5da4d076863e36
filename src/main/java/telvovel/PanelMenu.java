package telvovel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * The menu bar sits inside an ordinary panel rather than being set with setJMenuBar. It is laid
 * out like any other component of its parent.
 */
public class PanelMenu extends JPanel {

    private JMenuBar barraMenu;
    private JMenu menuArchivo, menuEditar, menuAyuda;
    private JMenuItem itemNuevo, itemAbrir, itemGuardar;
    private JMenuItem itemCortar, itemCopiar, itemPegar;
    private JMenuItem itemAcercaDe;

    public PanelMenu() {
        setLayout(new BorderLayout());

        // Crear la barra de menú
        barraMenu = new JMenuBar();

        // Crear menús principales
        menuArchivo = new JMenu("Archivo");
        menuEditar = new JMenu("Editar");
        menuAyuda = new JMenu("Ayuda");

        // Crear los elementos de menú
        itemNuevo = new JMenuItem("Nuevo");
        itemAbrir = new JMenuItem("Abrir");
        itemGuardar = new JMenuItem("Guardar");

        itemCortar = new JMenuItem("Cortar");
        itemCopiar = new JMenuItem("Copiar");
        itemPegar = new JMenuItem("Pegar");

        itemAcercaDe = new JMenuItem("Acerca de");

        // Establecer colores de fuente
        setLabelColors(menuArchivo, Color.BLACK);
        setLabelColors(menuEditar, Color.BLACK);
        setLabelColors(menuAyuda, Color.BLACK);

        // Agregar elementos de menú a cada menú principal
        menuArchivo.add(itemNuevo);
        menuArchivo.add(itemAbrir);
        menuArchivo.add(itemGuardar);

        menuEditar.add(itemCortar);
        menuEditar.add(itemCopiar);
        menuEditar.add(itemPegar);

        menuAyuda.add(itemAcercaDe);

        // Agregar menús principales a la barra de menú
        barraMenu.add(menuArchivo);
        barraMenu.add(menuEditar);
        barraMenu.add(menuAyuda);

        // Agregar la barra de menú al panel
        add(barraMenu, BorderLayout.NORTH);
    }

    /**
     * Only the top-level menus are recoloured. The items keep the look-and-feel default.
     */
    private void setLabelColors(JMenu menu, Color color) {
        menu.setForeground(color);
    }
}
