/*
 * Unchecked exception that CastUtils throws for unsupported conversion targets.
 */
package nsp.support.common;

public class SerializeException extends RuntimeException {

    private static final long serialVersionUID = 3379406682517053143L;

    public SerializeException(String msg) {
        super(msg);
    }

}
