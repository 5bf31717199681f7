/*
 * Drives both exit paths against the local SdkServer. The first is the vivo exit prompt that
 * exitGame opens after a login. The second is the SDK's own exit dialog, opened through
 * EVVORIX.Myexit after init. Each case clicks one button, then checks the game's ExitCallback
 * code, the host token in LoginInfomayi, whether the Activity is finishing and what the server
 * received.
 */
package com.lanvadex.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvorix.common.EVVORIX;
import com.evvorix.common.ExitListener;
import com.evvorix.config.AppConfig;
import com.lanvadex.msdk.api.LoginInfomayi;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExitTest extends SdkTestBase {
	/**
	 * Logs in first so that a host token exists to be cleared. The click goes straight to the
	 * newest AlertDialog without idling the looper, so exitGame must have shown its prompt before
	 * it returns.
	 */
	private void exitThroughVivo(int button) throws Exception {
		login();
		changYu.exitGame(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
	}

	@Test
	public void confirmingVivosExitLogsOutAtTheHostAndFinishes() throws Exception {
		exitThroughVivo(DialogInterface.BUTTON_POSITIVE);
		awaitCall("Exit1");
		assertEquals("", LoginInfomayi.zhognshangToken);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancellingVivosExitKeepsTheGame() throws Exception {
		exitThroughVivo(DialogInterface.BUTTON_NEGATIVE);
		awaitCall("Exit2");
		assertFalse(LoginInfomayi.zhognshangToken.isEmpty());
		assertFalse(activity.isFinishing());
	}

	/**
	 * Records each ExitListener call in order, as "ExitSuccess <result>" or "fail <error>". await
	 * reads it while the listener adds to it.
	 */
	private final List<String> exits = new CopyOnWriteArrayList<String>();

	private void clickInSdkExitDialog(String button) throws Exception {
		init();
		EVVORIX.Myexit(activity, new ExitListener() {
			public void ExitSuccess(String result) {
				exits.add("ExitSuccess " + result);
			}

			public void fail(String error) {
				exits.add("fail " + error);
			}
		});
		// Looks up the button by its resource name through AppConfig.resourceId and clicks it in
		// the latest dialog, taken to be the one Myexit just showed.
		ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(activity, button, "id")).performClick();
	}

	@Test
	public void theSdksExitDialogLogsOutAtTheServer() throws Exception {
		clickInSdkExitDialog("dialog_exit");
		// The confirm path waits because it reports only after its Loginout request. The cancel
		// case below asserts at once, so its fail callback must run during the click itself.
		await(() -> !exits.isEmpty());
		assertEquals("ExitSuccess exit", exits.get(0));
		assertNotNull(server.last("Loginout"));
		assertEquals(AppConfig.Sessid, server.last("Loginout").get("sessid"));
	}

	@Test
	public void theSdksExitDialogCancels() throws Exception {
		clickInSdkExitDialog("dialog_cancel");
		assertEquals("[fail fail]", exits.toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
