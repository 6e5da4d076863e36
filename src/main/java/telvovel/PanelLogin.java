package telvovel;

import java.awt.Color;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelLogin extends JPanel {

    private JLabel etiquetaNombre;
    private JLabel etiquetaContrasena;

    private JTextField campoNombre;
    private JPasswordField campoContrasena;

    private JButton botonIngresar;

    public PanelLogin() {
        // With six components in four rows, GridLayout derives two columns and leaves the last row
        // empty.
        setLayout(new GridLayout(4, 2, 10, 10));
        setBorder(new TitledBorder("Inicio de Sesión"));

        // Etiquetas
        etiquetaNombre = new JLabel("Nombre de usuario:");
        etiquetaContrasena = new JLabel("Contraseña:");

        // Establecer colores de fuente
        setLabelColors(etiquetaNombre, Color.BLACK);
        setLabelColors(etiquetaContrasena, Color.BLACK);

        // Campos de texto
        campoNombre = new JTextField();
        campoContrasena = new JPasswordField();

        // Botón de ingresar
        botonIngresar = new JButton("Ingresar");

        // Agregar componentes al panel
        add(etiquetaNombre);
        add(campoNombre);
        add(etiquetaContrasena);
        add(campoContrasena);
        add(new JLabel()); // Etiqueta vacía que ocupa la celda izquierda del botón
        add(botonIngresar);

        // Evento del botón
        botonIngresar.addActionListener(e -> {
            // Obtiene los datos insertados en los campos de texto
            String nombreUsuario = campoNombre.getText();
            // getPassword returns a char array, which is copied into a String here for the insert.
            String contrasena = new String(campoContrasena.getPassword());

            // Llama al método para guardar los datos en la base de datos
            guardarDatos(nombreUsuario, contrasena);
        });
    }

    private void setLabelColors(JLabel label, Color color) {
        label.setForeground(color);
    }

    /**
     * Inserts the username and processed password as a new Usuarios row and reports the outcome
     * only through a dialog. Nothing is returned, so the caller cannot tell success from failure.
     * Runs on the event thread.
     */
    private void guardarDatos(String nombreUsuario, String contrasena) {
        // Conexión a la base de datos Oracle
        String url = System.getProperty("db.url", "jdbc:oracle:thin:@localhost:1521:xe");
        String user = System.getProperty("db.user", "system");
        String password = System.getProperty("db.password", "<db-password>");

        // Sentencia SQL para insertar datos en la tabla Usuarios
        String insertSQL = "INSERT INTO Usuarios (nombre, contrasena) VALUES (?, ?)";

        // The driver class is loaded first. If it is missing, a separate dialog is shown and no
        // connection is attempted.
        try {
            // Cargar el driver JDBC de Oracle
            Class.forName("oracle.jdbc.driver.OracleDriver");

            try (Connection conexion = DriverManager.getConnection(url, user, password);
                 PreparedStatement pstmt = conexion.prepareStatement(insertSQL)) {

                // Establece los valores a insertar en la sentencia SQL
                pstmt.setString(1, nombreUsuario);
                // Stores the resumir result, not the password as typed.
                pstmt.setString(2, ResumenContrasena.resumir(contrasena));

                // Ejecuta la sentencia SQL para insertar los datos
                pstmt.executeUpdate();

                // Mensaje de éxito usando JOptionPane
                JOptionPane.showMessageDialog(this, "Datos guardados correctamente.", "Mensaje", JOptionPane.INFORMATION_MESSAGE);

            } catch (SQLException ex) {
                ex.printStackTrace();
                // Mensaje de error usando JOptionPane
                JOptionPane.showMessageDialog(this, "Error al guardar los datos.", "Error", JOptionPane.ERROR_MESSAGE);
            }

        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            // Mensaje de error usando JOptionPane
            JOptionPane.showMessageDialog(this, "Driver JDBC no encontrado.", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Getters de los campos de texto y del botón
    public JTextField getCampoNombre() {
        // Returns the live component, so callers can read its text, change its state or add
        // listeners.
        return campoNombre;
    }

    public JPasswordField getCampoContrasena() {
        return campoContrasena;
    }

    public JButton getBotonIngresar() {
        return botonIngresar;
    }
}
