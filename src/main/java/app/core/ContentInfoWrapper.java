/*
 * Implements many unrelated callback and builder interfaces in one class: kind records which role
 * an instance plays and value holds the object that role works on. The dedicated constructors fix
 * kind and build value: a content builder (6), a wrapped ContentInfo (7), an accessibility node
 * provider (8), a content record (9), edit and text helpers (12, 13) or a list of JSON records
 * (28); the two generic constructors take any kind from the caller. Each interface method casts
 * value to the type it needs, so a method that does not fit the instance's role fails at the cast
 * or on use. Builder methods fill a kind-6 instance, and build() returns the result wrapped in a
 * new kind-7 instance whose getters read the ContentInfo.
 */
package app.core;

import accessibility.LegacyNodeProvider;
import accessibility.ModernNodeProvider;
import accessibility.ViewCommand;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.SpecialEffect;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import contentapi.ContentInfoApi;
import contentapi.ContentRecord;

import editsupport.EditTextHelper;

import inputcontent.InputContentRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import menus.CascadingPopup;
import menus.HoverTask;
import menus.MenuCallback;
import menus.MenuImpl;
import menus.MenuItemImpl;
import menus.PopupInfo;
import menus.SubMenuImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import profiling.ProfileResultListener;

import service.JsonRecord;

import sheet.EdgeCallback;
import sheet.SheetDialog;

import tasks.TaskCallback;

import textsupport.TextViewHelper;

import viewsupport.ContentBuilder;
import viewsupport.ContentItem;
import viewsupport.ContentSource;

import widgets.HoverListener;
import widgets.OverflowPresenter;

public class ContentInfoWrapper
        implements ContentBuilder,
        ContentSource,
        ViewCommand,
        OnApplyWindowInsetsListener,
        TaskCallback,
        ProfileResultListener,
        CancellationSignal.OnCancelListener,
        HoverListener,
        MenuCallback {

    /**
     * Public and not final, so it can be assigned after construction; the kind-only constructor
     * leaves it null.
     */
    public Object value;
    // selects which role this instance plays and how value is interpreted
    public final int kind;

    public ContentInfoWrapper(int kind) {
        this.kind = kind;
    }

    /**
     * Used for roles whose value the caller builds; kind must match the methods that will later be
     * invoked on this instance.
     */
    public ContentInfoWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Builds the kind-8 accessibility role, using ModernNodeProvider on API 26 (O) and above and
     * LegacyNodeProvider below; either provider is given this wrapper.
     */
    public ContentInfoWrapper() {
        this.kind = 8;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.value = new ModernNodeProvider(this);
            } else {
                this.value = new LegacyNodeProvider(this);
            }


    }

    /**
     * Wraps the EditText in an EditTextHelper as the kind-12 value.
     */
    public ContentInfoWrapper(EditText editText) {
        this.kind = 12;

        value = new EditTextHelper(editText);
    }

    public ContentInfoWrapper(TextView textView) {
        this.kind = 13;

        value = new TextViewHelper(textView);
    }

    /**
     * Collects each JSON object in the array as a JsonRecord, skipping entries that are not
     * objects, so [{...}, 5, {...}] yields two records. A null array leaves an empty list, so
     * value is never null for kind 28.
     */
    public ContentInfoWrapper(JSONArray callbackArray) {
        this.kind = 28;

        value = new ArrayList<>();

        if (callbackArray == null) {
            return;
        }

        for (int i = 0; i < callbackArray.length(); i++) {
            JSONObject callbackObject = callbackArray.optJSONObject(i);

            if (callbackObject != null) {
                ((ArrayList<JsonRecord>) value).add(new JsonRecord(callbackObject));
            }
        }
    }

    /**
     * requireNonNull makes a null ContentInfo fail here with NullPointerException rather than
     * later in a getter.
     */
    public ContentInfoWrapper(ContentInfo wrapped) {
        this.kind = 7;

        this.value = (ContentInfo) Objects.requireNonNull(wrapped);
    }

    /**
     * Starts a ContentInfo.Builder from the clip and source; the setters and build() cast value to
     * this builder.
     */
    public ContentInfoWrapper(ClipData clip, int source) {
        this.kind = 6;

        value = ContentInfoApi.createBuilder(clip, source);
    }

    /**
     * API 25 (N_MR1) and above store an InputContentRecord; older levels store a ContentRecord
     * built with the extra argument 3.
     */
    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 9;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            value = new InputContentRecord(contentUri, description, linkUri);
        } else {
            value = new ContentRecord(contentUri, description, linkUri, 3);
        }
    }

    /**
     * Closing a submenu closes the whole menu tree from its root with false; in every case the
     * event is then passed to the presenter's own callback when one is set.
     */
    @Override
    public void onCloseMenu(MenuImpl m, boolean b) {
        if (m instanceof SubMenuImpl) {
            SubMenuImpl menu = (SubMenuImpl) m;
            MenuImpl rootMenu = menu.parentMenu.getRootMenu();
            rootMenu.close(false);
        }
        MenuCallback it = ((OverflowPresenter) value).callback;
        if (it != null) {
            it.onCloseMenu(m, b);
        }
    }

    /**
     * Builder setters need a kind-6 instance and delegate to ContentInfoApi on the held builder.
     */
    @Override
    public void setExtras(Bundle extras) {
        ContentInfoApi.setExtras((ContentInfo.Builder) value, extras);
    }

    /**
     * Schedules the hover action for the menu under the pointer. The hovered menu is looked up in
     * showingMenus, and the popup after it, or null when it is the last one, goes into a HoverTask
     * posted 200 ms ahead. For example, with three showing menus and a hover in the one at index
     * 1, nextInfo is the one at index 2.
     */
    @Override
    public void onItemHoverEnter(MenuImpl m, MenuItemImpl item) {
        CascadingPopup popup = (CascadingPopup) value;
        Handler handler = popup.handler;
        // A null token removes every pending callback and message, so only the newest hover can
        // fire.
        handler.removeCallbacksAndMessages(null);

        ArrayList list = popup.showingMenus;
        int position = 0;
        int matchIndex = -1;
        for (; position < list.size(); position++) {
            if (m == ((PopupInfo) list.get(position)).menu) {
                matchIndex = position;
                break;
            }
        }

        // A menu not among showingMenus schedules nothing, though earlier pending work has already
        // been cleared.
        if (matchIndex == -1) {
            return;
        }

        int index = matchIndex + 1;
        PopupInfo nextInfo = index < list.size() ? (PopupInfo) list.get(index) : null;

        HoverTask r = new HoverTask(this, nextInfo, item, m);

        long time = SystemClock.uptimeMillis() + 200;

        // Posting with m as the token lets onItemHoverExit cancel just this menu's task.
        handler.postAtTime(r, m, time);
    }

    /**
     * Builds the ContentInfo from the kind-6 builder and returns it wrapped in a fresh kind-7
     * instance inside a ContentItem.
     */
    @Override
    public ContentItem build() {
        return new ContentItem(
                new ContentInfoWrapper(((ContentInfo.Builder) value).build()));
    }

    /**
     * Sets the link URI on the held kind-6 builder.
     */
    @Override
    public void setLinkUri(Uri r) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) value, r);
    }

    /**
     * ContentInfo getters need a kind-7 instance.
     */
    @Override
    public int getSource() {
        return ((ContentInfo) value).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) value).getFlags();
    }

    /**
     * Leaving a menu cancels the HoverTask posted with that menu as token, if it has not run yet.
     */
    @Override
    public void onItemHoverExit(MenuImpl m1, MenuItemImpl o1) {
        ((CascadingPopup) value).handler.removeCallbacksAndMessages(m1);
    }

    /**
     * Each insets pass replaces the sheet's edge callback. The previous one is removed from the
     * behavior first so callbacks do not pile up, and the new one, built from the bottom sheet and
     * these insets, gets the dialog's window before being added. The insets are returned
     * unchanged, so they are not consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat i) {
        SheetDialog l = (SheetDialog) value;

        EdgeCallback k = l.edgeCallback;
        if (k != null) {
            l.behavior.removeBottomSheetCallback(k);
        }

        l.edgeCallback = new EdgeCallback(l.bottomSheet, i);
        EdgeCallback k1 = l.edgeCallback;
        k1.setWindow(l.getWindow());

        BottomSheetBehavior behavior = l.behavior;
        behavior.addBottomSheetCallback(k1);

        return i;
    }
    

    /**
     * Cancellation is forwarded to the SpecialEffect held in value.
     */
    @Override
    public void onCancel() {
        ((SpecialEffect) value).cancel();
    }

    /**
     * Logs a profile-install result under the tag ProfileInstaller, then records the code on the
     * receiver. Codes 6, 7 and 8 expect arg to be a Throwable and log it as an error; every other
     * code logs at debug level. Code 9 and unknown codes have no name and log an empty message.
     */
    @Override
    public void onResultReceived(int what, Serializable arg) {
        String prefix;
        switch (what) {
            case 1:
                prefix = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                prefix = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                prefix = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                prefix = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                prefix = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                prefix = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                prefix = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                prefix = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                prefix = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                prefix = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                prefix = "";
                break;
        }

        String tag = "ProfileInstaller";
        String msg = prefix;

        if (what == 6 ||
                what == 7 ||
                what == 8

        ) {
            Throwable th = (Throwable) arg;
            Log.e(tag, msg, th);
        } else {
            Log.d(tag, msg);
        }

        ((ProfileInstallReceiver) value).setResultCode(what);
    }

    /**
     * Logs a fixed debug message; nothing is recorded on the receiver.
     */
    @Override
    public void onDiagnosticReceived() {
        String msg = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
        Log.d("ProfileInstaller", msg);

    }

    /**
     * Runs the FragmentActivity's queued fragment transactions immediately instead of waiting for
     * them to be scheduled.
     */
    public void executePendingTransactions() {
        ((androidx.fragment.app.FragmentActivity) value).getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Sets the flags on the held kind-6 builder.
     */
    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) value, flags);
    }

    public AccessibilityNodeInfoCompat startSupportActionMode(int i) {
        return null;
    }

    public boolean performAction(int i, int i2, Bundle b) {
        return false;
    }

    public AccessibilityNodeInfoCompat getSupportActionMode(int i) {
        return null;
    }

    /**
     * Returns false for the presenter's own menu; other menus go to the presenter's callback, and
     * false is returned when none is set.
     */
    @Override
    public boolean onOpenSubMenu(MenuImpl menuBuilder) {
        OverflowPresenter presenter = (OverflowPresenter) value;
        if (menuBuilder == presenter.menu || ((SubMenuImpl) menuBuilder).item.getClass() == null) {
            return false;
        }
        return presenter.callback != null && presenter.callback.onOpenSubMenu(menuBuilder);
    }

    /**
     * Dismisses the view as an action: if the behavior accepts it, the view slides one full width
     * sideways and becomes fully transparent.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) value;

        if (behavior.canSwipeDismissView(view)) {
            boolean isRtl = true;
            if (view.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                isRtl = false;
            }

            int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY; // the behavior keeps its direction private
            if (direction == 0 && isRtl || direction == 1 && !isRtl) {
                ViewCompat.offsetLeftAndRight(view, -view.getWidth());
            } else {
                ViewCompat.offsetLeftAndRight(view, view.getWidth());
            }
            // The view is hidden only after being moved. It returns true only when the behavior
            // accepted the view.
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) value).getClip();
    }

    /**
     * Only kind 7 prints as ContentInfoCompat{...} around the wrapped ContentInfo; every other
     * kind uses Object's default text.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 7:
                StringBuilder sb = new StringBuilder("ContentInfoCompat{");
                sb.append(value);
                sb.append("}");
                return sb.toString();
            default:
                break;

        }
        return super.toString();
    }

    /**
     * Returns the raw ContentInfo of a kind-7 instance.
     */
    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) value;
    }

}
