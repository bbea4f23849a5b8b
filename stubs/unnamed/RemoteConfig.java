/*
 * Stand-in for the remote configuration service: serves remote-config.properties from the class
 * path.
 */
package unnamed;

import java.util.Properties;

public final class RemoteConfig {

	private static final RemoteConfig instance = new RemoteConfig();

	private final Properties values = Messages.load("/remote-config.properties");

	public static RemoteConfig getInstance() {
		return instance;
	}

	/**
	 * @return null for a key it lacks
	 */
	public String getString(String key) {
		return values.getProperty(key);
	}
}
