/*
 * Robolectric tests of the 随手拍 tab, each run against the stub server that AppHost starts. Every
 * test first calls openResources, which signs in as teacher1 and waits until the tab's home
 * fragment holds its two child tabs. list finds the grid of a given type; item and ids read the
 * grid's adapter data so it can be compared with server().store.resources. That store is also read
 * and written by the server side, so the test locks the store around its own changes and reads
 * (upload, newest, the removal).
 */
package com.qualavik.teacher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualavik.teacher.bean.ResourcesBean;
import com.qualavik.teacher.ui.fragment.ResourcesHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static com.qualavik.teacher.AppHost.idleUntil;
import static com.qualavik.teacher.AppHost.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 随手拍 tab: uploads from the camera, the long-press delete mode and a refused delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void photoFromCameraIsListedInImageTab() throws Exception {
        Activity main = openResources();
        // Counted before the camera is used, so the wait below can tell that the upload added a
        // row.
        int before = server().store.resources.size();
        // The top bar's right icon opens the file chooser dialog, and the next line picks the
        // camera entry in it.
        home(main).getView().findViewById(R.id.include_topbar_right_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_file_camera_photo).performClick();
        // The camera writes the photo where the app asked and answers RESULT_OK without data.
        Intent camera = shadowOf(main).getNextStartedActivity();
        byte[] photo = "a photo".getBytes("UTF-8");
        try (OutputStream out = main.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        // A null data Intent means the app can find the photo only through the Uri it supplied
        // itself.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView images = list(main, 3);
        // Both conditions are needed: the server row alone does not prove the grid has refreshed.
        // ids are strings in the bean, hence String.valueOf on the store's id.
        idleUntil(() -> server().store.resources.size() > before && ids(images).contains(String.valueOf(newest().id)));
        Store.Resource res = newest();
        assertEquals(3, res.type);
        assertArrayEquals(photo, server().file(res.file));
        // Position 0 is expected to be the new upload, which shows that the newest item is listed
        // first.
        assertEquals(server().fileUrl(res.file), item(images, 0).getUrlX());
    }

    @Test
    public void deletingMarkedItemRemovesIt() throws Exception {
        // Added to the store before the app opens, so the tab's first load already lists it.
        Store.Resource res = upload(5);
        Activity main = openResources();
        RecyclerView videos = list(main, 5);
        idleUntil(() -> ids(videos).contains(String.valueOf(res.id)));
        // The position is found by id, because other resources may sit ahead of it in the grid.
        mark(videos, ids(videos).indexOf(String.valueOf(res.id)));
        // The delete button is in the tab fragment's layout, two parents above the RecyclerView
        // rather than inside it.
        View delete = ((View) videos.getParent().getParent()).findViewById(R.id.fragment_resourceslist_delete);
        delete.performClick();
        idleUntil(() -> !ids(videos).contains(String.valueOf(res.id)));
        assertFalse(server().store.resources.contains(res));
        // After a successful delete the button is hidden, which shows that delete mode has ended.
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void refusedDeleteIsShownAndListStays() throws Exception {
        Store.Resource res = upload(3);
        Activity main = openResources();
        RecyclerView images = list(main, 3);
        idleUntil(() -> ids(images).contains(String.valueOf(res.id)));
        // Deleted elsewhere meanwhile: the server no longer knows the id.
        synchronized (server().store) {
            // Removed only after the grid has shown the item, so the app still lists an id that
            // the server has lost.
            server().store.resources.remove(res);
        }
        mark(images, ids(images).indexOf(String.valueOf(res.id)));
        ((View) images.getParent().getParent()).findViewById(R.id.fragment_resourceslist_delete).performClick();
        // Waits for the server's refusal text, shown as a toast.
        idleUntil(() -> "资源不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused delete must leave the grid's data unchanged.
        assertTrue(ids(images).contains(String.valueOf(res.id)));
    }


    /** Signs in as teacher1 (camera and storage allowed) and opens the 随手拍 tab. */
    private static Activity openResources() throws Exception {
        // Granted before launch, so camera and storage use hits no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity login = AppHost.launch();
        ((EditText) login.findViewById(R.id.activity_login_account)).setText("teacher1");
        ((EditText) login.findViewById(R.id.activity_login_password)).setText("123456");
        login.findViewById(R.id.activity_login_btn).performClick();
        // Sign-in has succeeded once the login screen has started another activity.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = AppHost.next(login);
        main.findViewById(R.id.tab_suishoupai).performClick();
        // The two child fragments are the typed tabs that list() searches.
        idleUntil(() -> home(main).getChildFragmentManager().getFragments().size() == 2);
        return main;
    }

    /** A file the teacher uploaded earlier, put straight into the server. */
    private static Store.Resource upload(int type) {
        Store store = server().store;
        synchronized (store) {
            Store.Resource res = new Store.Resource();
            // Takes the store's next id and advances it inside the lock, so this id is not handed
            // out again.
            res.id = store.nextId++;
            res.teacherId = store.teacherByAccount("teacher1").id;
            res.type = type;
            res.name = "earlier";
            // The id in the file key gives each call its own stored file; putFile registers one
            // byte under that key.
            res.file = "camera/" + res.id + "_earlier";
            res.time = "2020-01-01 08:00";
            store.resources.add(res);
            server().putFile(res.file, new byte[]{1});
            return res;
        }
    }

    private static Store.Resource newest() {
        synchronized (server().store) {
            List<Store.Resource> all = server().store.resources;
            // Newest means last in the list, which relies on resources being appended in upload
            // order.
            return all.get(all.size() - 1);
        }
    }

    private static Fragment home(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ResourcesHomeFragment) {
                return f;
            }
        }
        // Fails with a message instead of a NullPointerException later on.
        throw new AssertionError("no ResourcesHomeFragment");
    }

    /** The grid of the tab showing the given type. */
    private static RecyclerView list(Activity main, int type) {
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            // Each tab fragment carries its type as the int argument "type".
            if (f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.fragment_resourceslist);
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    @SuppressWarnings("unchecked")
    private static ResourcesBean.ListBean item(RecyclerView list, int position) {
        // Unchecked cast: the grid's adapter is taken to be a BaseQuickAdapter of
        // ResourcesBean.ListBean.
        return ((BaseQuickAdapter<ResourcesBean.ListBean, ?>) list.getAdapter()).getData().get(position);
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ids.add(item(list, i).getId());
        }
        return ids;
    }

    /** Long-presses the item: enters the delete mode with it marked. */
    private static void mark(RecyclerView list, int position) {
        // A holder exists only once that position is laid out, so the long press waits for it.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
    }
}
