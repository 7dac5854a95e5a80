// A small stand-in for the ksoap2 client, written for this project because no package
// registry serves ksoap2. It holds only what the app's SOAP calls use.
package org.ksoap2;

/** SOAP version constants. Only SOAP 1.2 is supported. */
public class SoapEnvelope {

    /** SOAP 1.2. */
    public static final int VER12 = 120;

    /** The SOAP 1.2 envelope namespace. */
    public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
}
