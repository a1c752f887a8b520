/*
 * Checks helper classes under Robolectric by their effects: cache-key equality, ContentInfo
 * wrapping, profile-install result handling, JSON filtering, and runnables whose behaviour depends
 * on an integer passed with their arguments. Logged output is read back from Robolectric's
 * ShadowLog through log. Reflective calls are observed through the static calls list, which stop3
 * and stop2 append to when swapped in as ActivityRecreator's stop methods.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;

import androidx.emoji2.text.EmojiCompat;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import app.common.Feature;
import app.recreate.ActivityRecreator;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import service.JsonRecord;

import viewsupport.ContentItem;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Static and never cleared; only the recreator test reads it.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Public and static so getMethod finds it and Method.invoke can call it; it records token,
     * flag and reason.
     */
    public static void stop3(Object token, boolean saveState, String reason) {
        calls.add("3:" + token + "," + saveState + "," + reason);
    }

    public static void stop2(Object token, boolean saveState) {
        calls.add("2:" + token + "," + saveState);
        // Throws after recording, so the recreator test can check that the failure is logged
        // rather than propagated.
        throw new RuntimeException("Unable to stop activity");
    }

    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Each line is the log level's number, the message and, if present, the throwable's
            // message, joined by colons.
            lines.add(item.type + ":" + item.msg + (item.throwable == null ? "" : ":" + item.throwable.getMessage()));
        }
        return lines;
    }

    @Test
    public void cacheKeyEqualsByKeyAndFeature() {
        CacheKey key = new CacheKey(new ApiKey("drive"), new Feature("sync", 2));
        CacheKey same = new CacheKey(new ApiKey("drive"), new Feature("sync", 2));
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new CacheKey(new ApiKey("drive"), new Feature("sync", 3)));
        // A null ApiKey must differ from a present one, and two all-null keys must be equal with
        // equal hashes, so equals and hashCode have to handle nulls.
        assertNotEquals(key, new CacheKey(null, new Feature("sync", 2)));
        assertEquals(new CacheKey(null, null), new CacheKey(null, null));
        assertEquals(new CacheKey(null, null).hashCode(), new CacheKey(null, null).hashCode());
        assertNotEquals(key, "drive");
        assertEquals("CacheKey{key=drive, feature=sync@2}", key.toString());
    }

    @Test
    public void contentInfoIsBuiltAndReadBack() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfoWrapper builder = new ContentInfoWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        builder.setLinkUri(Uri.parse("https://example.org/"));
        // build() returns a ContentItem whose source is the wrapper. The getters must reflect the
        // flags, extras and link set before building.
        ContentInfoWrapper info = (ContentInfoWrapper) builder.build().source;
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertSame(clip, info.getClip());
        assertEquals("v", info.getWrapped().getExtras().getString("k"));
        assertEquals(Uri.parse("https://example.org/"), info.getWrapped().getLinkUri());
        assertTrue(info.toString().startsWith("ContentInfoCompat{ContentInfo{"));
        // Wrapping a null ContentInfo must fail at construction.
        assertThrows(NullPointerException.class, () -> new ContentInfoWrapper((ContentInfo) null));
    }

    @Test
    public void profileInstallResultsAreLoggedAndHandedOn() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // A PendingResult is attached because BroadcastReceiver.setResultCode throws when no
        // result is pending.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        ContentInfoWrapper results = new ContentInfoWrapper(20, receiver);
        results.onResultReceived(1, null);
        assertEquals(1, receiver.getResultCode());
        results.onResultReceived(7, new IOException("disk full"));
        assertEquals(7, receiver.getResultCode());
        // Code 1 is logged at debug as RESULT_INSTALL_SUCCESS, 7 at error with the exception's
        // message, and 9 at debug. Each code is handed to the receiver.
        results.onResultReceived(9, null);
        assertEquals(9, receiver.getResultCode());
        results.onDiagnosticReceived();
        assertEquals(Arrays.asList(Log.DEBUG + ":RESULT_INSTALL_SUCCESS", Log.ERROR + ":RESULT_IO_EXCEPTION:disk full",
                Log.DEBUG + ":", Log.DEBUG + ":DIAGNOSTIC_PROFILE_IS_COMPRESSED"), log("ProfileInstaller"));
        // Data that is not a Throwable for code 8 must raise ClassCastException.
        assertThrows(ClassCastException.class, () -> results.onResultReceived(8, "not a throwable"));
    }

    @Test
    public void jsonArrayKeepsOnlyItsObjects() throws Exception {
        ContentInfoWrapper records = new ContentInfoWrapper(new JSONArray("[{\"a\":1}, 5, \"x\", {\"b\":2}]"));
        // Only the two JSON objects are kept, in array order, so index 1 holds {"b":2}. The number
        // and the string are dropped.
        List<?> kept = (List<?>) records.value;
        assertEquals(2, kept.size());
        assertEquals(2, ((JsonRecord) kept.get(1)).json.getInt("b"));
        // A null array gives an empty list rather than an exception.
        assertTrue(((List<?>) new ContentInfoWrapper((JSONArray) null).value).isEmpty());
    }

    @Test
    public void initCallbacksAreDispatchedByReason() {
        List<String> events = new ArrayList<>();
        EmojiCompat.InitCallback callback = new EmojiCompat.InitCallback() {
            @Override
            public void onInitialized() {
                events.add("initialized");
            }

            @Override
            public void onFailed(Throwable throwable) {
                events.add("failed");
            }
        };
        List<EmojiCompat.InitCallback> callbacks = new ArrayList<>(Arrays.asList(callback, callback));
        // The list is cleared after construction, yet both callbacks must still run. The test
        // therefore passes only if the runnable does not read the caller's list when it runs.
        IndexedRunnable success = new IndexedRunnable(callbacks, 1, null);
        callbacks.clear();
        success.run();
        // Code 2 with a throwable calls onFailed instead of onInitialized.
        new IndexedRunnable(Arrays.asList(callback), 2, new IllegalStateException()).run();
        assertEquals(Arrays.asList("initialized", "initialized", "failed"), events);
        // A null callback list must fail already in the constructor.
        assertThrows(NullPointerException.class, () -> new IndexedRunnable(null, 1, null));
    }

    @Test
    public void nullListenerAndMissingLayoutManagerAreDropped() {
        // Code 3 with a wrapper built around a null receiver must run without throwing or logging.
        new IndexedRunnable(new ContentInfoWrapper(1, null), 3, 1).run();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // Code 4 asks the list to smooth-scroll to position 3. With no LayoutManager, RecyclerView
        // only logs, and exactly that one line must appear.
        new IndexedRunnable(list, 4, 3).run();
        assertEquals(1, log("RecyclerView").size());
        assertTrue(log("RecyclerView").get(0).contains("Cannot smooth scroll without a LayoutManager set."));
    }

    @Test
    public void executorFailureIsLoggedNotRethrown() {
        // Code 19 runs the task and logs an Exception under the Executor tag instead of rethrowing
        // it.
        new DispatchRunnable(19, (Runnable) () -> {
            throw new IllegalStateException("boom");
        }).run();
        assertEquals(Arrays.asList(Log.ERROR + ":Background execution failure.:boom"), log("Executor"));
        // An Error such as AssertionError is not caught and reaches the caller.
        assertThrows(AssertionError.class, () -> new DispatchRunnable(19, (Runnable) () -> {
            throw new AssertionError("error");
        }).run());
    }

    @Test
    public void futureTimeoutCancelsARunningTaskAndRunsTheFallback() {
        List<String> fallbacks = new ArrayList<>();
        FutureTask<Object> running = new FutureTask<>(() -> null);
        // This FutureTask was never run, so it is not done: code 6 cancels it and runs the
        // fallback.
        new TaskRunnable((Runnable) () -> fallbacks.add("fallback"), 6, running).run();
        assertTrue(running.isCancelled());
        FutureTask<Object> finished = new FutureTask<>(() -> "done");
        finished.run();
        // A completed task is left uncancelled, and its fallback is not run.
        new TaskRunnable((Runnable) () -> fallbacks.add("late"), 6, finished).run();
        assertFalse(finished.isCancelled());
        assertEquals(Arrays.asList("fallback"), fallbacks);
    }

    @Test
    public void recreatorPrefersThreeArgumentStopAndSwallowsItsFailures() throws Exception {
        Method three = ActivityRecreator.performStopActivity3Params;
        Method two = ActivityRecreator.performStopActivity2Params;
        try {
            ActivityRecreator.performStopActivity3Params = getClass().getMethod("stop3", Object.class, boolean.class, String.class);
            // Code 13 calls the three-argument stop method with the token, false and a fixed
            // reason.
            new TaskRunnable("token", 13, "thread").run();
            ActivityRecreator.performStopActivity3Params = null;
            ActivityRecreator.performStopActivity2Params = getClass().getMethod("stop2", Object.class, boolean.class);
            // With only the two-argument method set, that one is used. Its exception must be
            // logged once under ActivityRecreator and not thrown.
            new TaskRunnable("token", 13, "thread").run();
            assertEquals(Arrays.asList("3:token,false,AppCompat recreation", "2:token,false"), calls);
            assertEquals(1, log("ActivityRecreator").size());
            ActivityRecreator.performStopActivity2Params = String.class.getMethod("length");
            // String.length takes no arguments, so invoking it with the token and flag fails; the
            // run must still not throw.
            new TaskRunnable("token", 13, "thread").run();
        } finally {
            // Restores the static reflection handles so later tests see the original ones.
            ActivityRecreator.performStopActivity3Params = three;
            ActivityRecreator.performStopActivity2Params = two;
        }
    }
}
