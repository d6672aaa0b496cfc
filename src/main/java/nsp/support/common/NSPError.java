/*
 * Holds one error message string, set by the constructor or the setter.
 */
package nsp.support.common;

public class NSPError {

	private String error;

	public NSPError(String e) {
		error = e;
	}

	public NSPError() {
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
