/*
 * Stand-in for the aggregator framework that loads ChangYu (the host): the game's callbacks,
 * each with 1 for success and 2 for failure.
 */
package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

public interface TgPlatFormListener {
	void InitCallback(int code, Bundle bundle);

	void LoginCallback(int code, Bundle bundle);

	void ChangeAccountCallback(int code, Bundle bundle);

	void payCallback(int code, Bundle bundle);

	void ExitCallback(int code, Bundle bundle);
}
