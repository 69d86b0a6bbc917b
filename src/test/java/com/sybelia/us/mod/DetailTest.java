/*
 * Tests the mod detail screen as the mods list opens it: the texts and image slideshow, the guide
 * screen, downloading with progress, opening the pack in the game or an install prompt, deleting
 * after confirmation, and the retry dialog for a failed download. build makes the intent with a
 * title, a description, a pack address on the local host and config index 1, and open also runs
 * the activity to resumed. Tests read filePath and call getPackFile and updateButtons directly to
 * set and check the pack's state on disk.
 */
package com.sybelia.us.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sybelia.us.mod.Activities.DetailActivity;
import com.sybelia.us.mod.Activities.InstructionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.share.AppLinks;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Lets the ad loading dialog's thread end within the test that started it. */
    @After
    public void adLoadingDialogDone() {
        TestHost.waitUntil(() -> TestHost.dialogWith(R.id.progress) == null);
    }

    /** Detail as ModsFragment opens it for the Village mod (config index 1). */
    static DetailActivity open(String pack) {
        return build(pack).setup().get();
    }

    static ActivityController<DetailActivity> build(String pack) {
        // The config must be loaded first, because the slides come from the image list of config
        // index 1.
        TestHost.loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra(DetailActivity.titleExtraKey, "Village")
                .putExtra(DetailActivity.descriptionExtraKey, "A small village with fields.")
                .putExtra(DetailActivity.filePackExtraKey, TestHost.URL + pack)
                .putExtra(DetailActivity.positionExtraKey, 1);
        return Robolectric.buildActivity(DetailActivity.class, intent);
    }

    static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPackAndSlideshowOfItsImagesThatAdvancesUntilDestroyed() throws Exception {
        // Keeping the controller lets the test drive the activity to destroyed later.
        ActivityController<DetailActivity> controller = build("village.mcaddon").setup();
        DetailActivity detail = controller.get();
        assertEquals("Village", text(detail, R.id.title));
        assertEquals("A small village with fields.", text(detail, R.id.description));
        // Only the file name is shown, which is the last segment of the pack address.
        assertEquals("village.mcaddon", text(detail, R.id.download_name));
        ViewPager slides = detail.findViewById(R.id.viewpager);
        assertEquals(3, slides.getAdapter().getCount());
        // The slideshow advances on a timer, and reaching item 1 proves that timer started.
        TestHost.waitUntil(() -> slides.getCurrentItem() == 1);

        detail.findViewById(R.id.guide).performClick();
        InstructionActivity instruction = TestHost.launchNext(detail);
        instruction.findViewById(R.id.close).performClick();
        assertTrue(instruction.isFinishing());

        // After destroy the timer must stop: the page noted here must be unchanged after three
        // seconds of wall time and a looper run.
        controller.pause().stop().destroy();
        int shown = slides.getCurrentItem();
        // The real sleep gives a background timer time to act, and idleFor(0) then runs anything
        // it posted to the main thread.
        Thread.sleep(3000);
        TestHost.idleFor(0);
        assertEquals(shown, slides.getCurrentItem());
    }

    @Test
    public void downloadThenOpenInGameThenDelete() {
        DetailActivity detail = open("village.mcaddon");
        // A pack left by an earlier run would skip the download, so it is deleted and the buttons
        // are refreshed.
        detail.getPackFile().delete();
        detail.updateButtons();
        detail.findViewById(R.id.download_button).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.download_progress).getVisibility());
        // filePath is set only when the download completes, which happens asynchronously.
        TestHost.waitUntil(() -> detail.filePath != null);
        File pack = new File(detail.filePath);
        // Matching the source file's length shows that the whole file arrived.
        assertEquals(new File("stubs/host/village.mcaddon").length(), pack.length());
        String size = AppLinks.formatFileSize(pack.length());
        // The counter reads downloaded / total, and at completion both equal the file size.
        assertEquals(size + " / " + size, text(detail, R.id.progressCounter));
        assertEquals(100, ((ProgressBar) detail.findViewById(R.id.progress_download)).getProgress());
        assertEquals("file downloading successful", text(detail, R.id.progressTask));
        // The progress panel hides after a delay, which 7000 ms of looper time lets pass.
        TestHost.idleFor(7000);
        assertEquals(View.GONE, detail.findViewById(R.id.download_progress).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.download_delete).getVisibility());

        detail.findViewById(R.id.install_button).performClick();
        // Robolectric does not check activity resolution by default, so this start succeeds and is
        // recorded.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.mojang.minecraftpe", open.getPackage());
        // The pack is handed over as a content URI from the app's FileProvider with read
        // permission, not as a file path.
        assertEquals("content://com.sybelia.us.mod.FileProvider/packs/village.mcaddon", open.getDataString());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With checking on, starting an intent that nothing resolves fails, so the app takes its
        // path for a missing game and shows the install dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        detail.findViewById(R.id.install_button).performClick();
        Dialog install = TestHost.dialogWith(R.id.install_minecraft);
        install.findViewById(R.id.exit).performClick();
        assertFalse(install.isShowing());

        detail.findViewById(R.id.delete_button).performClick();
        // Cancel keeps the file, and only the confirm button deletes it.
        TestHost.dialogWith(R.id.cancel).findViewById(R.id.cancel).performClick();
        assertTrue(pack.exists());
        detail.findViewById(R.id.delete_button).performClick();
        TestHost.dialogWith(R.id.delete).findViewById(R.id.delete).performClick();
        assertFalse(pack.exists());
        assertEquals("Pack deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.download_button).getVisibility());
    }

    @Test
    public void missingPackShowsRetryDialogAndLeavesNoFileThenExitBringsDownloadBack() {
        // The host has no such file, so the download fails.
        DetailActivity detail = open("missing.mcaddon");
        detail.findViewById(R.id.download_button).performClick();
        TestHost.waitUntil(() -> TestHost.dialogWith(R.id.retry_again) != null);
        Dialog failed = TestHost.dialogWith(R.id.retry_again);
        // A failed download leaves no partial file behind.
        assertFalse(detail.getPackFile().exists());
        failed.findViewById(R.id.retry_again).performClick();
        assertFalse(failed.isShowing());
        TestHost.waitUntil(() -> TestHost.dialogWith(R.id.retry_again) != null);
        // Retry closes the old dialog, and failing again opens a new one.
        assertNotSame(failed, TestHost.dialogWith(R.id.retry_again));
        TestHost.dialogWith(R.id.retry_again).findViewById(R.id.exit).performClick();
        // Exit resets the screen back to the download button.
        assertEquals(View.GONE, detail.findViewById(R.id.download_progress).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.download_button).getVisibility());
    }
}
