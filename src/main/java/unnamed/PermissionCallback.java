/*
 * Gets one call for each permission in a request's result, along with whether it was granted.
 */
package unnamed;

public interface PermissionCallback {

	void onResult(String permission, boolean granted);
}
