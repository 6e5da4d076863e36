CREATE TABLE IF NOT EXISTS Usuarios (
    nombre VARCHAR2(100),
    contrasena VARCHAR2(100)
);

CREATE TABLE IF NOT EXISTS CreacionC (
    nombre VARCHAR2(100),
    edad NUMBER(3),
    email VARCHAR2(100),
    contraseña VARCHAR2(100)
);
