/*
 * Life-cycle hooks that an ad provider gets from its activity: pause, resume, destroy and
 * configuration changes.
 */
package unnamed;

import android.content.res.Configuration;

public interface AdController {

	void destroy();

	void pause();

	void resume();

	void onConfigurationChanged(Configuration newConfig);
}
