/*
 * Drives the window that Main creates through its panels and checks what each button shows and
 * stores. Components are found by walking the container tree, and text is typed straight into
 * fields. pulsar clicks a button on the event thread and reads the message dialog that appears.
 * Database tests first set the db.url system property to an in-memory H2 database loaded from
 * schema.sql. They then read the inserted row back over JDBC and check that the password column
 * holds a salted digest that recomputes from the typed password.
 */
package telvovel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class InterfazGrapicaTest {

    /**
     * H2 runs in Oracle mode, and DB_CLOSE_DELAY=-1 keeps the in-memory database alive between
     * connections, so leerFila can still read the row the window wrote. INIT runs schema.sql
     * whenever a connection opens.
     */
    private static final String URL_PRUEBA =
            "jdbc:h2:mem:prueba;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

    // La ventana tal como la crea Main
    private final InterfazGrapica ventana = new InterfazGrapica();

    @AfterEach
    void cerrar() {
        // Clearing db.url keeps one test's database setting from leaking into the next test.
        System.clearProperty("db.url");
        ventana.dispose();
    }

    @Test
    void laVentanaReuneMenuInicioDeSesionYRegistro() {
        Container fondo = (Container) ventana.getContentPane().getComponent(0);
        assertTrue(fondo instanceof PanelFondo);
        assertTrue(fondo.getComponent(0) instanceof PanelMenu);
        assertTrue(fondo.getComponent(1) instanceof PanelLogin);
        assertTrue(fondo.getComponent(2) instanceof PanelFormulario);

        JMenuBar barra = buscar(fondo, JMenuBar.class).get(0);
        assertEquals("Archivo", barra.getMenu(0).getText());
        assertEquals("Editar", barra.getMenu(1).getText());
        assertEquals("Ayuda", barra.getMenu(2).getText());
    }

    @Test
    void ingresarGuardaElUsuario() throws Exception {
        System.setProperty("db.url", URL_PRUEBA);
        PanelLogin login = buscar(ventana, PanelLogin.class).get(0);
        login.getCampoNombre().setText("ana");
        login.getCampoContrasena().setText("clave1");

        assertEquals("Datos guardados correctamente.", pulsar(login.getBotonIngresar()));
        List<Object> fila = leerFila("SELECT nombre, contrasena FROM Usuarios");
        assertEquals("ana", fila.get(0));
        assertEsResumen("clave1", fila.get(1));
    }

    @Test
    void enviarGuardaElRegistro() throws Exception {
        System.setProperty("db.url", URL_PRUEBA);
        PanelFormulario formulario = buscar(ventana, PanelFormulario.class).get(0);
        rellenar(formulario, "luis", "", "luis@correo.es", "secreta");
        // Age is left empty here, and the form is expected to report an insert error.
        assertEquals("Error al insertar los datos.", pulsar(buscar(formulario, JButton.class).get(0)));

        // Only the first two fields are rewritten, so email and password keep the values typed
        // above.
        rellenar(formulario, "luis", "30");
        assertEquals("Los datos se han insertado correctamente.", pulsar(buscar(formulario, JButton.class).get(0)));
        List<Object> fila = leerFila("SELECT nombre, edad, email, contraseña FROM CreacionC");
        assertEquals(30, ((Number) fila.get(1)).intValue());
        assertEquals(List.of("luis", "luis@correo.es"), List.of(fila.get(0), fila.get(2)));
        assertEsResumen("secreta", fila.get(3));
    }

    @Test
    void sinBaseDeDatosAmbosBotonesMuestranError() throws Exception {
        // Nothing is expected to listen on port 1, so both connections fail and each button must
        // report its own error text.
        System.setProperty("db.url", "jdbc:oracle:thin:@localhost:1:xe");
        PanelLogin login = buscar(ventana, PanelLogin.class).get(0);
        login.getCampoNombre().setText("ana");
        PanelFormulario formulario = buscar(ventana, PanelFormulario.class).get(0);
        rellenar(formulario, "luis", "30", "luis@correo.es", "secreta");

        assertEquals("Error al guardar los datos.", pulsar(login.getBotonIngresar()));
        assertEquals("Error al insertar los datos.", pulsar(buscar(formulario, JButton.class).get(0)));
    }

    // Lo guardado es el resumen con sal de la contraseña, no la contraseña en claro
    private void assertEsResumen(String contrasena, Object guardado) {
        // The stored value has the form salt:digest. Decoding the part before the colon and
        // hashing the same password with that salt must reproduce the whole string.
        byte[] sal = Base64.getDecoder().decode(String.valueOf(guardado).split(":")[0]);
        assertEquals(ResumenContrasena.resumir(contrasena, sal), guardado);
    }

    private void rellenar(Container panel, String... valores) {
        List<JTextField> campos = buscar(panel, JTextField.class);
        for (int i = 0; i < valores.length; i++) {
            campos.get(i).setText(valores[i]);
        }
    }

    // Pulsa el botón en el hilo de eventos, espera el mensaje, lo cierra y devuelve su texto
    private String pulsar(JButton boton) throws Exception {
        // The click is queued instead of run and waited for, so the test thread stays free to poll
        // even if the dialog holds the event thread while it is shown.
        SwingUtilities.invokeLater(boton::doClick);
        // Polls up to 400 times with 50 ms pauses and gives up after roughly 20 seconds.
        for (int intento = 0; intento < 400; intento++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    Object mensaje = buscar((JDialog) w, JOptionPane.class).get(0).getMessage();
                    // Disposing on the event thread and waiting for it ensures the dialog is gone
                    // before the next click looks for a showing dialog.
                    SwingUtilities.invokeAndWait(w::dispose);
                    return String.valueOf(mensaje);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No apareció ningún mensaje");
    }

    private List<Object> leerFila(String sql) throws SQLException {
        try (Connection conexion = DriverManager.getConnection(URL_PRUEBA, "system", "<db-password>");
             ResultSet rs = conexion.createStatement().executeQuery(sql)) {
            // Exactly one row is required: the first next must succeed and the second must not.
            assertTrue(rs.next());
            List<Object> fila = new ArrayList<>();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                fila.add(rs.getObject(i));
            }
            assertFalse(rs.next());
            return fila;
        }
    }

    /**
     * Searches depth-first in component order and also descends into containers that match, so
     * get(0) is the first match in layout order.
     */
    private static <T> List<T> buscar(Container raiz, Class<T> tipo) {
        List<T> encontrados = new ArrayList<>();
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) {
                encontrados.add(tipo.cast(c));
            }
            if (c instanceof Container) {
                encontrados.addAll(buscar((Container) c, tipo));
            }
        }
        return encontrados;
    }
}
