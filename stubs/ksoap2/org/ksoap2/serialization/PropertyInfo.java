// A small stand-in for the ksoap2 client, written for this project because no package
// registry serves ksoap2. It holds only what the app's SOAP calls use.
package org.ksoap2.serialization;

/** One named parameter (or reply child) of a SoapObject. */
public class PropertyInfo {

    private String name;
    private Object value;
    private Object type;

    public PropertyInfo() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** Recorded only; every value is sent as its text. */
    public void setType(Object type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public Object getType() {
        return type;
    }
}
