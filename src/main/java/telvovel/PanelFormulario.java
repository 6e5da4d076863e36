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
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PanelFormulario extends JPanel {

    private JLabel etiquetaNombre;
    private JLabel etiquetaEdad;
    private JLabel etiquetaEmail;
    private JLabel etiquetaContrasena;

    private JTextField campoNombre;
    private JTextField campoEdad;
    private JTextField campoEmail;
    private JTextField campoContrasena;

    private JButton botonEnviar;

    public PanelFormulario() {
        // Five rows of two columns: four label/field pairs plus the button row. Cells fill left to
        // right in the order components are added.
        setLayout(new GridLayout(5, 2, 10, 10));
        setBorder(new TitledBorder("Registro"));

        // Etiquetas
        etiquetaNombre = new JLabel("Nombre:");
        etiquetaEdad = new JLabel("Edad:");
        etiquetaEmail = new JLabel("Email:");
        etiquetaContrasena = new JLabel("Contraseña:");

        // Establecer colores de fuente
        setLabelColors(etiquetaNombre, Color.BLACK);
        setLabelColors(etiquetaEdad, Color.BLACK);
        setLabelColors(etiquetaEmail, Color.BLACK);
        setLabelColors(etiquetaContrasena, Color.BLACK);

        // Campos de texto
        campoNombre = new JTextField();
        campoEdad = new JTextField();
        campoEmail = new JTextField();
        campoContrasena = new JTextField();

        // Botón de enviar
        botonEnviar = new JButton("Enviar (Clic aquí)");

        // Agregar componentes al panel
        add(etiquetaNombre);
        add(campoNombre);
        add(etiquetaEdad);
        add(campoEdad);
        add(etiquetaEmail);
        add(campoEmail);
        add(etiquetaContrasena);
        add(campoContrasena);
        add(new JLabel()); // Etiqueta vacía que ocupa la celda izquierda del botón
        add(botonEnviar);

        // Evento del botón
        botonEnviar.addActionListener(e -> {
            // Obtiene los datos insertados en los campos de texto
            String nombre = campoNombre.getText();
            int edad;
            try {
                // Blank, decimal or out-of-int-range text, or text with surrounding spaces, throws
                // here. The user sees the generic insertion error and nothing is sent to the
                // database.
                edad = Integer.parseInt(campoEdad.getText());
            } catch (NumberFormatException ex) {
                // Mensaje de error si la edad no es un número
                mostrarMensajeError();
                return;
            }
            String email = campoEmail.getText();
            // Empty name, email or password are not rejected and are inserted as empty strings.
            String contrasena = campoContrasena.getText();

            // Llama al método para guardar los datos en la base de datos
            if (guardarDatos(nombre, edad, email, contrasena)) {
                // Mensaje de éxito si la inserción fue correcta
                mostrarMensajeExito();
            } else {
                // Mensaje de error si falló la inserción
                mostrarMensajeError();
            }
        });
    }

    private void setLabelColors(JLabel label, Color color) {
        label.setForeground(color);
    }

    /**
     * Opens a new connection on every call. Try-with-resources closes the connection and the
     * statement. Any SQLException prints its stack trace and returns false. This runs on the event
     * thread, so the window stays unresponsive until the database answers.
     */
    private boolean guardarDatos(String nombre, int edad, String email, String contrasena) {
        // Conexión a la base de datos Oracle
        String url = System.getProperty("db.url", "jdbc:oracle:thin:@localhost:1521:xe");
        String user = System.getProperty("db.user", "system");
        String password = System.getProperty("db.password", "<db-password>");

        // Sentencia SQL para insertar datos en la tabla CreacionC
        String insertSQL = "INSERT INTO CreacionC (nombre, edad, email, contraseña) VALUES (?, ?, ?, ?)";

        try (Connection conexion = DriverManager.getConnection(url, user, password);
             PreparedStatement pstmt = conexion.prepareStatement(insertSQL)) {

            // Establece los valores a insertar en la sentencia SQL
            pstmt.setString(1, nombre);
            pstmt.setInt(2, edad);
            pstmt.setString(3, email);
            // The column receives the result of ResumenContrasena.resumir, never the typed text.
            pstmt.setString(4, ResumenContrasena.resumir(contrasena));

            // Ejecuta la sentencia SQL para insertar los datos
            pstmt.executeUpdate();

            // Retorna true si la inserción fue correcta
            return true;

        } catch (SQLException ex) {
            ex.printStackTrace();
            // Retorna false si ocurrió un error
            return false;
        }
    }

    private void mostrarMensajeExito() {
        // Mensaje de éxito usando JOptionPane
        JOptionPane.showMessageDialog(this, "Los datos se han insertado correctamente.", "Éxito", JOptionPane.INFORMATION_MESSAGE);
    }

    private void mostrarMensajeError() {
        // Mensaje de error usando JOptionPane
        JOptionPane.showMessageDialog(this, "Error al insertar los datos.", "Error", JOptionPane.ERROR_MESSAGE);
    }

}
