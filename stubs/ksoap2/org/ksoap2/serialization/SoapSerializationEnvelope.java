// A small stand-in for the ksoap2 client, written for this project because no package
// registry serves ksoap2. It holds only what the app's SOAP calls use.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/** Holds the outgoing request object and, after a call, the reply body object. */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** The SOAP version given to the constructor (only SoapEnvelope.VER12). */
    public final int version;

    /**
     * true: the parameters are written in the method's namespace (.NET services expect this);
     * false: the parameters are written without a namespace.
     */
    public boolean dotNet;

    /** The request object set by setOutputSoapObject. */
    public Object bodyOut;

    /** After HttpTransportSE.call: the first element of the reply Body, as a SoapObject. */
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        if (version != VER12) {
            throw new IllegalArgumentException("only SoapEnvelope.VER12 is supported");
        }
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
