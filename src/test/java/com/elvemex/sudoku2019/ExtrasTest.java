/*
 * Covers the menu's rating prompt, the reward ad, sharing a finished board and the rate-status
 * store. Ads are faked by putting an InterstitialAd subclass into the activity's mInterstitialAd
 * field that only counts its show calls, and the network is cut by clearing the shadow
 * ConnectivityManager's active network. Each test begins with start(), then drives menu and dialog
 * buttons and checks the saved player, the started intents and the latest dialog or toast.
 */
package com.elvemex.sudoku2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ExtrasTest extends AppTestBase {

    //taps Records and closes it, the given number of times
    private void tapMenu(int taps) {
        // One round trip opens the Records view and closes it again, the menu action the rating
        // and ad prompts are counted against.
        for (int k = 0; k < taps; k++) {
            click(R.id.btn_mm4);
            click(R.id.btn_rec_close);
        }
    }

    /**
     * Counts show calls on faked ads; JUnit makes a new instance for each test method, so it
     * starts at 0 in every test.
     */
    private int adsShown;

    //an interstitial has loaded, as the ad service hands one in
    private void adLoaded() {
        // Overrides only show, which counts the call and displays nothing.
        ReflectionHelpers.setField(activity, "mInterstitialAd", new InterstitialAd() {
            @Override
            public void show(Activity shownOn) {
                adsShown++;
            }
        });
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the tests treat as offline; the activity then answers with
        // the no-internet text.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void theSeventhTapAsksForARatingThatOpensTheStore() {
        start();
        // Five round trips bring no dialog; the sixth brings the rating prompt.
        tapMenu(5);
        assertNull(dialog());
        tapMenu(1);
        assertEquals("Rate us", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        // The rate status is checked in the database, so it must already be saved when the button
        // press returns.
        assertEquals("1", savedPlayer().get_user_rate());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.elvemex.sudoku2019"), store.getData());

        // A second launch on the same database reads back the rated status, so no rating prompt
        // may appear however many taps follow.
        start();
        // Forgets the earlier rating dialog, so the assertNull below sees only dialogs from this
        // launch.
        ShadowAlertDialog.reset();
        adLoaded();
        tapMenu(13);
        assertNull(dialog());
        //the ad shown at the third tap is spent: the later ad points have none to show
        assertEquals(1, adsShown);
    }

    @Test
    public void ratingWithoutANetworkSaysSo() {
        start();
        goOffline();
        // Six round trips bring the rating prompt; pressing its positive button offline must show
        // the no-internet text and leave the status at "0".
        tapMenu(6);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No internet connection. Please check your network.", dialogMessage());
        assertEquals("0", savedPlayer().get_user_rate());
    }

    @Test
    public void watchingTheRewardAdGivesAHundredCoins() {
        start();
        startLevel(0);
        click(R.id.btn_ad);
        assertEquals("Free coins", dialogTitle());
        adLoaded();
        // Watch shows the faked ad at once; the reward dialog waits for the ten-second idle below.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, adsShown);
        idle(10);
        assertEquals("You got 100 coins!", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // Four more seconds let the collected reward reach the coin button and the stored player:
        // the starting 100 plus 100 gives 200.
        idle(4);
        assertEquals("200", text(R.id.btn_coh));
        assertEquals("200", savedPlayer().get_user_chip_on_hand());

        //with no ad loaded there is nothing to watch and no reward
        click(R.id.btn_ad);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No ad is available right now. Please try again later.", dialogMessage());
        // Idling past the reward delay proves that no reward was queued when there was no ad.
        idle(10);
        assertEquals("200", savedPlayer().get_user_chip_on_hand());

        //a player who left before the delay is shown no dialog
        click(R.id.btn_ad);
        adLoaded();
        press(DialogInterface.BUTTON_POSITIVE);
        // Finishing the activity before the delay means no reward dialog replaces the Free coins
        // one, so it stays the latest.
        activity.finish();
        idle(10);
        assertEquals("Free coins", dialogTitle());
    }

    @Test
    public void aFinishedBoardIsSharedAsAnImage() {
        start();
        startLevel(0);
        fillAllBlanksRight();
        // The win dialog's negative button is Share, which opens the share question.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Share", dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Without the storage permissions, the first share press asks for them, and Robolectric
        // records the request as a started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // With both permissions granted, a second share writes the image and starts the send
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.Alert_Wanna_share();
        press(DialogInterface.BUTTON_POSITIVE);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.elvemex.sudoku2019.provider", uri.getAuthority());
        // The uri's last path segment names the image file at the root of external storage; it
        // must be a non-empty .jpg.
        File image = new File(android.os.Environment.getExternalStorageDirectory(), uri.getLastPathSegment());
        assertTrue(image.getName().endsWith(".jpg") && image.length() > 0);
        // The share button on the board leads to the same send path and starts exactly one intent.
        activity.onClick(view(R.id.ib_share));
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        //with no storage to write the image to, the player is told
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(image.getParent(), "missing"));
        activity.Alert_Wanna_share();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("The board could not be shared.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Offline, the share question's positive button shows the no-internet dialog instead; its
        // negative button goes back to the main menu.
        goOffline();
        activity.Alert_Wanna_share();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No internet connection. Please check your network.", dialogMessage());
        activity.Alert_Wanna_share();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(android.view.View.VISIBLE, view(R.id.ll_menu).getVisibility());
    }

    @Test
    public void dataManipulatorKeepsTheRateStatusOnceTheAppHasStarted() {
        start();
        // With one row stored, selectRec gives its two values joined ("1" + "rated") and selectAll
        // only the first; rows are deleted by the number given to insert, and an empty table reads
        // as "empty".
        DataManipulator rates = new DataManipulator(activity);
        rates.insert("1", "rated");
        assertEquals("1rated", rates.selectRec());
        assertEquals("1", rates.selectAll());
        rates.insert("2", "later");
        rates.delete(1);
        assertEquals("2later", rates.selectRec());
        rates.delete(2);
        assertEquals("empty", rates.selectRec());
    }
}
