/*
 * Holds the background list. Two built-in entries are added at construction and a
 * FetchBackgroundCoroutine is started in the view model scope. buildLayoutItems flattens a list of
 * groups plus the built-ins into typed layout items. layoutItems and items are the same LiveData
 * object, so a value set through one is seen through the other.
 */
package app.tortaren.background;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundViewModel extends ViewModel {
  public final ArrayList<Background> backgrounds;
  public final MutableLiveData<List<BackgroundLayoutItem>> layoutItems;
  public final MutableLiveData<List<BackgroundLayoutItem>> items;

  public BackgroundViewModel() {
    ArrayList<Background> backgrounds = new ArrayList<>();
    this.backgrounds = backgrounds;
    MutableLiveData<List<BackgroundLayoutItem>> mutableLiveData = new MutableLiveData<>();
    this.layoutItems = mutableLiveData;
    this.items = mutableLiveData;
    // The order here is the order the two built-ins take in every list that buildLayoutItems
    // makes.
    backgrounds.add(new Background((String) null, (String) null, R.drawable.ic_custom_theme_gallery, 2));
    backgrounds.add(new Background((String) null, (String) null, R.drawable.ic_custom_theme_camera, 1));
    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchBackgroundCoroutine(this, null));
  }

  /**
   * Emits type 2 items for groups, type 3 for the built-ins and type 1 for plain backgrounds. Null
   * or empty input gives one Hot group, the built-ins and ten blank entries: 1 + 2 + 10 = 13
   * items. Otherwise each group is followed by its resources, and only the first group also gets
   * the built-ins and a bundled asset before them. For example, two groups of 3 and 4 resources
   * give 1 + 2 + 1 + 3 + 1 + 4 = 12 items.
   */
  public static final List buildLayoutItems(BackgroundViewModel viewModel, List list) {
    ArrayList items = new ArrayList();
    if (list == null || list.isEmpty()) {
      BackgroundGroup group = new BackgroundGroup("Hot", viewModel.backgrounds);
      items.add(new BackgroundLayoutItem(2, group));
      int size = viewModel.backgrounds.size();
      for (int i = 0; i < size; i++) {
        items.add(new BackgroundLayoutItem(3, viewModel.backgrounds.get(i)));
      }
      // Ten empty entries follow the built-in ones when no groups are given
      for (int i = 0; i < 10; i++) {
        Background background = new Background((String) null, (String) null, 0);
        items.add(new BackgroundLayoutItem(1, background));
      }
    } else {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        BackgroundGroup group = (BackgroundGroup) list.get(i);
        items.add(new BackgroundLayoutItem(2, group));
        if (i == 0) {
          int size2 = viewModel.backgrounds.size();
          for (int j = 0; j < size2; j++) {
            items.add(new BackgroundLayoutItem(3, viewModel.backgrounds.get(j)));
          }
          items.add(new BackgroundLayoutItem(1, new Background("file:///android_asset/images/theme/custom_background_1.webp", "file:///android_asset/images/theme/custom_background_1.webp", 0)));
        }
        List<Background> list2 = group.resources;
        int size3 = list2.size();
        for (int j2 = 0; j2 < size3; j2++) {
          Background background = list2.get(j2);
          items.add(new BackgroundLayoutItem(1, background));
        }
      }
    }
    return items;
  }
}
