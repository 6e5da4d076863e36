package telvovel;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

// Resumen con sal (PBKDF2) de una contraseña, para no guardarla en claro en la base de datos
public class ResumenContrasena {

    /**
     * The count is not stored with the result, so changing it stops stored values from matching.
     */
    private static final int ITERACIONES = 600000;

    // Devuelve "sal:resumen" en Base64, con una sal nueva cada vez
    public static String resumir(String contrasena) {
        // 16 fresh random bytes per call make equal passwords give different results.
        byte[] sal = new byte[16];
        new SecureRandom().nextBytes(sal);
        return resumir(contrasena, sal);
    }

    /**
     * Package-visible so a stored salt can be reused to recompute a value and compare it.
     */
    static String resumir(String contrasena, byte[] sal) {
        try {
            PBEKeySpec spec = new PBEKeySpec(contrasena.toCharArray(), sal, ITERACIONES, 256);
            byte[] resumen = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(sal) + ":" + Base64.getEncoder().encodeToString(resumen);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
