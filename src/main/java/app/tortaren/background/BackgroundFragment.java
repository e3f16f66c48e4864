/*
 * Theme-creator screen that shows a grid of background choices and starts the camera or the
 * gallery to pick one. A BackgroundViewModel scoped to this fragment supplies the list items,
 * observed for as long as the view lives. ClickHost adapts those items into a five-column grid.
 * onImageChosen passes a picked image to the picker's editor and then requests a list refresh.
 * refreshList posts a ViewPostTask to the RecyclerView, so the refresh runs later on the UI
 * thread. Permission results either continue the camera launch or hand over to ClickHost's storage
 * handling.
 */
package app.tortaren.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.observer.UiChangeObserver;
import app.theme.tracking.Refreshable;

import appcontext.AppContextHolder;

import base.BindingFragment;

import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.ui.BaseActivity;
import com.bralerix.widget.CircleImageButton;

import creator.BackgroundPickerImpl;

import databinding.FragmentCustomThemeBackgroundBinding;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;

import permission.PermissionLog;

import tasks.ViewPostTask;

import util.FileUtils;

public final class BackgroundFragment extends BindingFragment {

    /**
     * Marker with no methods. onImageChosen casts any instance set here to BackgroundPickerImpl,
     * so pickerListener must be one.
     */
    public interface BackgroundPicker {
    }

    /**
     * Holds the output location handed to the camera intent by launchImageSource.
     */
    public Uri imageUri;
    public ClickHost listAdapter;
    /**
     * Set in onAttach only when the host context implements Refreshable. The scroll listener calls
     * refresh on it on each vertical scroll.
     */
    public Refreshable listener;
    public BackgroundPicker pickerListener;
    public final Lazy viewModelLazy;
    public final ArrayList<CircleImageButton> items = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;
    public static final int MODE = 0;

    /**
     * FragmentOwnerProducer returns this fragment, and ViewModelStoreProducer reads that
     * fragment's ViewModelStore. The view model therefore lives in this fragment's own store. The
     * null factory producer means the default factory is used.
     */
    public BackgroundFragment() {
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BackgroundViewModel.class),
                new ViewModelStoreProducer(ownerProducer), null);
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The layout is bound by hand. missingId follows the child currently being looked up, so
        // when the progress bar or the RecyclerView is absent, the exception names that view's
        // resource.
        View view = inflater.inflate(R.layout.fragment_custom_theme_background, container, false);
        int missingId = R.id.pb_loading;
        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_loading);
        if (loadingBar != null) {
            missingId = R.id.rv_custom_background;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_custom_background);
            if (recyclerView != null) {
                return new FragmentCustomThemeBackgroundBinding((FrameLayout) view, loadingBar, recyclerView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Example: if pb_loading is found but rv_custom_background is not, missingId already holds
        // the RecyclerView id, and the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeViewModel() {
        ((BackgroundViewModel) viewModelLazy.getValue()).items.observe(getViewLifecycleOwner(), new UiChangeObserver(this, 4));
    }

    @Override
    public final void setupRecyclerView() {
        // A missing argument bundle and a missing "download_url" entry both end up as an empty
        // string, so the adapter never receives null.
        BaseBundle args = getArguments();
        String downloadUrl;
        if (args != null) {
            String value = args.getString("download_url");
            if (value == null) {
                value = "";
            }
            downloadUrl = value;
        } else {
            downloadUrl = "";
        }

        // Items whose view type is 2 span all five columns and form full-width rows; every other
        // item takes one cell. Example: a type-2 item at position 0 fills row one, and the next
        // five items share row two.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        listAdapter = new ClickHost(this);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                if (listAdapter.getItemViewType(position) == 2) {
                    return 5;
                }
                return 1;
            }
        });
        this.listAdapter.downloadUrl = downloadUrl;
        FragmentCustomThemeBackgroundBinding binding = (FragmentCustomThemeBackgroundBinding) this.binding;
        RecyclerView listRecycle = binding.rvCustomBackground;
        listRecycle.setLayoutManager(layoutManager);
        listRecycle.setAdapter(this.listAdapter);
        // With no item animator, changes to the list are shown without add, remove or change
        // animations.
        listRecycle.setItemAnimator(null);
        listRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only vertical movement reacts. Each such scroll event notifies the host, if any,
                // and posts a refresh without clearing, so a single fling can queue many
                // refreshes.
                if (dy != 0) {
                    if (listener != null) {
                        listener.refresh();
                    }
                    refreshList(false);
                }
            }
        });
        FragmentCustomThemeBackgroundBinding binding2 = (FragmentCustomThemeBackgroundBinding) this.binding;
        // The loading indicator is made visible before the first refresh is posted.
        binding2.pbLoading.setVisibility(View.VISIBLE);
        refreshList(false);
    }

    /**
     * get image resource
     **/
    public final void launchImageSource(int requestCode) {
        // dest becomes the logged "dest" value: "camera" for request code 0 and "galley" for 1. It
        // stays empty for any other code; no intent is launched then, but the event is still
        // logged.
        String dest = "";
        Intent mPickIntent = null;
        switch (requestCode) {
            case 0:
                mPickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Context context = AppContextHolder.getInstance().getContext();
                // Every capture targets the same camera.jpg file in the "camera" directory
                // returned by FileUtils.
                File cameraFile = new File(FileUtils.getDir(context, "camera"), "camera.jpg");
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        uri = FileProvider.getUriForFile(context,
                                "com.ikeyboard.theme.pink.roses.provider.files", cameraFile);
                    } catch (Exception e) {
                        uri = Uri.fromFile(cameraFile);
                    }
                } else {
                    uri = Uri.fromFile(cameraFile);
                }
                imageUri = uri;
                mPickIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                dest = "camera";
                break;
            case 1:
                mPickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                mPickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                mPickIntent.setType("image/*");
                dest = "galley";
                break;
            default:
                break;
        }

        // setFlags replaces any flags already on the intent. The activity is started from the host
        // activity, so the result goes to that activity's onActivityResult with request code 0 or
        // 1. A failure to start, including requireActivity throwing while detached, is logged and
        // swallowed.
        if (mPickIntent != null) {
            mPickIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                requireActivity().startActivityForResult(mPickIntent, requestCode);
            } catch (Exception e) {
                Log.e("BackgroundFragment", "open activity failed!", e);
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.getApplication();
        }
        String eventTag = EventLogger.kbLanguage;
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.bundle.putString("dest", dest);
        EventLogger.logEvent("theme", "customized", "page", params);
    }

    /**
     * With a picker set, the theme is marked unsaved, the editor preview is reset, and the image
     * is set as the background with the given type. The list is then refreshed with clear set to
     * true.
     */
    public final void onImageChosen(Uri uri, String type) {
        BackgroundPicker pickerListener = this.pickerListener;
        if (pickerListener != null) {
            BackgroundPickerImpl picker = (BackgroundPickerImpl) pickerListener;
            picker.theme.isSaved = false;
            picker.editor.resetPreview();
            picker.editor.setBackgroundImage(uri, null, true, type);
        }
        // refreshList only posts its task, so the scroll below uses the adapter's selectedHolder
        // as it is now, before the posted refresh runs.
        refreshList(true);
        FragmentCustomThemeBackgroundBinding binding = (FragmentCustomThemeBackgroundBinding) this.binding;
        RecyclerView.LayoutManager layoutManager = null;
        RecyclerView listRecycle;
        // The binding or RecyclerView can be null once the view is gone; no scroll happens then.
        if (binding != null && (listRecycle = binding.rvCustomBackground) != null) {
            layoutManager = listRecycle.getLayoutManager();
        }

        GridLayoutManager gridManager = null;
        if (layoutManager instanceof GridLayoutManager) {
            gridManager = (GridLayoutManager) layoutManager;
        }

        if (gridManager != null) {
            RecyclerView.ViewHolder holder = listAdapter.selectedHolder;
            if (holder != null) {
                int position = holder.getLayoutPosition();
                // Integer.MIN_VALUE is the layout manager's invalid offset, so this acts like
                // scrollToPosition and scrolls only as far as needed to show the selected item.
                gridManager.scrollToPositionWithOffset(position, Integer.MIN_VALUE);
            }
        }
    }

    /**
     * Does nothing when the binding or the RecyclerView is null, such as after the view is
     * destroyed. Otherwise the task runs on a later pass of the UI thread's message queue.
     */
    public final void refreshList(final boolean clear) {
        FragmentCustomThemeBackgroundBinding binding = (FragmentCustomThemeBackgroundBinding) this.binding;
        if (binding != null) {
            View root = binding.rvCustomBackground;
            if (root != null) {
                root.post(new ViewPostTask(this, clear, 1));
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Contexts that do not implement Refreshable leave listener null, and the scroll callback
        // then skips it.
        if (context instanceof Refreshable) {
            listener = (Refreshable) context;
        }
    }

    @Override
    public final void onDestroy() {
        // listAdapter is set in setupRecyclerView, which must have run before this point. A load
        // still in progress is cancelled. Any exception from cancel is printed so that
        // super.onDestroy still runs.
        if (listAdapter.loadTask != null && listAdapter.loading) {
            try {
                listAdapter.loadTask.cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The platform can deliver empty arrays when a permission request is interrupted; that
        // case returns early. Otherwise only the first grant result is checked.
        boolean permissionResult = true;
        if (permissions.length != 0) {
            permissionResult = false;
        }
        if (permissionResult) {
            return;
        }
        // A denial of the first permission shows the host's permission-denied message. The host
        // activity must be a BaseActivity for this cast to succeed.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.showPermissionDenied(null, null, null);
            return;
        }
        // Code 2 opens the camera and logs the permission; code 3 applies the picked background.
        if (requestCode != 2) {
            if (requestCode == 3) {
                listAdapter.handleStoragePermission(getView());
            }
        } else {
            // Once granted, the camera is launched with request code 0, and a permission event
            // records the first permission's name under "p".
            launchImageSource(0);
            getContext();
            String permission = permissions[0];
            String permissionTag = PermissionLog.tag;
            String eventTag = EventLogger.kbLanguage;
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("p", permission);
            EventLogger.logEvent("permission", "permission", "permission", params);
        }
    }
}
